// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    /**
     * The name is dropped here. The game keeps it as the name the data is saved under.
     */
    public WorldSavedData(String name) {}

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    /** Nothing is saved to disk here. */
    public void func_76185_a() {}
}
