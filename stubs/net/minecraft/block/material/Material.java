// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block.material;

/**
 * Holds only replaceability, unlike the game's materials.
 */
public class Material {
    public static final Material AIR = new Material(true);
    public static final Material ROCK = new Material(false);
    public static final Material field_151573_f = new Material(false);
    public static final Material field_151590_u = new Material(false);
    public static final Material field_151592_s = new Material(false);

    private final boolean replaceable;

    public Material(boolean replaceable) {
        this.replaceable = replaceable;
    }

    public boolean isReplaceable() { return replaceable; }
}
