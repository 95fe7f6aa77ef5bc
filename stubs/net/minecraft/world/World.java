// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.MapStorage;

/** Blocks and tile entities by position, air where nothing is set; sounds, particles and explosions show nothing. */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public Random field_73012_v = new Random();
    public final List<TileEntity> field_147482_g = new ArrayList<>();

    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final MapStorage mapStorage = new MapStorage();
    private long totalWorldTime;

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        // Any position, however high or low, is looked up in the map; the game gives air outside
        // the build height.
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    /**
     * When the block changes, the old block's breakBlock runs (server side), its tile entity goes,
     * a new one is made for a tile-entity block and the new block's onBlockAdded runs. Flag 2
     * sends the block to the client.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        IBlockState old = func_180495_p(pos);
        if (newState.func_177230_c() == Blocks.field_150350_a) states.remove(pos);
        else states.put(pos, newState);
        Block block = newState.func_177230_c();
        if (old.func_177230_c() != block) {
            if (!field_72995_K) old.func_177230_c().func_180663_b(this, pos, old);
            func_175713_t(pos);
            if (block instanceof ITileEntityProvider) {
                TileEntity te = ((ITileEntityProvider) block).func_149915_a(this, block.func_176201_c(newState));
                if (te != null) setTileEntity(pos, te);
            }
            if (!field_72995_K) block.func_176213_c(this, pos, newState);
        }
        // Only flag 2 is acted on: flag 1, which in the game notifies neighbouring blocks, does
        // nothing here, and no light is updated.
        if ((flags & 2) != 0) func_184138_a(pos, old, newState, flags);
        // Always true here, even when newState equals the old state, where the game gives false
        // for an unchanged block.
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        // Gives only what is stored; the game can make a missing tile entity for a tile-entity
        // block on this call.
        return tileEntities.get(pos);
    }

    public void setTileEntity(BlockPos pos, TileEntity te) {
        // A null te throws here after the old tile entity is removed, where the game ignores null.
        func_175713_t(pos);
        te.setWorld(this);
        te.setPos(pos);
        tileEntities.put(pos, te);
        field_147482_g.add(te);
    }

    public void func_175713_t(BlockPos pos) {
        // The tile entity is only dropped from both collections; unlike the game, it is not
        // invalidated.
        TileEntity te = tileEntities.remove(pos);
        if (te != null) field_147482_g.remove(te);
    }

    /**
     * Always true: with no chunks, every position counts as loaded.
     */
    public boolean func_175667_e(BlockPos pos) { return true; }

    public MapStorage func_175693_T() { return mapStorage; }

    public void func_175718_b(int type, BlockPos pos, int data) {}

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {}

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {}

    /** The server sends the block and its tile entity's update packet on; see WorldServer. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {}

    public Explosion func_72885_a(@Nullable Entity entityIn, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
        return new Explosion();
    }

    /** The first block whose box the line from start to end meets, or null. */
    @Nullable
    public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Unlike the game, which steps cell by cell through the grid, this samples the line every
        // 0.01 blocks and tests each point against the box, so a box thinner than a step can be
        // missed and the result carries no hit point or side.
        for (double d = 0; d <= length; d += 0.01D) {
            double x = start.field_72450_a + dx * d / length, y = start.field_72448_b + dy * d / length, z = start.field_72449_c + dz * d / length;
            BlockPos pos = new BlockPos(x, y, z);
            if (func_175623_d(pos)) continue;
            AxisAlignedBB box = func_180495_p(pos).func_185900_c(this, pos).offset(pos);
            if (x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return null;
    }

    @Nullable
    public MinecraftServer func_73046_m() { return null; }

    public long func_82737_E() { return totalWorldTime; }

    @Nullable
    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_110124_au().equals(uuid)) return player;
        }
        return null;
    }

    /** One tick: the time moves on and every tickable tile entity still in place updates. */
    public void tick() {
        totalWorldTime++;
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (te instanceof ITickable && tileEntities.get(te.func_174877_v()) == te) ((ITickable) te).func_73660_a();
        }
    }
}
