// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int x, y, width, height;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean visible = true;

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.field_146127_k = buttonId;
        this.x = x;
        this.y = y;
        this.width = widthIn;
        this.height = heightIn;
        this.field_146126_j = buttonText;
    }

    /** Whether a click at this point presses the button: it must be shown, enabled and under it. */
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {}
}
