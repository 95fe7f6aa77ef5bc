// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB FULL_BLOCK_AABB = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    // The block registry: numeric ids in registration order, and names.
    private static final List<Block> BY_ID = new ArrayList<>();
    private static final Map<ResourceLocation, Block> BY_NAME = new HashMap<>();

    protected final BlockStateContainer field_176227_L;
    protected final Material material;
    private IBlockState defaultState;
    protected float blockHardness;

    public Block(Material materialIn) {
        this.material = materialIn;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    public static void registerBlock(Block block) {
        if (!BY_ID.contains(block)) BY_ID.add(block);
        BY_NAME.put(block.getRegistryName(), block);
    }

    @Nullable
    public static Block getBlockFromName(ResourceLocation name) { return BY_NAME.get(name); }

    public static int func_149682_b(Block blockIn) { return BY_ID.indexOf(blockIn); }

    public static Block func_149729_e(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.field_150350_a;
    }

    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public final IBlockState func_176223_P() { return defaultState; }

    protected final void func_180632_j(IBlockState state) { this.defaultState = state; }

    /**
     * Always 0 here; Minecraft 1.12.2 gives 0 only for a block without properties and throws
     * IllegalArgumentException otherwise.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    /**
     * The tab and, below, the name are ignored here; Minecraft stores both.
     */
    public Block func_149647_a(CreativeTabs tab) { return this; }

    public Block func_149663_c(String name) { return this; }

    /**
     * Only hardness is set; Minecraft also raises blast resistance to at least five times the
     * hardness.
     */
    protected Block func_149711_c(float hardness) {
        this.blockHardness = hardness;
        return this;
    }

    public float getBlockHardness() { return blockHardness; }

    /**
     * The sound type is ignored, where Minecraft stores it.
     */
    protected Block func_149672_a(SoundType sound) { return this; }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    public boolean func_149662_c(IBlockState state) { return true; }

    public boolean func_149686_d(IBlockState state) { return true; }

    public boolean func_176200_f(IBlockAccess worldIn, BlockPos pos) { return material.isReplaceable(); }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) { return FULL_BLOCK_AABB; }

    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        return blockState.func_185900_c(worldIn, pos);
    }

    /** Adds the collision box, moved to the position, when it meets the entity's box. */
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
        AxisAlignedBB box = state.func_185890_d(worldIn, pos);
        if (box != null) {
            AxisAlignedBB moved = box.offset(pos);
            if (entityBox.intersects(moved)) collidingBoxes.add(moved);
        }
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}

    public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {}

    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {}

    /** Drops and stats are not kept here. */
    public void func_180657_a(World worldIn, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack stack) {}

    @Override
    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
