/*
 * Runs a team round on the server as a process-wide singleton: startRound reads the spawn and
 * plant blocks saved in ModWorldData, moves players onto them and gives out class gear, and
 * endRound undoes all of it. The fields hold the state of one round. startRound fills the team
 * sets, the saved positions and game modes, and the hidden block positions.
 * checkRoundEndConditions reads that state to count the survivors and calls endRound, which puts
 * everything back and clears it. getPlayerActiveTeam lets other code ask for a player's team,
 * whether or not a round is running.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class RoundManager {
    /**
     * Single shared instance, so the round state lives in one place for the whole server and not
     * per world.
     */
    private static final RoundManager INSTANCE = new RoundManager();

    /**
     * Set to true only after startRound has passed all of its spawn checks. endRound and
     * checkRoundEndConditions do nothing while it is false, and getPlayerActiveTeam uses it to
     * choose between the round teams and the saved ones.
     */
    private boolean roundActive = false;

    // Technical blocks hidden during the round, restored at round end
    private final Map<BlockPos, BlockTeh.Role> activeTechBlocks = new HashMap<>();
    /**
     * Block position built from each player's coordinates at round start; endRound sends them back
     * there. Only players who were actually given a spawn get an entry.
     */
    private final Map<UUID, BlockPos> preRoundPositions = new HashMap<>();

    // Position of the bomb placed for the current round
    private BlockPos activeBombPos = null;

    // Team assignments for the current round
    private final Set<UUID> activeTPlayers = new HashSet<>();
    private final Set<UUID> activeKTPlayers = new HashSet<>();
    private final Set<UUID> activeFFAPlayers = new HashSet<>();

    // Tracks original game modes to restore them at round end
    private final Map<UUID, GameType> preRoundGameModes = new HashMap<>();

    // Death positions recorded during the round
    private final Map<UUID, BlockPos> deathPositions = new HashMap<>();

    public BlockPos getActiveBombPos() {
        return activeBombPos;
    }

    /**
     * Entries last for the whole round and are cleared only by endRound, so a second death by the
     * same player replaces the first one.
     */
    public void saveDeathPosition(UUID uuid, BlockPos pos) {
        deathPositions.put(uuid, pos);
    }

    public BlockPos getDeathPosition(UUID uuid) {
        return deathPositions.get(uuid);
    }

    /**
     * Private constructor: getInstance is the only way to reach the shared state.
     */
    private RoundManager() {}

    public static RoundManager getInstance() {
        return INSTANCE;
    }

    public boolean isRoundActive() {
        return roundActive;
    }

    /**
     * Gives up early with a message when there are no technical blocks, or when a team that has
     * players has no spawn in its chosen region. These checks come before roundActive, the team
     * sets or any player are touched, so a failed start leaves players where they were.
     */
    public void startRound(World world, ICommandSender sender) {
        // Nothing runs when field_72995_K is set on the world.
        if (world.field_72995_K) return;

        ModWorldData data = ModWorldData.get(world);
        // Destructibles are restored before anything else, so the new round starts from intact
        // blocks even if the last one never ended cleanly.
        data.restoreDestructibles(world);

        Map<BlockPos, ModWorldData.TechBlockEntry> config = data.getTechBlocks();
        if (config.isEmpty()) {
            sender.func_145747_a(new TextComponentTranslation("commands.round.no_spawns", "T/KT/Plant"));
            return;
        }

        // Spawns and plant sites are grouped by their regionId; one region key holds every block
        // of that role in that region.
        Map<Integer, List<BlockPos>> tSpawnsByRegion = new HashMap<>();
        Map<Integer, List<BlockPos>> ktSpawnsByRegion = new HashMap<>();
        Map<Integer, List<BlockPos>> plantsByRegion = new HashMap<>();

        // Every configured technical block is recorded, whatever its role, so it can be hidden now
        // and put back by endRound.
        activeTechBlocks.clear();
        for (Map.Entry<BlockPos, ModWorldData.TechBlockEntry> entry : config.entrySet()) {
            BlockPos pos = entry.getKey();
            ModWorldData.TechBlockEntry val = entry.getValue();
            activeTechBlocks.put(pos, val.role);

            if (val.role == BlockTeh.Role.TSPAWN) {
                if (!tSpawnsByRegion.containsKey(val.regionId)) {
                    tSpawnsByRegion.put(val.regionId, new ArrayList<>());
                }
                tSpawnsByRegion.get(val.regionId).add(pos);
            } else if (val.role == BlockTeh.Role.KTSPAWN) {
                if (!ktSpawnsByRegion.containsKey(val.regionId)) {
                    ktSpawnsByRegion.put(val.regionId, new ArrayList<>());
                }
                ktSpawnsByRegion.get(val.regionId).add(pos);
            } else if (val.role == BlockTeh.Role.PLANT) {
                if (!plantsByRegion.containsKey(val.regionId)) {
                    plantsByRegion.put(val.regionId, new ArrayList<>());
                }
                plantsByRegion.get(val.regionId).add(pos);
            }
        }

        // Goes through getPlayedMode, so a disabled Free For All is played as Battle here and is
        // judged the same way in checkRoundEndConditions.
        RoundMode roundMode = getPlayedMode(data);
        // Copied into a new list, so the loops below work on a fixed snapshot of the online
        // players.
        List<EntityPlayerMP> allPlayers = new ArrayList<>(world.func_73046_m().func_184103_al().func_181057_v());

        if (roundMode == RoundMode.FREE_FOR_ALL) {
            // Combine all T and KT spawn regions
            Map<Integer, List<BlockPos>> spawnsByRegion = new HashMap<>();
            // Team sides mean nothing in Free For All, so a T region and a KT region with the same
            // id become one pool. For example, T spawns A, B in region 2 and a KT spawn C in
            // region 2 give region 2 the list [A, B, C].
            for (Map.Entry<Integer, List<BlockPos>> entry : tSpawnsByRegion.entrySet()) {
                if (!spawnsByRegion.containsKey(entry.getKey())) {
                    spawnsByRegion.put(entry.getKey(), new ArrayList<>());
                }
                spawnsByRegion.get(entry.getKey()).addAll(entry.getValue());
            }
            for (Map.Entry<Integer, List<BlockPos>> entry : ktSpawnsByRegion.entrySet()) {
                if (!spawnsByRegion.containsKey(entry.getKey())) {
                    spawnsByRegion.put(entry.getKey(), new ArrayList<>());
                }
                spawnsByRegion.get(entry.getKey()).addAll(entry.getValue());
            }

            // Checked before roundActive is set, so a failed start changes no round state.
            if (spawnsByRegion.isEmpty()) {
                sender.func_145747_a(new TextComponentString("§cNo T/KT spawns registered for Free For All!"));
                return;
            }

            roundActive = true;
            preRoundPositions.clear();
            activeFFAPlayers.clear();

            // Region order is shuffled once per round and then used round-robin, so players spread
            // across regions before any region is used twice.
            List<Integer> regionIds = new ArrayList<>(spawnsByRegion.keySet());
            Collections.shuffle(regionIds);

            // Shuffled copies act as the pool of unused spawns. Taking from them never changes
            // spawnsByRegion, which the fallback below still reads in full.
            Map<Integer, List<BlockPos>> unusedSpawns = new HashMap<>();
            for (Map.Entry<Integer, List<BlockPos>> entry : spawnsByRegion.entrySet()) {
                List<BlockPos> list = new ArrayList<>(entry.getValue());
                Collections.shuffle(list);
                unusedSpawns.put(entry.getKey(), list);
            }

            int regionIndex = 0;
            for (EntityPlayerMP player : allPlayers) {
                BlockPos spawnPos = null;
                
                // Try to get a non-repeating spawn from a different region
                for (int attempt = 0; attempt < regionIds.size(); attempt++) {
                    // Starts at the region after the last one used and moves on past empty
                    // regions. Example: regions [4, 9] with one spawn each and three players. The
                    // first takes region 4 and the index becomes 1. The second takes region 9 and
                    // the index wraps to 0. For the third, both pools are empty, so spawnPos stays
                    // null and the fallback picks a spawn.
                    int selectedRegId = regionIds.get((regionIndex + attempt) % regionIds.size());
                    List<BlockPos> list = unusedSpawns.get(selectedRegId);
                    if (list != null && !list.isEmpty()) {
                        spawnPos = list.remove(0);
                        // The index moves past the region actually used, not past the first one
                        // tried, so a skipped empty region does not shift the rotation.
                        regionIndex = (regionIndex + attempt + 1) % regionIds.size();
                        break;
                    }
                }

                // Fallback if we have more players than spawns
                if (spawnPos == null) {
                    // Takes a random spawn from the first non-empty region in HashMap order, so
                    // spawns used more than once all come from that one region.
                    for (List<BlockPos> list : spawnsByRegion.values()) {
                        if (!list.isEmpty()) {
                            spawnPos = list.get(world.field_73012_v.nextInt(list.size()));
                            break;
                        }
                    }
                }

                // Saves the position and game mode first, because endRound reads them back; the
                // mode saved is the one from before ADVENTURE is set.
                if (spawnPos != null) {
                    activeFFAPlayers.add(player.func_110124_au());

                    preRoundPositions.put(player.func_110124_au(), new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v));
                    preRoundGameModes.put(player.func_110124_au(), player.field_71134_c.func_73081_b());

                    // The same steps used for T and KT players below: ADVENTURE mode, the reset
                    // calls, then a move to the X/Y/Z of the spawn plus 0.5, 1.0 and 0.5, one
                    // block above the spawn block, keeping field_70177_z and field_70125_A.
                    player.func_71033_a(GameType.ADVENTURE);
                    player.func_70606_j(player.func_110138_aP());
                    player.func_71024_bL().func_75114_a(20);
                    player.func_70674_bp();
                    player.field_71135_a.func_147364_a(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o() + 1.0, spawnPos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
                }
            }

            // Gear goes to every online player in the snapshot, not only the ones in
            // activeFFAPlayers.
            distributeFFAGear(world, allPlayers);
        } else {
            // Battle or Bomb Plant Mode
            List<BlockPos> tSpawns = new ArrayList<>();
            // Only one randomly chosen T region and one KT region are used per round. The T region
            // id is kept so the bomb can go to a plant site in that same region; -1 means no T
            // region.
            int selectedTRegion = -1;
            if (!tSpawnsByRegion.isEmpty()) {
                List<Integer> activeTRegions = new ArrayList<>(tSpawnsByRegion.keySet());
                Collections.shuffle(activeTRegions);
                selectedTRegion = activeTRegions.get(0);
                tSpawns.addAll(tSpawnsByRegion.get(selectedTRegion));
            }

            List<BlockPos> ktSpawns = new ArrayList<>();
            if (!ktSpawnsByRegion.isEmpty()) {
                List<Integer> activeKTRegions = new ArrayList<>(ktSpawnsByRegion.keySet());
                Collections.shuffle(activeKTRegions);
                ktSpawns.addAll(ktSpawnsByRegion.get(activeKTRegions.get(0)));
            }

            List<EntityPlayerMP> tPlayers = new ArrayList<>();
            List<EntityPlayerMP> ktPlayers = new ArrayList<>();
            List<EntityPlayerMP> randomPlayers = new ArrayList<>();

            // Players with an explicit T or KT keep that team. RANDOM, null or an empty team means
            // they get balanced below. Any other team string leaves the player out of the round
            // entirely: no spawn, no gear and no team entry.
            for (EntityPlayerMP player : allPlayers) {
                String team = data.getPlayerTeam(player.func_110124_au());
                if ("T".equals(team)) {
                    tPlayers.add(player);
                } else if ("KT".equals(team)) {
                    ktPlayers.add(player);
                } else if ("RANDOM".equals(team) || team == null || team.isEmpty()) {
                    randomPlayers.add(player);
                }
            }

            // Each random player joins the smaller team, with ties going to T. Example: 2 T, 1 KT
            // and three random players. The first goes to KT (2 v 2), the second to T (3 v 2) and
            // the third to KT (3 v 3).
            Collections.shuffle(randomPlayers);
            for (EntityPlayerMP player : randomPlayers) {
                if (tPlayers.size() <= ktPlayers.size()) {
                    tPlayers.add(player);
                } else {
                    ktPlayers.add(player);
                }
            }

            // Runs after balancing, so a random player placed on a team whose region has no spawns
            // also blocks the start.
            if (!tPlayers.isEmpty() && tSpawns.isEmpty()) {
                sender.func_145747_a(new TextComponentTranslation("commands.round.no_spawns", "T"));
                return;
            }
            if (!ktPlayers.isEmpty() && ktSpawns.isEmpty()) {
                sender.func_145747_a(new TextComponentTranslation("commands.round.no_spawns", "KT"));
                return;
            }

            // From here on the start cannot fail, so the round state is reset and filled.
            roundActive = true;
            preRoundPositions.clear();
            activeTPlayers.clear();
            activeKTPlayers.clear();

            for (EntityPlayerMP p : tPlayers) activeTPlayers.add(p.func_110124_au());
            for (EntityPlayerMP p : ktPlayers) activeKTPlayers.add(p.func_110124_au());

            // Spawns are shuffled, then handed out in turn; with more players than spawns they
            // wrap around.
            if (!tSpawns.isEmpty()) {
                Collections.shuffle(tSpawns);
                for (int i = 0; i < tPlayers.size(); i++) {
                    EntityPlayerMP player = tPlayers.get(i);
                    // Example: five players and three spawns get spawns 0, 1, 2, 0 and 1.
                    BlockPos spawnPos = tSpawns.get(i % tSpawns.size());

                    preRoundPositions.put(player.func_110124_au(), new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v));
                    preRoundGameModes.put(player.func_110124_au(), player.field_71134_c.func_73081_b());

                    player.func_71033_a(GameType.ADVENTURE);
                    player.func_70606_j(player.func_110138_aP());
                    player.func_71024_bL().func_75114_a(20);
                    player.func_70674_bp();
                    player.field_71135_a.func_147364_a(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o() + 1.0, spawnPos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
                }
            }

            if (!ktSpawns.isEmpty()) {
                Collections.shuffle(ktSpawns);
                for (int i = 0; i < ktPlayers.size(); i++) {
                    EntityPlayerMP player = ktPlayers.get(i);
                    BlockPos spawnPos = ktSpawns.get(i % ktSpawns.size());

                    preRoundPositions.put(player.func_110124_au(), new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v));
                    preRoundGameModes.put(player.func_110124_au(), player.field_71134_c.func_73081_b());

                    player.func_71033_a(GameType.ADVENTURE);
                    player.func_70606_j(player.func_110138_aP());
                    player.func_71024_bL().func_75114_a(20);
                    player.func_70674_bp();
                    player.field_71135_a.func_147364_a(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o() + 1.0, spawnPos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
                }
            }

            // Classes are handed out per team, so each team can have its own sniper, medic and so
            // on.
            assignClassesAndDistributeGear(world, tPlayers, "T");
            assignClassesAndDistributeGear(world, ktPlayers, "KT");

            // Cleared in every mode, so Battle rounds never keep a bomb position from an earlier
            // round.
            activeBombPos = null;
            if (roundMode == RoundMode.BOMB_PLANT) {
                List<BlockPos> validPlants = new ArrayList<>();
                // Plant sites in the chosen T region are preferred. If that region has none, every
                // plant site in the world is used instead.
                if (selectedTRegion != -1 && plantsByRegion.containsKey(selectedTRegion)) {
                    validPlants.addAll(plantsByRegion.get(selectedTRegion));
                }
                
                if (validPlants.isEmpty()) {
                    for (List<BlockPos> pList : plantsByRegion.values()) {
                        validPlants.addAll(pList);
                    }
                }
                
                // One site is chosen at random from those lists and gets the bomb block; its
                // coordinates are sent to everyone.
                if (!validPlants.isEmpty()) {
                    activeBombPos = validPlants.get(world.field_73012_v.nextInt(validPlants.size()));
                    world.func_180501_a(activeBombPos, ModBlocks.BOMB_BLOCK.func_176223_P(), 3);
                    
                    String coords = String.format("X: %d, Y: %d, Z: %d", activeBombPos.func_177958_n(), activeBombPos.func_177956_o(), activeBombPos.func_177952_p());
                    world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("message.bomb.planted", coords));
                }
            }
        }

        // Hides technical blocks, except the plant site that now holds the bomb
        for (Map.Entry<BlockPos, BlockTeh.Role> entry : activeTechBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            // Skips the bomb position so the bomb block just placed is not overwritten;
            // activeBombPos is null in the other modes, so nothing is skipped there.
            if (pos.equals(activeBombPos)) continue;
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        }

        // Turns intact level-1 destructibles into destructible glass, keeping the original state
        for (Map.Entry<BlockPos, ModWorldData.DestructibleBlockEntry> entry : data.getDestructibles().entrySet()) {
            if (entry.getValue().level == 1 && !entry.getValue().isDestroyed) {
                BlockPos pos = entry.getKey();
                // The current state has to be read before the block is replaced. It is then stored
                // in the new tile entity, so the glass knows which block it stands in for.
                IBlockState originalState = world.func_180495_p(pos);
                world.func_180501_a(pos, ModBlocks.DESTRUCTIBLE_GLASS.func_176223_P(), 3);
                
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof TileEntityDestructibleGlass) {
                    ((TileEntityDestructibleGlass) te).setOriginalState(originalState);
                }
            }
        }

        world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("commands.round.started"));
    }

    /**
     * Forced stop: ends the round with ktWin false and sends the stopped message even when no
     * round was running.
     */
    public void stopRound(World world, ICommandSender sender) {
        if (world.field_72995_K) return;
        endRound(world, false);
        world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("commands.round.stopped"));
    }

    /**
     * Restores the world and players from the saved state and clears every round collection. The
     * ktWin argument is not read by this method.
     */
    public void endRound(World world, boolean ktWin) {
        if (!roundActive) return;

        // Remove active bomb block
        if (activeBombPos != null) {
            // The bomb position is cleared only if the bomb block is still there, so a block that
            // has since replaced it is left alone.
            if (world.func_180495_p(activeBombPos).func_177230_c() == ModBlocks.BOMB_BLOCK) {
                world.func_180501_a(activeBombPos, Blocks.field_150350_a.func_176223_P(), 3);
            }
            activeBombPos = null;
        }

        // Teleport back to pre-round positions and restore original game modes
        for (Map.Entry<UUID, BlockPos> entry : preRoundPositions.entrySet()) {
            // Players who are no longer online are skipped, and the clears below discard their
            // saved position and game mode.
            EntityPlayerMP player = world.func_73046_m().func_184103_al().func_177451_a(entry.getKey());
            if (player != null) {
                BlockPos pos = entry.getValue();
                // Goes back to the saved X/Y/Z plus 0.5 on each axis, with the player's current
                // field_70177_z and field_70125_A.
                player.field_71135_a.func_147364_a(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
                
                GameType originalMode = preRoundGameModes.get(player.func_110124_au());
                // A player with no saved mode is put into SURVIVAL.
                if (originalMode == null) {
                    originalMode = GameType.SURVIVAL;
                }
                player.func_71033_a(originalMode);
            }
        }
        // These maps are cleared only here, so positions, modes and deaths from one round never
        // reach the next.
        preRoundPositions.clear();
        preRoundGameModes.clear();
        deathPositions.clear();

        // Cleared before the blocks are restored; the team sets are still filled until the end of
        // this method.
        roundActive = false;

        // Restores technical blocks
        for (Map.Entry<BlockPos, BlockTeh.Role> entry : activeTechBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockTeh.Role role = entry.getValue();
            // Each hidden technical block is put back as TEH_BLOCK with its saved role in the ROLE
            // property.
            world.func_180501_a(pos, ModBlocks.TEH_BLOCK.func_176223_P()
                    .func_177226_a(BlockTeh.ROLE, role), 3);
        }
        activeTechBlocks.clear();

        // Restores destructible blocks
        ModWorldData.get(world).restoreDestructibles(world);
        // After the saved data restores the destructible blocks, all clients are sent the new
        // destructible state.
        PacketSyncDestructibles.syncToAll(world);

        // Clears round team assignments
        activeTPlayers.clear();
        activeKTPlayers.clear();
        activeFFAPlayers.clear();
    }

    /**
     * Does nothing when the class system is off, and players keep their current inventory.
     * Otherwise each of the five classes goes to at most one chooser per team before anyone gets a
     * duplicate.
     */
    private void assignClassesAndDistributeGear(World world, List<EntityPlayerMP> players, String team) {
        ModWorldData data = ModWorldData.get(world);
        if (!data.isClassSystemEnabled()) return;

        // A mutable list, because classes already taken are removed from it below.
        List<String> availableClasses = new ArrayList<>();
        availableClasses.add("RANGER");
        availableClasses.add("HEAVY");
        availableClasses.add("ASSAULT");
        availableClasses.add("MEDIC");
        availableClasses.add("SNIPER");

        Map<EntityPlayerMP, String> assigned = new HashMap<>();
        Map<String, List<EntityPlayerMP>> choices = new HashMap<>();
        for (String c : availableClasses) {
            choices.put(c, new ArrayList<>());
        }

        List<EntityPlayerMP> randoms = new ArrayList<>();

        // A player whose saved class is RANDOM, null or not one of the five joins the random pool;
        // contains makes choices.get safe.
        for (EntityPlayerMP player : players) {
            String pClass = data.getPlayerClass(player.func_110124_au());
            if ("RANDOM".equals(pClass) || !availableClasses.contains(pClass)) {
                randoms.add(player);
            } else {
                choices.get(pClass).add(player);
            }
        }

        // When several players chose the same class, a random one of them gets it and the rest
        // join the random pool.
        for (String c : availableClasses) {
            List<EntityPlayerMP> candidates = choices.get(c);
            if (candidates.size() == 1) {
                assigned.put(candidates.get(0), c);
            } else if (candidates.size() > 1) {
                Collections.shuffle(candidates);
                assigned.put(candidates.get(0), c);
                for (int i = 1; i < candidates.size(); i++) {
                    randoms.add(candidates.get(i));
                }
            }
        }

        // Only unclaimed classes are left for the random pool; both lists are shuffled, so the
        // pairing is random.
        availableClasses.removeAll(assigned.values());
        Collections.shuffle(availableClasses);
        Collections.shuffle(randoms);

        // Example: seven players, three choosing SNIPER, one MEDIC and three RANDOM. One sniper
        // and the medic keep their class. The other five share RANGER, HEAVY and ASSAULT, and the
        // last two get a class at random, which can repeat one already taken.
        for (int i = 0; i < randoms.size(); i++) {
            EntityPlayerMP player = randoms.get(i);
            if (i < availableClasses.size()) {
                assigned.put(player, availableClasses.get(i));
            } else {
                String[] defaultClasses = {"RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER"};
                assigned.put(player, defaultClasses[world.field_73012_v.nextInt(defaultClasses.length)]);
            }
        }

        // A HashMap keyed by player, so gear and broadcast messages come out in hash order, not in
        // player order.
        for (Map.Entry<EntityPlayerMP, String> entry : assigned.entrySet()) {
            EntityPlayerMP player = entry.getKey();
            String finalClass = entry.getValue();

            // The inventory is emptied before the stored loadout is written, so only the
            // configured items are left. If the team has no gear saved for the class, the
            // inventory stays empty.
            player.field_71071_by.func_174888_l();
            NBTTagList itemList = data.getClassGear(team, finalClass);
            if (itemList != null) {
                for (int i = 0; i < itemList.func_74745_c(); i++) {
                    NBTTagCompound itemTag = itemList.func_150305_b(i);
                    // Each saved item tag holds its own slot number under "SlotIndex", and the
                    // ItemStack is built from that same tag.
                    int slot = itemTag.func_74771_c("SlotIndex");
                    ItemStack stack = new ItemStack(itemTag);
                    player.field_71071_by.func_70299_a(slot, stack);
                }
            }
            player.field_71069_bz.func_75142_b();

            world.func_73046_m().func_184103_al().func_148539_a(
                    new TextComponentTranslation("message.class.assigned_broadcast", player.func_70005_c_(), finalClass)
            );
        }
    }

    /**
     * Gives Free For All gear to every player it is given, without checking whether the class
     * system is enabled. Classes are not kept unique here, so any number of players can share one
     * class.
     */
    private void distributeFFAGear(World world, List<EntityPlayerMP> players) {
        ModWorldData data = ModWorldData.get(world);
        for (EntityPlayerMP player : players) {
            player.field_71071_by.func_174888_l();

            String className = data.getPlayerClass(player.func_110124_au());
            // RANDOM, null or an empty class becomes one of the five at random. Any other stored
            // string is passed to getClassGear unchanged.
            if ("RANDOM".equals(className) || className == null || className.isEmpty()) {
                String[] defaultClasses = {"RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER"};
                className = defaultClasses[world.field_73012_v.nextInt(defaultClasses.length)];
            }

            String team = data.getPlayerTeam(player.func_110124_au());
            // Any team other than T or KT, including null, uses the T loadout.
            if (!"T".equals(team) && !"KT".equals(team)) {
                team = "T"; // Players without a team get the T loadout
            }

            NBTTagList itemList = data.getClassGear(team, className);
            if (itemList != null) {
                for (int i = 0; i < itemList.func_74745_c(); i++) {
                    NBTTagCompound itemTag = itemList.func_150305_b(i);
                    int slot = itemTag.func_74771_c("SlotIndex");
                    ItemStack stack = new ItemStack(itemTag);
                    player.field_71071_by.func_70299_a(slot, stack);
                }
            }
            player.field_71069_bz.func_75142_b();

            world.func_73046_m().func_184103_al().func_148539_a(
                    new TextComponentTranslation("message.class.assigned_broadcast", player.func_70005_c_(), className)
            );
        }
    }

    // If FFA mode but not enabled, both the start and the end check fall back to Battle Mode
    private static RoundMode getPlayedMode(ModWorldData data) {
        RoundMode roundMode = data.getRoundMode();
        if (roundMode == RoundMode.FREE_FOR_ALL && !data.isFfaEnabled()) {
            roundMode = RoundMode.BATTLE;
        }
        return roundMode;
    }

    /**
     * Counts the players still alive and ends the round when a win or draw condition is met;
     * otherwise it does nothing.
     */
    public void checkRoundEndConditions(World world, UUID dyingPlayerUUID) {
        if (!roundActive) return;

        ModWorldData data = ModWorldData.get(world);
        RoundMode roundMode = getPlayedMode(data);

        if (roundMode == RoundMode.FREE_FOR_ALL) {
            // Counts only players in activeFFAPlayers, so online players who were not given a
            // spawn never decide the round.
            List<EntityPlayerMP> aliveFFA = new ArrayList<>();
            for (EntityPlayerMP player : world.func_73046_m().func_184103_al().func_181057_v()) {
                if (player.func_110124_au().equals(dyingPlayerUUID)) continue;
                if (!activeFFAPlayers.contains(player.func_110124_au())) continue;
                // A player counts as out when in SPECTATOR mode, flagged by field_70128_L, or when
                // func_110143_aJ is not above zero. The negated comparison means NaN also counts
                // as out.
                if (player.field_71134_c.func_73081_b() == GameType.SPECTATOR || player.field_70128_L || !(player.func_110143_aJ() > 0.0f)) continue;
                aliveFFA.add(player);
            }

            // Two or more survivors means the round goes on.
            if (aliveFFA.size() == 1) {
                // Survivor wins
                world.func_73046_m().func_184103_al().func_148539_a(new TextComponentString("§6" + aliveFFA.get(0).func_70005_c_() + " wins the round!"));
                endRound(world, true);
            } else if (aliveFFA.isEmpty()) {
                // Nobody left
                world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("message.round.draw"));
                endRound(world, false);
            }
        } else {
            // Battle Mode & Bomb Plant Mode
            int aliveT = 0;
            int aliveKT = 0;

            // The dying player is left out by UUID, so they count as out even if their stats have
            // not updated yet.
            for (EntityPlayerMP player : world.func_73046_m().func_184103_al().func_181057_v()) {
                if (player.func_110124_au().equals(dyingPlayerUUID)) continue;
                if (player.field_71134_c.func_73081_b() == GameType.SPECTATOR || player.field_70128_L || !(player.func_110143_aJ() > 0.0f)) continue;

                // Uses getPlayerActiveTeam, so during a round an online player outside both team
                // sets is counted by the team saved in world data.
                String team = getPlayerActiveTeam(player.func_110124_au(), world);
                if ("T".equals(team)) {
                    aliveT++;
                } else if ("KT".equals(team)) {
                    aliveKT++;
                }
            }

            // Example: zero T alive and two KT alive. This is a KT win in Battle or when no bomb
            // was placed. In Bomb Plant with a bomb in place, this check leaves the round running.
            if (aliveKT == 0 && aliveT > 0) {
                // T wins
                world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("message.round.t_win_elimination"));
                endRound(world, false);
            } else if (aliveT == 0 && aliveKT > 0) {
                // KT wins in battle mode or when no bomb is placed
                if (roundMode == RoundMode.BATTLE || activeBombPos == null) {
                    world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("message.round.kt_win_elimination"));
                    endRound(world, true);
                }
            } else if (aliveT == 0 && aliveKT == 0) {
                // Draw
                world.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("message.round.draw"));
                endRound(world, false);
            }
        }
    }

    /**
     * Returns the team assigned for the round while one is running. Otherwise, or for a player on
     * neither team, it returns the team saved in ModWorldData, which may be null.
     */
    public String getPlayerActiveTeam(UUID uuid, World world) {
        if (!roundActive) {
            // Chosen team from world data
            return ModWorldData.get(world).getPlayerTeam(uuid);
        } else {
            // Round active: use assigned team strictly
            if (activeTPlayers.contains(uuid)) {
                return "T";
            } else if (activeKTPlayers.contains(uuid)) {
                return "KT";
            } else {
                // Players outside the round fall back to their chosen team
                return ModWorldData.get(world).getPlayerTeam(uuid);
            }
        }
    }
}
