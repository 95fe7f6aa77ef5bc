// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType field_185853_f = new SoundType("glass");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
