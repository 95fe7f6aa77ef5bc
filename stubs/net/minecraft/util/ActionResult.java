// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util;

public class ActionResult<T> {
    private final EnumActionResult type;

    /**
     * The result is dropped; the game keeps it for getResult.
     */
    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
    }

    public EnumActionResult getType() { return type; }
}
