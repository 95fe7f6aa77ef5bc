/*
 * Tests destructible arena blocks from registration to repair: the regen stick selects blocks at
 * level 1 or 2 and turns the selection into a numbered group, the list syncs to the client for
 * drawing and dig speed, C4 charges stick to registered blocks and a detonator blows their groups,
 * and /mrepair or a round's glass swap uses the recorded original state. set, register and entry
 * work on the world and ModWorldData directly, hit waits out the stick's pause before clicking,
 * and blowGroup builds the two-block group that the detonation and repair tests start from.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class DestructibleTest extends HostTest {
    private final BlockPos a = new BlockPos(1, 64, 1);
    private final BlockPos b = new BlockPos(2, 64, 1);

    private BlockPos set(BlockPos pos, Block block) {
        host.world.func_180501_a(pos, block.func_176223_P(), 3);
        return pos;
    }

    private void register(int group, int level, BlockPos... positions) {
        // Records whatever state sits at each position now, so blocks must be set before they are
        // registered.
        for (BlockPos pos : positions) data().addDestructible(host.world, pos, group, level, host.world.func_180495_p(pos));
    }

    private ModWorldData.DestructibleBlockEntry entry(BlockPos pos) {
        return data().getDestructibles().get(pos);
    }

    /** Past the stick's five-tick pause, then a left click on the block's top. */
    private boolean hit(BlockPos pos) {
        // Five ticks clear the pause since any earlier click, so each hit counts; four ticks are
        // shown below not to be enough.
        host.tick(5);
        return host.leftClickBlock(admin, pos, EnumFacing.UP);
    }

    private Map<BlockPos, Integer> selection() {
        Map<BlockPos, Integer> map = new LinkedHashMap<>();
        for (ItemRegenStick.SelectedBlock sb : ItemRegenStick.getSelections(admin.func_184614_ca())) map.put(sb.pos, sb.level);
        return map;
    }

    private static Map<BlockPos, Integer> levels(Object... posAndLevel) {
        Map<BlockPos, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < posAndLevel.length; i += 2) map.put((BlockPos) posAndLevel[i], (Integer) posAndLevel[i + 1]);
        return map;
    }

    private void holdC4(EntityPlayerMP player, int count) {
        host.hold(player, new ItemStack(Item.func_150898_a(ModBlocks.C4_BLOCK), count));
    }

    /** Stone a (level 1) and a defused bomb b (level 2) make group 1; the admin's charge on a's north side blows it. */
    private void blowGroup() {
        set(a, Blocks.STONE);
        ((TileEntityBomb) host.world.func_175625_s(set(b, ModBlocks.BOMB_BLOCK))).defused = true;
        // a at level 1 and b at level 2 share group 1, so firing one charge must take out both
        // levels.
        register(1, 1, a);
        register(1, 2, b);
        holdC4(admin, 1);
        // The charge goes onto the air north of a, recorded with Admin as its placer.
        host.rightClickBlock(admin, a, EnumFacing.NORTH);
        host.hold(admin, new ItemStack(ModBlocks.DETONATOR));
        assertEquals(EnumActionResult.SUCCESS, host.useItem(admin).getType());
    }

    @Test
    void stickSelectsBlocksAndMakesAGroup() {
        set(a, Blocks.STONE);
        ((TileEntityBomb) host.world.func_175625_s(set(b, ModBlocks.BOMB_BLOCK))).defused = true;
        host.hold(admin, new ItemStack(ModBlocks.REGEN_STICK));
        assertTrue(hit(a));
        // A sneaking click selects at level 2, a plain one at level 1, and selecting never breaks
        // the block.
        admin.setSneaking(true);
        hit(b);
        assertEquals(levels(a, 1, b, 2), selection());
        assertSame(Blocks.STONE, host.world.func_180495_p(a).func_177230_c());

        admin.setSneaking(false);
        // Using the stick without sneaking turns the selection into group 1, pushes the list to
        // the client copy and empties the selection.
        host.useItem(admin);
        assertHeard(admin, "Группа #1 создана, блоков: 2.");
        assertEquals(levels(a, 1, b, 2), PacketSyncDestructibles.CLIENT_DESTRUCTIBLES);
        assertTrue(selection().isEmpty());
        assertEquals(1, entry(a).groupId);
        assertEquals(1, entry(b).groupId);
        assertSame(Blocks.STONE.func_176223_P(), entry(a).originalState);
        assertSame(ModBlocks.BOMB_BLOCK.func_176223_P(), entry(b).originalState);
        // The bomb's tile entity data is stored with the entry, defused flag included, so repair
        // can bring it back.
        assertTrue(entry(b).tileEntityNBT.func_74767_n("Defused"));
    }

    @Test
    void stickClickTogglesSwitchesLevelAndWaitsFiveTicks() {
        set(a, Blocks.STONE);
        host.hold(admin, new ItemStack(ModBlocks.REGEN_STICK));
        hit(a);
        // Only four ticks after the last hit, so this click is ignored and a stays selected.
        host.tick(4);
        host.leftClickBlock(admin, a, EnumFacing.UP);
        assertEquals(levels(a, 1), selection());
        host.tick(1);
        // One more tick makes five, and the same click now deselects a.
        host.leftClickBlock(admin, a, EnumFacing.UP);
        assertTrue(selection().isEmpty());

        admin.setSneaking(true);
        hit(a);
        assertEquals(levels(a, 2), selection());
        // Sneaking clicks on a selected block switch its level, here 2 back to 1, instead of
        // deselecting it.
        hit(a);
        assertEquals(levels(a, 1), selection());
    }

    @Test
    void stickUnregistersARegisteredBlock() {
        register(1, 1, set(a, Blocks.STONE), set(b, Blocks.STONE));
        host.hold(admin, new ItemStack(ModBlocks.REGEN_STICK));
        // Hitting a block already in the list removes it from the list and the client copy without
        // selecting it.
        hit(a);
        assertEquals(Collections.singleton(b), data().getDestructibles().keySet());
        assertEquals(levels(b, 1), PacketSyncDestructibles.CLIENT_DESTRUCTIBLES);
        assertTrue(selection().isEmpty());
        assertHeard(admin, "больше не разрушаемый");
    }

    @Test
    void stickUseWithoutSelectionSaysSoAndSneakingClears() {
        host.hold(admin, new ItemStack(ModBlocks.REGEN_STICK));
        // With nothing selected the use fails; colour codes are stripped before the text is
        // compared.
        assertEquals(EnumActionResult.FAIL, host.useItem(admin).getType());
        assertEquals("Ничего не выделено.", last(admin).replaceAll("§.", ""));

        hit(set(a, Blocks.STONE));
        admin.setSneaking(true);
        // Sneaking use drops the selection without creating a group.
        host.useItem(admin);
        assertTrue(selection().isEmpty());
        assertTrue(data().getDestructibles().isEmpty());
        assertEquals("Выделение очищено.", last(admin).replaceAll("§.", ""));
    }

    @Test
    void listReachesClientOnLoginAndIsDrawnWhileSneakingWithStick() {
        register(1, 2, set(a, Blocks.STONE));
        // The list reaches the client copy on login, with a at level 2.
        host.join("Bob", 0);
        assertEquals(levels(a, 2), PacketSyncDestructibles.CLIENT_DESTRUCTIBLES);

        host.hold(admin, new ItemStack(ModBlocks.REGEN_STICK));
        hit(set(b, Blocks.STONE));
        RenderGlobal.DRAWN_BOXES.clear();
        // Without sneaking nothing is drawn, even while holding the stick.
        host.drawFrame(0);
        assertTrue(RenderGlobal.DRAWN_BOXES.isEmpty());
        admin.setSneaking(true);
        host.drawFrame(0);
        // Sneaking draws the registered a and then the selected b, each as its unit box shifted by
        // (-0.5, -64, -0.5).
        assertEquals(Arrays.asList(new AxisAlignedBB(a).func_72317_d(-0.5, -64, -0.5), new AxisAlignedBB(b).func_72317_d(-0.5, -64, -0.5)), RenderGlobal.DRAWN_BOXES);
    }

    @Test
    void adventureClickBreaksOnlyIntactLevelOneBlocks() {
        register(1, 1, set(a, Blocks.STONE));
        register(2, 2, set(b, Blocks.STONE));
        // Before the switch to adventure mode a click leaves a in place.
        host.leftClickBlock(admin, a, EnumFacing.UP);
        assertFalse(host.world.func_175623_d(a));

        admin.func_71033_a(GameType.ADVENTURE);
        // In adventure mode only the level-1 block breaks on a click and gets marked destroyed;
        // the level-2 block resists.
        host.leftClickBlock(admin, b, EnumFacing.UP);
        host.leftClickBlock(admin, a, EnumFacing.UP);
        assertFalse(host.world.func_175623_d(b));
        assertFalse(entry(b).isDestroyed);
        assertTrue(host.world.func_175623_d(a));
        assertTrue(entry(a).isDestroyed);
    }

    @Test
    void levelOneDigSpeedIsHardnessOverPointThree() {
        BlockPos glass = set(new BlockPos(3, 64, 1), Blocks.field_150359_w);
        register(1, 1, set(a, Blocks.STONE), glass);
        register(2, 2, set(b, Blocks.STONE));
        // Stone's hardness 1.5 over 0.3 gives 5.0; glass at 0.3 gives 1.0, and level 2 keeps the
        // unscaled 1.0.
        assertEquals(5.0F, host.digSpeed(admin, a), 1e-5F);
        assertEquals(1.0F, host.digSpeed(admin, glass));
        assertEquals(1.0F, host.digSpeed(admin, b));
        // The client, which times the digging, scales it alike from the synced list.
        PacketSyncDestructibles.syncToAll(host.world);
        // Starting from a base speed of 1.0, the 5.0 result is the same hardness ratio the server
        // applies.
        PlayerEvent.BreakSpeed onClient = new PlayerEvent.BreakSpeed(host.mc.field_71439_g, 1.0F, a);
        MinecraftForge.EVENT_BUS.post(onClient);
        assertEquals(5.0F, onClient.getNewSpeed(), 1e-5F);
    }

    @Test
    void c4GoesOnlyOnARegisteredBlockOntoAir() {
        register(1, 1, set(a, Blocks.STONE));
        set(b, Blocks.STONE);
        set(a.func_177972_a(EnumFacing.UP), Blocks.STONE);
        holdC4(admin, 3);
        ItemStack c4 = admin.func_184614_ca();
        // b is not registered, so no charge appears above it.
        assertTrue(host.rightClickBlock(admin, b, EnumFacing.UP));
        assertTrue(host.world.func_175623_d(b.func_177972_a(EnumFacing.UP)));
        // Above a is stone, not air, so placement is refused and the stack keeps all 3.
        assertFalse(host.rightClickBlock(admin, a, EnumFacing.UP));
        assertSame(Blocks.STONE, host.world.func_180495_p(a.func_177972_a(EnumFacing.UP)).func_177230_c());
        assertEquals(3, c4.getCount());

        assertTrue(host.rightClickBlock(admin, a, EnumFacing.NORTH));
        IBlockState placed = host.world.func_180495_p(a.func_177972_a(EnumFacing.NORTH));
        assertSame(ModBlocks.C4_BLOCK, placed.func_177230_c());
        assertEquals(EnumFacing.NORTH, placed.func_177229_b(BlockC4.FACING));
        // The placed charge faces out along the clicked side and stores its placer, and survival
        // placement takes one from the stack.
        assertEquals(admin.func_110124_au(), ((TileEntityC4) host.world.func_175625_s(a.func_177972_a(EnumFacing.NORTH))).getPlacerUUID());
        assertEquals(2, c4.getCount());

        admin.func_71033_a(GameType.CREATIVE);
        host.rightClickBlock(admin, a, EnumFacing.SOUTH);
        assertSame(ModBlocks.C4_BLOCK, host.world.func_180495_p(a.func_177972_a(EnumFacing.SOUTH)).func_177230_c());
        // In creative mode a charge is placed without using up the stack.
        assertEquals(2, c4.getCount());
    }

    @Test
    void detonatorBlowsTheGroupsOfItsUsersChargesOnly() {
        EntityPlayerMP bob = host.join("Bob", 0);
        BlockPos c = new BlockPos(5, 64, 5);
        register(2, 1, set(c, Blocks.STONE));
        holdC4(bob, 1);
        // Bob's charge sits on group 2; Admin's detonator must leave it and c intact.
        host.rightClickBlock(bob, c, EnumFacing.UP);

        blowGroup();
        assertTrue(host.world.func_175623_d(a));
        assertTrue(host.world.func_175623_d(b));
        assertTrue(entry(a).isDestroyed && entry(b).isDestroyed);
        assertTrue(host.world.func_175623_d(a.func_177972_a(EnumFacing.NORTH)));
        assertFalse(entry(c).isDestroyed);
        assertSame(ModBlocks.C4_BLOCK, host.world.func_180495_p(c.func_177972_a(EnumFacing.UP)).func_177230_c());

        // With Admin's one charge already fired, a second use fails.
        assertEquals(EnumActionResult.FAIL, host.useItem(admin).getType());
    }

    @Test
    void repairBringsBackABlownGroupWithItsTileEntityData() {
        blowGroup();
        host.type(admin, "/mrepair");
        assertSame(Blocks.STONE, host.world.func_180495_p(a).func_177230_c());
        // The bomb comes back defused, from the tile entity data recorded when it was registered.
        assertTrue(((TileEntityBomb) host.world.func_175625_s(b)).isDefused());
        assertFalse(entry(a).isDestroyed || entry(b).isDestroyed);
    }

    @Test
    void c4KeepsItsPlacerThroughNbt() {
        TileEntityC4 saved = new TileEntityC4();
        saved.setPlacerUUID(admin.func_110124_au());
        TileEntityC4 loaded = new TileEntityC4();
        // Writing then reading the tag is the whole round trip; the placer is the only thing
        // checked.
        loaded.func_145839_a(saved.func_189515_b(new NBTTagCompound()));
        assertEquals(admin.func_110124_au(), loaded.getPlacerUUID());
    }

    @Test
    void glassTakesTheShapeOfItsOriginalStateOnBothSides() {
        IBlockState bomb = ModBlocks.BOMB_BLOCK.func_176223_P();
        TileEntityDestructibleGlass te = (TileEntityDestructibleGlass) host.world.func_175625_s(set(a, ModBlocks.DESTRUCTIBLE_GLASS));
        te.setOriginalState(bomb);
        // With a bomb as its original state the glass reports the bomb's box for both shape
        // queries and, offset to a at (1, 64, 1), for collision.
        IBlockState glass = host.world.func_180495_p(a);
        assertEquals(BlockBomb.BOMB_AABB, glass.func_185900_c(host.world, a));
        assertEquals(BlockBomb.BOMB_AABB, glass.func_185890_d(host.world, a));
        List<AxisAlignedBB> boxes = new ArrayList<>();
        glass.func_185908_a(host.world, a, new AxisAlignedBB(a), boxes, admin, false);
        assertEquals(Arrays.asList(BlockBomb.BOMB_AABB.func_72317_d(1, 64, 1)), boxes);

        TileEntityDestructibleGlass loaded = new TileEntityDestructibleGlass();
        loaded.func_145839_a(te.func_189515_b(new NBTTagCompound()));
        assertSame(bomb, loaded.getOriginalState());
        // The original state reaches the client world's copy of the tile entity too, and the
        // client renders the bomb's state in the glass's place.
        assertSame(bomb, ((TileEntityDestructibleGlass) host.clientWorld.func_175625_s(a)).getOriginalState());
        List<IBlockState> rendered = Minecraft.func_71410_x().func_175602_ab().func_175019_b().rendered;
        rendered.clear();
        host.drawFrame(0);
        assertEquals(Arrays.asList(bomb), rendered);
    }

    @Test
    void roundGlassMarksItsEntryDestroyedOnlyWhenBrokenInARound() {
        BlockPos spawn = new BlockPos(0, 64, 5);
        host.world.func_180501_a(spawn, ModBlocks.TEH_BLOCK.func_176223_P().func_177226_a(BlockTeh.ROLE, BlockTeh.Role.TSPAWN), 3);
        data().setTechBlock(spawn, BlockTeh.Role.TSPAWN, 1);
        register(1, 1, set(a, Blocks.STONE));
        // Starting the round, with a T spawn in place, swaps the registered stone for destructible
        // glass that keeps stone as its original state.
        host.type(admin, "/round start");
        assertSame(ModBlocks.DESTRUCTIBLE_GLASS, host.world.func_180495_p(a).func_177230_c());
        assertSame(Blocks.STONE.func_176223_P(), ((TileEntityDestructibleGlass) host.world.func_175625_s(a)).getOriginalState());
        host.breakBlock(admin, a);
        assertTrue(entry(a).isDestroyed);

        // After the round ends, breaking the same kind of glass no longer marks the entry
        // destroyed.
        RoundManager.getInstance().endRound(host.world, false);
        set(a, ModBlocks.DESTRUCTIBLE_GLASS);
        host.breakBlock(admin, a);
        assertFalse(entry(a).isDestroyed);
    }
}
