// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    public abstract NBTBase copy();
}
