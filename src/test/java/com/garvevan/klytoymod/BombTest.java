/*
 * Checks bomb-plant rounds end to end: the fuse running out, a fuse restored from NBT, beep timing
 * and range, and a KT defuse and its cancellation. plant sets the fuse with /bombSpeed, lays the
 * spawn and plant blocks, puts Admin on T and Kate and Ken on KT, and starts the round. Each test
 * then advances host ticks, counting twenty per fuse second, and reads chat, sound packets and the
 * block at the bomb's place.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

class BombTest extends HostTest {
    private static final String CANCELLED = "§cДефуз отменен!";
    private EntityPlayerMP kate, ken;

    /** A bomb plant round with the given fuse: Admin is T, Kate and Ken are KT. Gives the bomb's place. */
    private BlockPos plant(int seconds) {
        host.type(admin, "/bombSpeed " + seconds);
        RoundTest.tech(host, 10, 0, BlockTeh.Role.TSPAWN, 1);
        RoundTest.tech(host, 10, 10, BlockTeh.Role.KTSPAWN, 1);
        BlockPos bomb = RoundTest.tech(host, 0, 20, BlockTeh.Role.PLANT, 1);
        kate = host.join("Kate", 0);
        ken = host.join("Ken", 0);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        data().setPlayerTeam(kate.func_110124_au(), "KT");
        data().setPlayerTeam(ken.func_110124_au(), "KT");
        host.type(admin, "/round start");
        return bomb;
    }

    /** The player stands dz blocks off the bomb's middle along z, on its level, and looks at it. */
    private void stand(EntityPlayerMP p, BlockPos bomb, double dz) {
        p.setPositionAndRotation(bomb.func_177958_n() + 0.5, bomb.func_177956_o(), bomb.func_177952_p() + 0.5 + dz, 0, 0);
        host.lookAt(p, bomb);
    }

    private static long count(EntityPlayerMP p, String text) {
        return p.messages.stream().filter(m -> m.contains(text)).count();
    }

    private static long beeps(EntityPlayerMP p) {
        return p.field_71135_a.sentPackets.stream().filter(s -> s instanceof SPacketSoundEffect && ((SPacketSoundEffect) s).getSound() == ModBlocks.BEEP_SOUND).count();
    }

    @Test
    void bombExplodesWhenTheFuseRunsOut() {
        BlockPos bomb = plant(2);
        // With a 2-second fuse, 39 ticks leave one tick to go, so the round is still active and
        // the bomb still stands.
        host.tick(39);
        assertTrue(active());
        assertSame(ModBlocks.BOMB_BLOCK, host.world.func_180495_p(bomb).func_177230_c());

        host.tick(1);
        assertEquals("§cБомба взорвалась! Победа Т.", last(kate));
        assertFalse(active());
        assertSame(ModBlocks.TEH_BLOCK, host.world.func_180495_p(bomb).func_177230_c());
        host.tick(40);
        assertEquals(1, count(admin, "Бомба взорвалась!"));
    }

    @Test
    void bombReadBackFromNbtKeepsItsSavedFuse() {
        BlockPos bomb = plant(1);
        // A 1-second fuse is 20 ticks; after 5 the saved NBT holds 15 left, and changing
        // /bombSpeed afterwards must not reset the reloaded bomb.
        host.tick(5);
        NBTTagCompound saved = host.world.func_175625_s(bomb).func_189515_b(new NBTTagCompound());
        host.type(admin, "/bombSpeed 40");
        TileEntityBomb loaded = new TileEntityBomb();
        loaded.func_145839_a(saved);
        host.world.setTileEntity(bomb, loaded);

        // 14 + 1 ticks: the bomb explodes on the 15th, matching the remaining fuse that was saved,
        // not the new 40-second setting.
        host.tick(14);
        assertTrue(active());
        host.tick(1);
        assertEquals("§cБомба взорвалась! Победа Т.", last(admin));
    }

    @Test
    void beepsQuickenAndReachOnlyPlayersWithinThreeBlocks() {
        BlockPos bomb = plant(30);
        // Measured from the block's centre, Kate is exactly 3.0 blocks away and Ken 3.1, so the
        // three-block range includes its bound.
        kate.setPositionAndRotation(bomb.func_177958_n() + 3.5, bomb.func_177956_o() + 0.5, bomb.func_177952_p() + 0.5, 0, 0);
        ken.setPositionAndRotation(bomb.func_177958_n() + 0.5, bomb.func_177956_o() + 0.5, bomb.func_177952_p() + 3.6, 0, 0);

        // 600 ticks of fuse: beeps every 20 ticks down to 400 left, then every 10, 5 and 3.
        long[] heard = new long[4];
        int[] ticks = {200, 200, 100, 99};
        for (int i = 0; i < 4; i++) {
            long before = beeps(kate);
            host.tick(ticks[i]);
            heard[i] = beeps(kate) - before;
        }
        // Each count is window length over interval: 200/20 = 10, 200/10 = 20, 100/5 = 20 and 99/3
        // = 33; the last window stops one tick short of the blast.
        assertArrayEquals(new long[] {10, 20, 20, 33}, heard);
        assertEquals(0, beeps(ken));
        assertTrue(active());
    }

    @Test
    void kTPlayerDefusesTheBombBy100TicksOfLookingAtIt() {
        BlockPos bomb = plant(40);
        host.rightClickBlock(admin, bomb, EnumFacing.UP);
        assertEquals("§cОбезвредить бомбу может только КТ.", last(admin));
        stand(kate, bomb, -2);
        host.rightClickBlock(kate, bomb, EnumFacing.UP);
        assertEquals("§eВы обезвреживаете бомбу...", last(kate));

        host.tick(50);
        // Ken clicks while Kate is defusing; the test expects him to get no defuse message at all.
        host.rightClickBlock(ken, bomb, EnumFacing.UP);
        host.tick(49);
        // Progress is ticks held out of 100: 99 ticks give 99% and nine filled cells of ten.
        assertEquals("§eДефуз: §a█████████░ §e99%", last(kate));
        assertTrue(active());
        host.tick(1);
        assertHeard(kate, "§eДефуз: §a██████████ §e100%");
        assertEquals("§aБомба обезврежена! Победа КТ.", last(admin));
        assertFalse(active());
        assertEquals(0, count(ken, "Дефуз"));
    }

    @Test
    void lookingAwayWalkingOffOrDyingCancelsTheDefuse() {
        BlockPos bomb = plant(40);
        stand(kate, bomb, -2);
        host.rightClickBlock(kate, bomb, EnumFacing.UP);
        host.tick(30);
        // Turning to yaw 180 faces her away from the bomb; the next tick cancels the defuse.
        kate.setPositionAndRotation(kate.field_70165_t, kate.field_70163_u, kate.field_70161_v, 180, 0);
        host.tick(1);
        assertEquals(CANCELLED, last(kate));

        stand(kate, bomb, -2);
        host.rightClickBlock(kate, bomb, EnumFacing.UP);
        host.tick(1);
        // After one tick of the new attempt progress reads 1%, so restarting does not resume the
        // earlier 30 ticks.
        assertEquals("§eДефуз: §a░░░░░░░░░░ §e1%", last(kate));
        // At 3.8 blocks off the bomb's centre she is too far, while 2 blocks was accepted.
        stand(kate, bomb, 3.8);
        host.tick(1);
        assertEquals(CANCELLED, last(kate));

        stand(kate, bomb, -2);
        host.rightClickBlock(kate, bomb, EnumFacing.UP);
        host.tick(1);
        host.kill(kate);
        host.tick(1);
        assertEquals(CANCELLED, last(kate));
        assertTrue(active());
        // Three attempts, three cancellations: each cancel is reported once and none of them ends
        // the round.
        assertEquals(3, count(kate, CANCELLED));
    }
}
