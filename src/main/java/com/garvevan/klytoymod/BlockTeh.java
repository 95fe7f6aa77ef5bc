/*
 * A marker block whose role (none, T spawn, KT spawn or plant) lives in its block state and, keyed
 * by position, in the tech-block map of ModWorldData. Placing it on the server registers the
 * position with role NONE. A right-click sends the player a packet that opens a GUI preloaded with
 * the stored role ordinal and region id. Breaking it removes the map entry only while no round is
 * active. The block's metadata is the role ordinal.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTeh extends Block {
    /**
     * The ordinal of this property doubles as metadata, so reordering Role changes which role a
     * given metadata value maps to.
     */
    public static final PropertyEnum<Role> ROLE = PropertyEnum.func_177709_a("role", Role.class);

    public BlockTeh() {
        super(Material.field_151573_f);
        setRegistryName("teh_block");
        func_149663_c("teh_block");
        func_149647_a(GarvevanMod.GARVEVAN_TAB);
        func_149711_c(3.0F);
        // The default state starts at Role.NONE, which matches the entry added on placement.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(ROLE, Role.NONE));
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!worldIn.field_72995_K) {
            ModWorldData data = ModWorldData.get(worldIn);
            ModWorldData.TechBlockEntry entry = data.getTechBlocks().get(pos);
            // With no stored entry, the GUI opens with role 0 (NONE) and region 1.
            int role = entry != null ? entry.role.ordinal() : 0;
            int regionId = entry != null ? entry.regionId : 1;
            // The cast assumes the player on the server side is an EntityPlayerMP.
            NetworkHandler.INSTANCE.sendTo(new PacketOpenTechBlockGui(pos, role, regionId), (EntityPlayerMP) playerIn);
        }
        return true;
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        if (!worldIn.field_72995_K) {
            ModWorldData.get(worldIn).addTechBlock(pos, Role.NONE);
        }
        super.func_180633_a(worldIn, pos, state, placer, stack);
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // During a round the entry is kept, so a block broken mid-round keeps its role and region
        // in the saved data.
        if (!worldIn.field_72995_K && !RoundManager.getInstance().isRoundActive()) {
            ModWorldData.get(worldIn).removeTechBlock(pos);
        }
        super.func_180663_b(worldIn, pos, state);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(ROLE).ordinal();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The modulo keeps any metadata in range; with four roles, meta 5 gives index 1, which is
        // TSPAWN.
        return this.func_176223_P().func_177226_a(ROLE, Role.values()[meta % Role.values().length]);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, ROLE);
    }

    /**
     * Each role serializes to the lowercase string passed to its constructor. The declaration
     * order fixes ordinals 0–3, which are used both as metadata and as the role sent in the
     * packet.
     */
    public enum Role implements IStringSerializable {
        NONE("none"),
        TSPAWN("tspawn"),
        KTSPAWN("ktspawn"),
        PLANT("plant");

        private final String name;

        Role(String name) {
            this.name = name;
        }

        @Override
        public String func_176610_l() {
            return this.name;
        }
    }
}
