// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    public int x, y, width, height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorPosition;
    private boolean isFocused;
    private boolean isEnabled = true;
    private boolean visible = true;

    public GuiTextField(int componentId, FontRenderer fontrendererObj, int x, int y, int par5Width, int par6Height) {
        this.x = x;
        this.y = y;
        this.width = par5Width;
        this.height = par6Height;
    }

    public String func_146179_b() { return text; }

    public void func_146180_a(String textIn) {
        this.text = textIn.length() > maxStringLength ? textIn.substring(0, maxStringLength) : textIn;
        this.cursorPosition = text.length();
    }

    public void func_146203_f(int length) {
        this.maxStringLength = length;
        if (text.length() > length) func_146180_a(text);
    }

    public void func_146195_b(boolean isFocusedIn) { this.isFocused = isFocusedIn; }

    public boolean func_146206_l() { return isFocused; }

    public void func_146184_c(boolean enabled) { this.isEnabled = enabled; }

    public void func_146189_e(boolean isVisible) { this.visible = isVisible; }

    public boolean func_146176_q() { return visible; }

    /** A click focuses the field when it falls inside it, and unfocuses it otherwise. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        // The game's field also moves the cursor to the clicked character when it gains focus, but
        // this one leaves the cursor where it was.
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        func_146195_b(inside);
        return inside;
    }

    /** Backspace (14), delete (211), left (203) and right (205) edit; other characters are typed in. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!isFocused) return false;
        if (keyCode == 203) {
            cursorPosition = Math.max(0, cursorPosition - 1);
        } else if (keyCode == 205) {
            cursorPosition = Math.min(text.length(), cursorPosition + 1);
        } else if (!isEnabled) {
            return false;
        } else if (keyCode == 14) {
            if (cursorPosition > 0) {
                text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                cursorPosition--;
            }
        } else if (keyCode == 211) {
            if (cursorPosition < text.length()) text = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
        } else if (typedChar >= ' ' && typedChar != 127 && text.length() < maxStringLength) {
            text = text.substring(0, cursorPosition) + typedChar + text.substring(cursorPosition);
            cursorPosition++;
        } else {
            return false;
        }
        return true;
    }

    public void func_146194_f() {}
}
