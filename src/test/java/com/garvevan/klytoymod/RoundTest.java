/*
 * Drives whole rounds through /round and player deaths, checking team assignment, spawn placement,
 * class kits, the bomb, win messages and the world put back after a round. Each test places tech
 * blocks with tech(), which sets both the block and its ModWorldData entry, then joins players,
 * types /round start and kills players through the host to reach an end. kits() and player() fill
 * the world data the round reads when it starts; kitOf and spawnOf then check what each player
 * got.
 */
package com.garvevan.klytoymod;

import static com.garvevan.klytoymod.BlockTeh.Role.KTSPAWN;
import static com.garvevan.klytoymod.BlockTeh.Role.PLANT;
import static com.garvevan.klytoymod.BlockTeh.Role.TSPAWN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import standin.Host;

class RoundTest extends HostTest {
    /**
     * Index in this list is a class's offset from slot 9 for T and from slot 14 for KT, used by
     * both kits() and kitOf().
     */
    private static final List<String> CLASSES = Arrays.asList("RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER");

    /** A tech block at (x, 64, z) with its role and region. */
    static BlockPos tech(Host host, int x, int z, BlockTeh.Role role, int region) {
        BlockPos pos = new BlockPos(x, 64, z);
        // The role goes both into the block's ROLE property and into world data; the end of
        // battleRoundFromStartToEnd compares restored blocks with exactly this state.
        host.world.func_180501_a(pos, ModBlocks.TEH_BLOCK.func_176223_P().func_177226_a(BlockTeh.ROLE, role), 3);
        ModWorldData.get(host.world).setTechBlock(pos, role, region);
        return pos;
    }

    /** Every class kit is one detonator in its own slot: 9-13 for T, 14-18 for KT. */
    private void kits() {
        // Ten kits: i 0-4 are T and 5-9 KT, class CLASSES.get(i % 5), slot 9 + i; for example i =
        // 8 gives KT MEDIC in slot 17.
        for (int i = 0; i < 10; i++) {
            // The detonator is written to NBT with a SlotIndex byte added, so each saved kit
            // records the inventory slot kitOf expects it in.
            NBTTagCompound tag = new ItemStack(ModBlocks.DETONATOR).func_77955_b(new NBTTagCompound());
            tag.func_74774_a("SlotIndex", (byte) (9 + i));
            NBTTagList kit = new NBTTagList();
            kit.func_74742_a(tag);
            data().setClassGear(i < 5 ? "T" : "KT", CLASSES.get(i % 5), kit);
        }
    }

    /**
     * Stores a saved team and class, then leaves the player in a state a round start has to reset:
     * holding a regen stick and with the values spawnOf later expects back at full.
     */
    private EntityPlayerMP player(EntityPlayerMP p, String team, String cls, int x) {
        data().setPlayerTeam(p.func_110124_au(), team);
        data().setPlayerClass(p.func_110124_au(), cls);
        host.hold(p, new ItemStack(ModBlocks.REGEN_STICK));
        // This spot matters: after a battle ends each player is expected back at (x, 64, 3), the
        // block holding x + 0.5 and 3.5.
        p.setPositionAndRotation(x + 0.5, 64, 3.5, 0, 0);
        p.func_70606_j(5.0F);
        p.func_71024_bL().func_75114_a(3);
        return p;
    }

    /**
     * The team the player plays for in the running round, which can differ from the saved one, for
     * instance when that was RANDOM or null.
     */
    private String team(EntityPlayerMP p) {
        return RoundManager.getInstance().getPlayerActiveTeam(p.func_110124_au(), host.world);
    }

    /**
     * The BlockPos constructor rounds each coordinate down.
     */
    private static BlockPos at(EntityPlayerMP p) {
        return new BlockPos(p.field_70165_t, p.field_70163_u, p.field_70161_v);
    }

    /** The class broadcast for the player; he holds that class's kit of the team and nothing else. */
    private String kitOf(EntityPlayerMP p, String team) {
        String said = p.func_70005_c_() + " получает класс ";
        // Takes the last such broadcast admin received and strips everything up to the prefix,
        // leaving the class name; get() fails the test if none came.
        String cls = admin.messages.stream().filter(m -> m.contains(said)).reduce((a, b) -> b).get().replaceAll(".*" + said, "");
        // For example KT SNIPER gives 9 + 5 + 4 = 18, matching kits().
        int slot = 9 + ("KT".equals(team) ? 5 : 0) + CLASSES.indexOf(cls);
        // All 41 slots are checked, so any extra item, such as the regen stick player() gave,
        // fails: the kit must replace the inventory, not add to it.
        for (int i = 0; i < 41; i++) {
            assertEquals(i == slot, !p.field_71071_by.func_70301_a(i).func_190926_b(), p.func_70005_c_() + " slot " + i);
        }
        return cls;
    }

    /** The spawn under the player, who stands 1 above its middle in adventure mode, healed and fed. */
    private ModWorldData.TechBlockEntry spawnOf(EntityPlayerMP p) {
        // The spawn is taken as the block under the player's feet; the 0.5 offsets and y 65 show
        // he stands at its centre, one above a block at y 64.
        BlockPos spawn = at(p).add(0, -1, 0);
        assertEquals(spawn.func_177958_n() + 0.5, p.field_70165_t);
        assertEquals(65.0, p.field_70163_u);
        assertEquals(spawn.func_177952_p() + 0.5, p.field_70161_v);
        assertEquals(GameType.ADVENTURE, p.field_71134_c.func_73081_b());
        assertEquals(20.0F, p.func_110143_aJ());
        assertEquals(20, p.func_71024_bL().getFoodLevel());
        // Null if the player does not stand over a recorded tech block.
        return data().getTechBlocks().get(spawn);
    }

    @Test
    void battleRoundFromStartToEnd() {
        data().setRoundMode(RoundMode.BATTLE);
        kits();
        // Regions 1 and 2 each get two T spawns and one KT spawn, so the test can see every
        // teammate sent to the same region.
        for (int r = 1; r <= 2; r++) {
            tech(host, 10 * r, 0, TSPAWN, r);
            tech(host, 10 * r + 1, 0, TSPAWN, r);
            tech(host, 10 * r, 10, KTSPAWN, r);
        }
        BlockPos glass = new BlockPos(5, 64, 5), wall = new BlockPos(6, 64, 5);
        for (BlockPos pos : Arrays.asList(glass, wall)) {
            host.world.func_180501_a(pos, Blocks.STONE.func_176223_P(), 3);
            // The two differ only in the fourth argument, 1 for glass and 2 for wall; the end of
            // the test expects wall's 2 in the client sync map. pos == glass works because the
            // loop walks the same objects.
            data().addDestructible(host.world, pos, 1, pos == glass ? 1 : 2, Blocks.STONE.func_176223_P());
        }
        EntityPlayerMP tom = player(host.join("Tom", 0), "T", "SNIPER", 1), kate = player(host.join("Kate", 0), "KT", "SNIPER", 2);
        EntityPlayerMP kim = player(host.join("Kim", 0), "KT", "SNIPER", 3), rick = player(host.join("Rick", 0), "RANDOM", "MEDIC", 4);
        // Admin has no saved team or class and plays in creative; the round treats him like the
        // others, but the end expects creative back.
        player(admin, null, null, 0).func_71033_a(GameType.CREATIVE);
        List<EntityPlayerMP> all = Arrays.asList(admin, tom, kate, kim, rick);

        host.type(admin, "/round start");

        assertEquals("§aРаунд начался!", last(admin));
        // Admin, with no saved team, and Rick, saved as RANDOM, both land on T here, making three
        // T against two KT.
        assertEquals(Arrays.asList("T", "T", "KT", "KT", "T"), Arrays.asList(team(admin), team(tom), team(kate), team(kim), team(rick)));
        Map<String, Set<Integer>> regions = new HashMap<>();
        Map<String, Set<String>> classes = new HashMap<>();
        for (EntityPlayerMP p : all) {
            ModWorldData.TechBlockEntry spawn = spawnOf(p);
            assertEquals(team(p).equals("T") ? TSPAWN : KTSPAWN, spawn.role);
            // add() returning false on a class means two teammates got the same one, which fails
            // the test.
            regions.computeIfAbsent(team(p), t -> new HashSet<>()).add(spawn.regionId);
            assertTrue(classes.computeIfAbsent(team(p), t -> new HashSet<>()).add(kitOf(p, team(p))));
        }
        // Each team uses one region only, though both regions have spawns for both teams.
        assertEquals(1, regions.get("T").size());
        assertEquals(1, regions.get("KT").size());
        // Saved classes are kept, Rick's MEDIC too though his team was random; Kate and Kim were
        // both saved as SNIPER, yet only one of them can have it, since classes on a team must
        // differ.
        assertEquals("SNIPER", kitOf(tom, "T"));
        assertEquals("MEDIC", kitOf(rick, "T"));
        assertTrue(classes.get("KT").contains("SNIPER"));
        // Tech blocks are hidden while the round runs; their roles stay in world data and come
        // back at the end.
        for (BlockPos pos : data().getTechBlocks().keySet()) assertTrue(host.world.func_175623_d(pos), "hidden " + pos);
        // The destructible given 1 now holds a TileEntityDestructibleGlass remembering the stone
        // it replaced, while the one given 2 stays plain stone.
        assertEquals(Blocks.STONE.func_176223_P(), ((TileEntityDestructibleGlass) host.world.func_175625_s(glass)).getOriginalState());
        assertSame(Blocks.STONE, host.world.func_180495_p(wall).func_177230_c());

        // Rick is moved before dying so the test can see he respawns where he died, as a
        // spectator, not at a spawn.
        rick.setPositionAndRotation(40.5, 70, 40.5, 0, 0);
        host.kill(rick);
        // Death takes the kit out of T MEDIC's slot 12.
        assertTrue(rick.field_71071_by.func_70301_a(9 + CLASSES.indexOf("MEDIC")).func_190926_b());
        host.respawn(rick);
        assertEquals(GameType.SPECTATOR, rick.field_71134_c.func_73081_b());
        assertEquals(new BlockPos(40, 70, 40), at(rick));
        // Tom's death leaves Admin alive on T, so the round goes on; Admin's death then ends it
        // with a KT win.
        host.kill(tom);
        assertTrue(active());
        // Cleared first so the entry checked at the end comes from the sync the round's end sends.
        PacketSyncDestructibles.CLIENT_DESTRUCTIBLES.clear();
        host.kill(admin);

        assertEquals("§9Победа КТ: все Т выбыли.", last(kate));
        assertFalse(active());
        for (EntityPlayerMP p : all) {
            // Each player is back where player() put him, x being his index in all, and in
            // survival except admin, who gets creative back.
            assertEquals(new BlockPos(all.indexOf(p), 64, 3), at(p));
            assertEquals(p == admin ? GameType.CREATIVE : GameType.SURVIVAL, p.field_71134_c.func_73081_b());
        }
        for (Map.Entry<BlockPos, ModWorldData.TechBlockEntry> e : data().getTechBlocks().entrySet()) {
            assertEquals(ModBlocks.TEH_BLOCK.func_176223_P().func_177226_a(BlockTeh.ROLE, e.getValue().role), host.world.func_180495_p(e.getKey()));
        }
        assertSame(Blocks.STONE, host.world.func_180495_p(glass).func_177230_c());
        assertEquals(Integer.valueOf(2), PacketSyncDestructibles.CLIENT_DESTRUCTIBLES.get(wall));
    }

    @Test
    void bombPlantRoundSetsTheBombOnThePlantSiteOfTheTRegion() {
        tech(host, 10, 0, TSPAWN, 1);
        tech(host, 20, 10, KTSPAWN, 2);
        // T spawn in region 1 and KT spawn in region 2, each region with a plant site, so the
        // choice of the T region's site is visible.
        BlockPos tPlant = tech(host, 12, 0, PLANT, 1), otherPlant = tech(host, 22, 10, PLANT, 2);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        EntityPlayerMP kate = host.join("Kate", 0);
        data().setPlayerTeam(kate.func_110124_au(), "KT");

        host.type(admin, "/round start");

        // The mode is left at its default here, which this test takes to be bomb plant; the bomb
        // goes to tPlant, the site in the T spawn's region 1.
        assertEquals(tPlant, RoundManager.getInstance().getActiveBombPos());
        assertSame(ModBlocks.BOMB_BLOCK, host.world.func_180495_p(tPlant).func_177230_c());
        assertTrue(host.world.func_175625_s(tPlant) instanceof TileEntityBomb);
        assertTrue(host.world.func_175623_d(otherPlant));
        assertHeard(kate, "Бомба заложена! X: 12, Y: 64, Z: 0");
        host.kill(kate);
        // Kate, the only KT, dying gives a T win, and the bomb's site turns back into a PLANT tech
        // block.
        assertEquals("§cПобеда Т: все КТ выбыли.", last(admin));
        assertFalse(active());
        assertEquals(ModBlocks.TEH_BLOCK.func_176223_P().func_177226_a(BlockTeh.ROLE, PLANT), host.world.func_180495_p(tPlant));

        // Without a plant site in the T region, the bomb goes to any plant site.
        host.world.func_175698_g(tPlant);
        // Only the block is removed, not its world data entry, yet the bomb now goes to otherPlant
        // in region 2.
        host.type(admin, "/round start");
        assertEquals(otherPlant, RoundManager.getInstance().getActiveBombPos());
        assertSame(ModBlocks.BOMB_BLOCK, host.world.func_180495_p(otherPlant).func_177230_c());
    }

    @Test
    void freeForAllSendsEachPlayerToAnotherRegionWithHisOwnKit() {
        data().setRoundMode(RoundMode.FREE_FOR_ALL);
        kits();
        tech(host, 10, 0, TSPAWN, 1);
        tech(host, 20, 0, KTSPAWN, 2);
        // Region 3 has both a T and a KT spawn; each of the three players must still get a
        // different region.
        tech(host, 30, 0, TSPAWN, 3);
        tech(host, 31, 0, KTSPAWN, 3);
        EntityPlayerMP bob = player(host.join("Bob", 0), "KT", "MEDIC", 1), cid = player(host.join("Cid", 0), "T", null, 2);
        player(admin, null, "HEAVY", 0);

        host.type(admin, "/round start");

        Set<Integer> regions = new HashSet<>();
        for (EntityPlayerMP p : Arrays.asList(admin, bob, cid)) regions.add(spawnOf(p).regionId);
        assertEquals(3, regions.size());
        // Kits come from each player's saved team and class, Bob's KT MEDIC included.
        assertEquals("HEAVY", kitOf(admin, "T"));
        assertEquals("MEDIC", kitOf(bob, "KT"));
        // Cid has no saved class, so this only checks he holds exactly one T class kit.
        kitOf(cid, "T");
        host.kill(bob);
        // In a team round Bob's death would leave only T and end it; here it goes on until one
        // player, Cid, is left.
        assertTrue(active());
        host.kill(admin);
        assertEquals("§6Cid wins the round!", last(cid));
        assertFalse(active());
    }

    @Test
    void freeForAllWhileItIsSwitchedOffRunsAsABattle() {
        data().setRoundMode(RoundMode.FREE_FOR_ALL);
        data().setFfaEnabled(false);
        tech(host, 10, 0, TSPAWN, 1);
        tech(host, 10, 10, KTSPAWN, 1);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        EntityPlayerMP kate = host.join("Kate", 0);

        host.type(admin, "/round start");
        // With the switch off, FREE_FOR_ALL runs as a team battle: Kate, with no saved team, is
        // put on KT and wins when the only T dies.
        assertEquals("KT", team(kate));
        host.kill(admin);
        assertEquals("§9Победа КТ: все Т выбыли.", last(kate));
    }

    @Test
    void startIsRefusedWithoutTechBlocksOrSpawnsForASideWithPlayers() {
        host.type(admin, "/round start");
        // With no tech blocks at all, the refusal names T, KT and Plant together.
        assertEquals("§cНе заданы точки для T/KT/Plant — раунд не начат.", last(admin));

        BlockPos tSpawn = tech(host, 10, 0, TSPAWN, 1);
        tech(host, 12, 0, PLANT, 1);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        EntityPlayerMP kate = host.join("Kate", 0);
        data().setPlayerTeam(kate.func_110124_au(), "KT");
        host.type(admin, "/round start");
        // A T spawn and a plant site exist but KT has a player and no spawn, so only KT is named;
        // the refused start leaves the tech block in place.
        assertEquals("§cНе заданы точки для KT — раунд не начат.", last(admin));
        assertFalse(active());
        assertSame(ModBlocks.TEH_BLOCK, host.world.func_180495_p(tSpawn).func_177230_c());

        data().setPlayerTeam(kate.func_110124_au(), "T");
        // With both players on T no KT spawn is needed, and the round starts.
        host.type(admin, "/round start");
        assertTrue(active());
    }

    @Test
    void stopEndsTheRoundAtOnceAndStatusTellsWhetherItRuns() {
        BlockPos tSpawn = tech(host, 10, 0, TSPAWN, 1);
        host.type(admin, "/round start");
        host.type(admin, "/round status");
        assertEquals("Раунд уже идёт.", last(admin));

        host.type(admin, "/round stop");
        assertEquals("§cРаунд остановлен.", last(admin));
        assertFalse(active());
        // Stop puts the hidden tech block back at once.
        assertSame(ModBlocks.TEH_BLOCK, host.world.func_180495_p(tSpawn).func_177230_c());
        host.type(admin, "/round status");
        assertEquals("Раунд сейчас не идёт.", last(admin));
    }

    @Test
    void eliminationWinsTheRoundUnlessABombIsPlanted() {
        tech(host, 10, 0, TSPAWN, 1);
        tech(host, 10, 10, KTSPAWN, 1);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        EntityPlayerMP kate = host.join("Kate", 0);
        data().setPlayerTeam(kate.func_110124_au(), "KT");

        // Bomb plant mode with no plant site: no bomb, so KT win by elimination.
        host.type(admin, "/round start");
        host.kill(admin);
        assertEquals("§9Победа КТ: все Т выбыли.", last(kate));
        assertFalse(active());
        host.respawn(admin);

        tech(host, 12, 0, PLANT, 1);
        host.type(admin, "/round start");
        host.kill(admin);
        // With a plant site the bomb is planted, so losing every T no longer ends the round; only
        // when Kate dies too does it end, as a draw.
        assertTrue(active());
        host.kill(kate);
        assertEquals("§7Ничья: живых не осталось.", last(kate));
        assertFalse(active());
    }
}
