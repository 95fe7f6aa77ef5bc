// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    public int field_146294_l;
    public int field_146295_m;
    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.fontRenderer;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    public List<GuiButton> getButtonList() { return field_146292_n; }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.drawButton(field_146297_k, mouseX, mouseY, partialTicks);
    }

    /** A left click presses the first button under the point. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.mousePressed(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                // Stops at the first pressed button, while the game goes on to every button under
                // the click, with a press sound and Forge events.
                return;
            }
        }
    }

    /** Escape (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_146284_a(GuiButton button) throws IOException {}

    public void func_146281_b() {}

    public void func_146276_q_() {}

    public boolean func_73868_f() { return true; }

    public void handleMouseClick(int mouseX, int mouseY, int mouseButton) {
        try {
            func_73864_a(mouseX, mouseY, mouseButton);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void handleKeyTyped(char typedChar, int keyCode) {
        try {
            func_73869_a(typedChar, keyCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
