/*
 * Keeps the UUID of the player who placed a C4 block on its tile entity and carries it through the
 * tile's NBT, so the placer survives saving and reloading.
 */
package com.garvevan.klytoymod;

import net.minecraft.tileentity.TileEntity;

/**
 * Tile Entity для хранения информации о том, кто поставил C4.
 */
public class TileEntityC4 extends TileEntity {
    
    private java.util.UUID placerUUID;
    
    public void setPlacerUUID(java.util.UUID uuid) {
        this.placerUUID = uuid;
        func_70296_d(); // mark dirty
    }
    
    public java.util.UUID getPlacerUUID() {
        return placerUUID;
    }
    
    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        // The UUID is written as two longs under keys ending in Most and Least, so this check
        // skips a missing placer and leaves the field null.
        if (compound.func_74764_b("PlacerUUIDMost")) {
            this.placerUUID = compound.func_186857_a("PlacerUUID");
        }
    }
    
    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (placerUUID != null) {
            compound.func_186854_a("PlacerUUID", placerUUID);
        }
        return compound;
    }
}
