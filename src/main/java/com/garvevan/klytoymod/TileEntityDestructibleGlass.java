/*
 * Keeps the block state that a destructible glass block stands in for, and makes sure the client
 * gets it too. The state is saved to NBT as a numeric block id plus meta. The same NBT is used for
 * the chunk update tag and for the single-tile update packet, and both are read back through the
 * normal load path.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;

public class TileEntityDestructibleGlass extends TileEntity {
    private IBlockState originalState;

    public IBlockState getOriginalState() {
        return originalState;
    }

    /**
     * Marks the tile dirty so the new state is saved, then sends a block update with the old and
     * new state identical, which resends this tile's data to clients. Before the tile has a world,
     * the state is only stored locally.
     */
    public void setOriginalState(IBlockState state) {
        this.originalState = state;
        this.func_70296_d();
        if (this.field_145850_b != null) {
            IBlockState s = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Мы обновляем блок (но не сосед), чтобы клиент рендерил текстуры
            this.field_145850_b.func_184138_a(this.field_174879_c, s, s, 3);
        }
    }

    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A missing OrigState flag, or a block id that does not resolve, leaves originalState
        // unchanged, which is null on a fresh tile.
        if (compound.func_74764_b("OrigState")) {
            int blockId = compound.func_74762_e("OrigBlockId");
            int meta = compound.func_74762_e("OrigMeta");
            net.minecraft.block.Block block = net.minecraft.block.Block.func_149729_e(blockId);
            if (block != null) {
                this.originalState = block.func_176203_a(meta);
            }
        }
    }

    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (this.originalState != null) {
            compound.func_74757_a("OrigState", true);
            compound.func_74768_a("OrigBlockId", net.minecraft.block.Block.func_149682_b(this.originalState.func_177230_c()));
            compound.func_74768_a("OrigMeta", this.originalState.func_177230_c().func_176201_c(this.originalState));
        }
        return compound;
    }

    @Override
    public net.minecraft.nbt.NBTTagCompound func_189517_E_() {
        return this.func_189515_b(new net.minecraft.nbt.NBTTagCompound());
    }

    @Override
    public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full update tag, which onDataPacket feeds back into the NBT
        // reader on the client.
        return new net.minecraft.network.play.server.SPacketUpdateTileEntity(this.field_174879_c, 1, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {
        this.func_145839_a(pkt.func_148857_g());
    }
}
