/*
 * Exercises each chat command through the host as a typed line and checks both the reply and what
 * ModWorldData holds afterwards. The tests cover team and class assignment, kit saving from the
 * admin's inventory, the round, fuse, repair and mode commands, tab completion, refusal below op
 * level 2, and a save-and-load of the world data. Rejected input is checked to leave earlier
 * values in place, so tests set a value first and then try to break it.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;

class CommandsTest extends HostTest {
    @Test
    void modTeamStoresTeamAndClass() {
        EntityPlayerMP bob = host.join("Bob", 0);
        // Player name, team and class match without regard to case; the reply and stored values
        // use the forms Bob, KT and MEDIC.
        host.type(admin, "/ModTeam bob kt medic");
        assertEquals("§aИгрок Bob переведён в команду KT (MEDIC)", last(admin));
        assertEquals("KT", data().getPlayerTeam(bob.func_110124_au()));
        assertEquals("MEDIC", data().getPlayerClass(bob.func_110124_au()));

        host.type(admin, "/ModTeam Nobody T");
        assertHeard(admin, "Игрок 'Nobody' не найден");
        // CT is not a team name here, and the rejection leaves KT stored.
        host.type(admin, "/ModTeam Bob CT");
        assertHeard(admin, "Неверная команда");
        assertEquals("KT", data().getPlayerTeam(bob.func_110124_au()));
        // Team and class are judged separately: RANDOM is stored as the team although healer is
        // refused, and the class stays MEDIC.
        host.type(admin, "/ModTeam Bob random healer");
        assertHeard(admin, "Неизвестный класс");
        assertEquals("RANDOM", data().getPlayerTeam(bob.func_110124_au()));
        assertEquals("MEDIC", data().getPlayerClass(bob.func_110124_au()));
    }

    @Test
    void modClassChoosesListsAndSavesKits() {
        EntityPlayerMP bob = host.join("Bob", 0);
        // A player with op level 0 may pick a class for himself, RANDOM included; only the kit
        // save below is refused to him.
        host.type(bob, "/modclass random");
        assertEquals("§aВы выбрали класс RANDOM.", last(bob));
        host.type(bob, "/modclass sniper");
        assertEquals("SNIPER", data().getPlayerClass(bob.func_110124_au()));
        data().setPlayerTeam(bob.func_110124_au(), "T");
        // Info lists each player as name - team - class; Admin has no team yet, which prints as
        // NONE.
        host.type(admin, "/modclass info");
        assertEquals(Arrays.asList("§6=== Настройки классов ===", "Admin - NONE - RANDOM", "Bob - T - SNIPER"),
                admin.messages.subList(admin.messages.size() - 3, admin.messages.size()));

        admin.field_71071_by.func_70299_a(0, new ItemStack(ModBlocks.DETONATOR));
        admin.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.REGEN_STICK));
        admin.field_71071_by.func_70299_a(35, new ItemStack(ModBlocks.C4_BLOCK));
        // Slots 0, 9 and 35 are filled, but the saved kit has two entries, for 9 and 35 in slot
        // order: the hotbar slot 0 is left out.
        host.type(admin, "/modclass kt medic save");
        assertEquals("§aСнаряжение сохранено: команда KT, класс MEDIC.", last(admin));
        NBTTagList kit = data().getClassGear("KT", "MEDIC");
        assertEquals(2, kit.func_74745_c());
        assertEquals("the_vast_sky:regen_stick", kit.func_150305_b(0).func_74779_i("id"));
        assertEquals(9, kit.func_150305_b(0).func_74771_c("SlotIndex"));
        assertEquals(35, kit.func_150305_b(1).func_74771_c("SlotIndex"));
        // RANDOM cannot own a kit, and a player without op rights cannot save one; neither attempt
        // writes anything.
        host.type(admin, "/modclass T random save");
        assertHeard(admin, "Неизвестный класс");
        host.type(bob, "/modclass T medic save");
        assertHeard(bob, "У вас нет прав на эту команду");
        assertNull(data().getClassGear("T", "MEDIC"));
        assertNull(data().getClassGear("T", "RANDOM"));

        data().setClassSystemEnabled(false);
        // With the class system off the save is refused outright: no kit is stored and the admin's
        // class stays RANDOM.
        host.type(admin, "/modclass T heavy save");
        assertEquals("§c§cСистема классов отключена в настройках мода.", last(admin));
        assertEquals("RANDOM", data().getPlayerClass(admin.func_110124_au()));
        assertNull(data().getClassGear("T", "HEAVY"));
    }

    @Test
    void roundRefusesStopWhenInactiveAndUnknownActions() {
        // Stopping with no round running is refused, and an unknown action gets the usage line
        // without starting a round.
        host.type(admin, "/round stop");
        assertEquals("§cРаунд сейчас не идёт.", last(admin));
        host.type(admin, "/round pause");
        assertEquals("§c/round <start|stop|status>", last(admin));
        assertFalse(active());
    }

    @Test
    void bombSpeedStoresFuseInRange() {
        host.type(admin, "/bombSpeed 90");
        assertEquals("§aТаймер бомбы: 90 сек.", last(admin));
        // 3600 is the upper bound; both 3601 and a non-number are refused and the stored fuse
        // stays at 90.
        host.type(admin, "/bombSpeed 3601");
        assertHeard(admin, "Число 3601 слишком велико, наибольшее — 3600");
        host.type(admin, "/bombSpeed soon");
        assertHeard(admin, "'soon' — это не число");
        assertEquals(90, data().getBombFuseSeconds());
    }

    @Test
    void mrepairRestoresRecordedBlocks() {
        BlockPos pos = new BlockPos(3, 64, 3);
        IBlockState stone = Blocks.STONE.func_176223_P();
        host.world.func_180501_a(pos, stone, 3);
        // The entry records the stone state before the block is removed, and /mrepair puts that
        // state back.
        data().addDestructible(host.world, pos, 1, 1, stone);
        host.world.func_175698_g(pos);
        host.type(admin, "/mrepair");
        assertEquals("§aАрена восстановлена.", last(admin));
        assertSame(Blocks.STONE, host.world.func_180495_p(pos).func_177230_c());
    }

    @Test
    void roundModeStoresModeUnlessUnknownOrFfaOff() {
        // ffa, Battle and bomb are accepted as short or differently cased forms of the three
        // modes; deathmatch is not one of them.
        host.type(admin, "/roundmode ffa");
        assertEquals("§aRound mode set to: §6Free For All", last(admin));
        assertSame(RoundMode.FREE_FOR_ALL, data().getRoundMode());
        host.type(admin, "/roundmode Battle");
        assertSame(RoundMode.BATTLE, data().getRoundMode());
        host.type(admin, "/roundmode bomb");
        assertSame(RoundMode.BOMB_PLANT, data().getRoundMode());
        host.type(admin, "/roundmode deathmatch");
        assertHeard(admin, "Invalid mode. Use: bomb_plant, battle, or free_for_all");

        // Turning FFA off makes free_for_all a refused choice and leaves the previous BOMB_PLANT
        // mode.
        data().setFfaEnabled(false);
        host.type(admin, "/roundmode free_for_all");
        assertEquals("§c§cРежим Каждый сам за себя отключен в настройках мода.", last(admin));
        assertSame(RoundMode.BOMB_PLANT, data().getRoundMode());
    }

    @Test
    void tabCompletionOffersEachCommandsArguments() {
        host.join("Bob", 0);
        assertEquals(Arrays.asList("Admin", "Bob"), host.complete(admin, "/ModTeam "));
        // Suggestions keep their own casing, Kt and Ranger, whatever case the typed prefix has.
        assertEquals(Collections.singletonList("Kt"), host.complete(admin, "/ModTeam Bob k"));
        assertEquals(Arrays.asList("Ranger", "Random"), host.complete(admin, "/ModTeam Bob T r"));
        // The first /modclass argument offers the two teams, info, and the five classes plus
        // RANDOM; after a team only the five classes follow.
        assertEquals(Arrays.asList("T", "Kt", "info", "RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER", "RANDOM"),
                host.complete(admin, "/modclass "));
        assertEquals(Arrays.asList("RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER"), host.complete(admin, "/modclass kt "));
        // save follows a team and a real class but not RANDOM, matching the refusal to store a
        // RANDOM kit.
        assertEquals(Collections.singletonList("save"), host.complete(admin, "/modclass T sniper "));
        assertEquals(Collections.emptyList(), host.complete(admin, "/modclass T random "));
        assertEquals(Arrays.asList("start", "stop", "status"), host.complete(admin, "/round st"));
        assertEquals(Arrays.asList("bomb_plant", "battle"), host.complete(admin, "/roundmode b"));
        assertEquals(Collections.emptyList(), host.complete(admin, "/bombSpeed "));
    }

    @Test
    void playerBelowOpTwoIsRefusedOpCommands() {
        EntityPlayerMP bob = host.join("Bob", 1);
        for (String line : Arrays.asList("/ModTeam Bob T", "/round status", "/bombSpeed 5", "/mrepair", "/roundmode battle")) {
            host.type(bob, line);
            assertEquals("§cУ вас нет прав на эту команду", last(bob), line);
        }
        // Each refused command adds exactly one message, five in all, and none of them changes the
        // team, the 40-second fuse or the bomb-plant mode.
        assertEquals(5, bob.messages.size());
        assertNull(data().getPlayerTeam(bob.func_110124_au()));
        assertEquals(40, data().getBombFuseSeconds());
        assertSame(RoundMode.BOMB_PLANT, data().getRoundMode());
        assertEquals(Collections.emptyList(), host.complete(bob, "/round "));
    }

    @Test
    void worldDataKeepsEverythingThroughSaveAndLoad() {
        EntityPlayerMP bob = host.join("Bob", 0);
        BlockPos spawn = new BlockPos(1, 64, 2);
        BlockPos wall = new BlockPos(5, 65, -7);
        IBlockState stone = Blocks.STONE.func_176223_P();
        admin.field_71071_by.func_70299_a(12, new ItemStack(ModBlocks.C4_BLOCK));
        host.type(admin, "/ModTeam Bob KT assault");
        host.type(admin, "/modclass T heavy save");
        host.type(admin, "/bombSpeed 75");
        host.type(admin, "/roundmode battle");
        data().addTechBlock(spawn, BlockTeh.Role.KTSPAWN, 2);
        data().addDestructible(host.world, wall, 4, 2, stone);
        data().setDestructibleDestroyed(wall, true);
        data().setClassSystemEnabled(false);
        data().setFfaEnabled(false);

        ModWorldData loaded = new ModWorldData();
        // Writes the world data into a new compound and reads it into a fresh ModWorldData, so
        // every check below sees only what survived NBT.
        loaded.func_76184_a(data().func_189551_b(new NBTTagCompound()));

        assertEquals("KT", loaded.getPlayerTeam(bob.func_110124_au()));
        assertEquals("ASSAULT", loaded.getPlayerClass(bob.func_110124_au()));
        assertEquals(12, loaded.getClassGear("T", "HEAVY").func_150305_b(0).func_74771_c("SlotIndex"));
        assertSame(BlockTeh.Role.KTSPAWN, loaded.getTechBlocks().get(spawn).role);
        assertEquals(2, loaded.getTechBlocks().get(spawn).regionId);
        ModWorldData.DestructibleBlockEntry entry = loaded.getDestructibles().get(wall);
        // The destructible entry keeps group 4, level 2, the stone state and its destroyed flag
        // together.
        assertEquals(Arrays.asList(4, 2, stone, true), Arrays.asList(entry.groupId, entry.level, entry.originalState, entry.isDestroyed));
        assertEquals(75, loaded.getBombFuseSeconds());
        assertSame(RoundMode.BATTLE, loaded.getRoundMode());
        assertFalse(loaded.isClassSystemEnabled());
        assertFalse(loaded.isFfaEnabled());
    }
}
