// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    @Override
    public byte getId() { return 9; }

    public byte getTagType() { return tagType; }

    /**
     * A tag of a different type from the first one is dropped silently, where the game also logs a
     * warning.
     */
    public void func_74742_a(NBTBase nbt) {
        if (tagType == 0) tagType = nbt.getId();
        else if (tagType != nbt.getId()) return;
        tags.add(nbt);
    }

    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound) return (NBTTagCompound) tags.get(i);
        return new NBTTagCompound();
    }

    public int func_74745_c() { return tags.size(); }

    @Override
    public NBTTagList copy() {
        NBTTagList list = new NBTTagList();
        for (NBTBase tag : tags) list.func_74742_a(tag.copy());
        return list;
    }

    @Override
    public String toString() { return tags.toString(); }
}
