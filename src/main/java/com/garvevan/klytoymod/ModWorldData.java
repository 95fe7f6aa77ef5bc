/*
 * Keeps per-world game setup in one saved-data object: tech block positions with role and region,
 * each player's team and class, saved kits keyed by team and class, destructible blocks with their
 * original state, and round settings. get fetches this object from the world's map storage, or
 * registers a new one. Each setter marks it dirty so the game writes it out through the NBT save
 * method, and the load method rebuilds every map from the same tags. restoreDestructibles uses the
 * stored original states and tile entity snapshots to rebuild broken blocks on the server.
 */
package com.garvevan.klytoymod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class ModWorldData extends WorldSavedData {
    /**
     * Key under which map storage saves and finds this data; get and the no-argument constructor
     * must use the same name, or a load would not find the saved instance.
     */
    private static final String DATA_NAME = "the_vast_sky_world_data";

    // Lớp đại diện cho 1 Tech Block mang thêm nhãn Vùng (Region)
    public static class TechBlockEntry {
        /**
         * Saved and loaded by ordinal, so the role's position in the enum is what persists.
         */
        public BlockTeh.Role role;
        /**
         * Region 1 is used when no region is given, and when a saved tag has no Region key.
         */
        public int regionId;

        public TechBlockEntry(BlockTeh.Role role, int regionId) {
            this.role = role;
            this.regionId = regionId;
        }
    }

    // Map lưu trữ Tech Block: Tọa độ -> Vai trò + Vùng
    private final Map<BlockPos, TechBlockEntry> techBlocks = new HashMap<>();
    
    // Map lưu trữ Team của từng người chơi
    private final Map<UUID, String> playerTeams = new HashMap<>();

    // Map lưu trữ Class của từng người chơi
    private final Map<UUID, String> playerClasses = new HashMap<>();

    // Map lưu trữ Trang bị của từng Class (key: Team_Class, ví dụ: "T_RANGER" -> NBTTagList danh sách item)
    private final Map<String, NBTTagList> classGears = new HashMap<>();

    // Lớp đại diện cho 1 khối Phá Hủy Được (Destructible)
    public static class DestructibleBlockEntry {
        public int groupId;
        public int level;
        /**
         * Block state put back by restoreDestructibles; saved as a block-state tag.
         */
        public IBlockState originalState;
        /**
         * Set through setDestructibleDestroyed and cleared by restoreDestructibles once the block
         * is rebuilt.
         */
        public boolean isDestroyed;
        /**
         * Null when the block had no tile entity at registration; the snapshot is taken once, in
         * addDestructible.
         */
        public NBTTagCompound tileEntityNBT; // Lưu lại TileEntity nếu có (Lò/Rương)

        public DestructibleBlockEntry(int groupId, int level, IBlockState originalState, boolean isDestroyed, NBTTagCompound tileEntityNBT) {
            this.groupId = groupId;
            this.level = level;
            this.originalState = originalState;
            this.isDestroyed = isDestroyed;
            this.tileEntityNBT = tileEntityNBT;
        }
    }

    // Map lưu trữ các khối Phá Hủy: Tọa độ -> Thông tin chi tiết
    private final Map<BlockPos, DestructibleBlockEntry> destructibles = new HashMap<>();

    // Cấu hình đồng hồ đếm ngược đặt bom
    private int bombFuseSeconds = 40;

    // Chế độ trận đấu
    private RoundMode roundMode = RoundMode.BOMB_PLANT;

    // Hệ thống class được bật/tắt
    private boolean isClassSystemEnabled = true;

    // Chế độ toàn bản đồ FFA (Free For All) được bật/tắt
    private boolean isFfaEnabled = true;

    public ModWorldData() {
        super(DATA_NAME);
    }

    /**
     * Map storage builds loaded instances through a constructor taking the key name, so saved data
     * could not load without this one.
     */
    public ModWorldData(String name) {
        super(name);
    }

    /**
     * Looks up the instance under DATA_NAME, loading it from disk if needed; when none exists it
     * registers a new one, so later changes are saved with the world.
     */
    public static ModWorldData get(World world) {
        MapStorage storage = world.func_175693_T();
        if (storage == null) return new ModWorldData(); // Không có storage: trả về bản tạm, không lưu
        ModWorldData instance = (ModWorldData) storage.func_75742_a(ModWorldData.class, DATA_NAME);
        if (instance == null) {
            instance = new ModWorldData();
            storage.func_75745_a(DATA_NAME, instance);
        }
        return instance;
    }

    /**
     * Returns the live map: edits made through it do not mark the data dirty and are only saved if
     * some other change does.
     */
    public Map<BlockPos, TechBlockEntry> getTechBlocks() {
        return techBlocks;
    }

    /**
     * Puts the block in region 1, replacing any role and region already stored at pos.
     */
    public void addTechBlock(BlockPos pos, BlockTeh.Role role) {
        addTechBlock(pos, role, 1); // Mặc định là vùng 1 nếu không chỉ định
    }

    /**
     * Replaces any existing entry at pos and marks the data dirty so the change is written on the
     * next save.
     */
    public void addTechBlock(BlockPos pos, BlockTeh.Role role, int regionId) {
        techBlocks.put(pos, new TechBlockEntry(role, regionId));
        this.func_76185_a(); // Đánh dấu dữ liệu cần lưu lại
    }

    /**
     * Marks dirty only when an entry was actually removed, so removing an unknown position does
     * not force a save.
     */
    public void removeTechBlock(BlockPos pos) {
        if (techBlocks.containsKey(pos)) {
            techBlocks.remove(pos);
            this.func_76185_a(); // Đánh dấu dữ liệu cần lưu lại
        }
    }

    /**
     * Same effect as the three-argument addTechBlock: a new entry replaces any existing one at
     * pos.
     */
    public void setTechBlock(BlockPos pos, BlockTeh.Role role, int regionId) {
        techBlocks.put(pos, new TechBlockEntry(role, regionId));
        this.func_76185_a(); // Đánh dấu dữ liệu cần lưu lại
    }

    /**
     * Changes only the role. An entry in region 3 stays in region 3, and a position with no entry
     * gets region 1.
     */
    public void setTechBlockRole(BlockPos pos, BlockTeh.Role role) {
        TechBlockEntry existing = techBlocks.get(pos);
        int rId = existing != null ? existing.regionId : 1;
        setTechBlock(pos, role, rId);
    }

    public Map<UUID, String> getPlayerTeams() {
        return playerTeams;
    }

    /**
     * Null or empty removes the player's team; any other name is stored upper-cased, so "kt"
     * becomes "KT". Marks dirty in both cases, even when nothing was removed.
     */
    public void setPlayerTeam(UUID playerUUID, String team) {
        if (team == null || team.isEmpty()) {
            playerTeams.remove(playerUUID);
        } else {
            playerTeams.put(playerUUID, team.toUpperCase());
        }
        this.func_76185_a(); // Đánh dấu dữ liệu cần lưu lại
    }

    /**
     * Null when the player has no team.
     */
    public String getPlayerTeam(UUID playerUUID) {
        return playerTeams.get(playerUUID);
    }

    public Map<UUID, String> getPlayerClasses() {
        return playerClasses;
    }

    /**
     * Same rule as setPlayerTeam: null or empty clears the class, anything else is stored
     * upper-cased.
     */
    public void setPlayerClass(UUID playerUUID, String className) {
        if (className == null || className.isEmpty()) {
            playerClasses.remove(playerUUID);
        } else {
            playerClasses.put(playerUUID, className.toUpperCase());
        }
        this.func_76185_a();
    }

    public String getPlayerClass(UUID playerUUID) {
        String className = playerClasses.get(playerUUID);
        // A player with no stored class reads as "RANDOM", so this never returns null; the default
        // is not written into the map.
        return className == null ? "RANDOM" : className;
    }

    /**
     * Key is TEAM_CLASS upper-cased: ("t", "ranger") gives "T_RANGER", so lookups ignore case. The
     * list is stored as passed, not copied here, and replaces any earlier kit for that key.
     */
    public void setClassGear(String team, String className, NBTTagList items) {
        String key = team.toUpperCase() + "_" + className.toUpperCase();
        classGears.put(key, items);
        this.func_76185_a();
    }

    /**
     * Builds the same key as setClassGear; returns null when no kit was saved for that team and
     * class.
     */
    public NBTTagList getClassGear(String team, String className) {
        String key = team.toUpperCase() + "_" + className.toUpperCase();
        return classGears.get(key);
    }

    public int getBombFuseSeconds() {
        return bombFuseSeconds;
    }

    /**
     * Stored as given, with no range check; a save without this key loads as 40.
     */
    public void setBombFuseSeconds(int seconds) {
        this.bombFuseSeconds = seconds;
        this.func_76185_a();
    }

    public RoundMode getRoundMode() {
        return roundMode;
    }

    /**
     * Persisted by ordinal in the save method.
     */
    public void setRoundMode(RoundMode roundMode) {
        this.roundMode = roundMode;
        this.func_76185_a();
    }

    public boolean isClassSystemEnabled() {
        return isClassSystemEnabled;
    }

    public void setClassSystemEnabled(boolean enabled) {
        this.isClassSystemEnabled = enabled;
        this.func_76185_a();
    }

    public boolean isFfaEnabled() {
        return isFfaEnabled;
    }

    public void setFfaEnabled(boolean enabled) {
        this.isFfaEnabled = enabled;
        this.func_76185_a();
    }

    public Map<BlockPos, DestructibleBlockEntry> getDestructibles() {
        return destructibles;
    }

    /**
     * Snapshots the block's tile entity now, if it has one, so restore can refill chest or furnace
     * contents as they were at registration. The state comes from the caller, not from the world.
     * The entry starts not destroyed and overwrites any entry at pos.
     */
    public void addDestructible(World world, BlockPos pos, int groupId, int level, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        NBTTagCompound teNBT = null;
        if (te != null) {
            teNBT = new NBTTagCompound();
            te.func_189515_b(teNBT);
        }
        destructibles.put(pos, new DestructibleBlockEntry(groupId, level, state, false, teNBT));
        this.func_76185_a();
    }

    /**
     * Like removeTechBlock, marks dirty only when an entry was removed.
     */
    public void removeDestructible(BlockPos pos) {
        if (destructibles.containsKey(pos)) {
            destructibles.remove(pos);
            this.func_76185_a();
        }
    }

    /**
     * Unregistered positions are ignored; only an existing entry's flag changes and marks the data
     * dirty.
     */
    public void setDestructibleDestroyed(BlockPos pos, boolean destroyed) {
        DestructibleBlockEntry entry = destructibles.get(pos);
        if (entry != null) {
            entry.isDestroyed = destroyed;
            this.func_76185_a();
        }
    }

    // Đặt lại các khối bị phá về trạng thái gốc (chỉ ở Server)
    public void restoreDestructibles(World world) {
        // On a client world this returns at once, so blocks are set only by the server.
        if (world.field_72995_K) return; // Chỉ thực hiện ở SERVER

        boolean changed = false;
        for (Map.Entry<BlockPos, DestructibleBlockEntry> entry : destructibles.entrySet()) {
            BlockPos pos = entry.getKey();
            DestructibleBlockEntry destructible = entry.getValue();

            // Nếu khối đã bị phá (được đánh dấu, đang là không khí, hoặc đang là Destructible Glass)
            if (destructible.isDestroyed || world.func_175623_d(pos) || world.func_180495_p(pos).func_177230_c() == ModBlocks.DESTRUCTIBLE_GLASS) {
                // A block counts as broken when flagged, when it is now air, or when it is
                // currently destructible glass, so a block broken without setDestructibleDestroyed
                // is still rebuilt. Flag 3 notifies neighbours and sends the change to clients.
                world.func_180501_a(pos, destructible.originalState, 3);

                // Khôi phục TileEntity NBT (Nội dung rương/lò)
                if (destructible.tileEntityNBT != null) {
                    // Reads the tile entity that setting the original state created; if the
                    // restored state has none, the snapshot is not applied.
                    TileEntity te = world.func_175625_s(pos);
                    if (te != null) {
                        // The snapshot's x, y and z are overwritten with pos before loading,
                        // because a tile entity also reads its position from these tags. This
                        // writes into the stored snapshot itself.
                        destructible.tileEntityNBT.func_74768_a("x", pos.func_177958_n());
                        destructible.tileEntityNBT.func_74768_a("y", pos.func_177956_o());
                        destructible.tileEntityNBT.func_74768_a("z", pos.func_177952_p());
                        te.func_145839_a(destructible.tileEntityNBT);
                        te.func_70296_d(); // Lưu vào chunk
                        IBlockState state = world.func_180495_p(pos);
                        // Sends the unchanged state to clients again so they receive the refreshed
                        // tile entity contents.
                        world.func_184138_a(pos, state, state, 3);
                    }
                }

                // Cleared for every rebuilt entry, whether it was found by its flag or by the
                // world check.
                destructible.isDestroyed = false;
                changed = true;
            }
        }
        // Marks dirty once after the loop, and only if at least one block was rebuilt.
        if (changed) {
            this.func_76185_a();
        }
    }

    /**
     * Returns one more than the largest group id in use, or 1 when there are no destructibles.
     * Groups 2 and 5 give 6. A removed id is only handed out again if it was the largest.
     */
    public int getNextGroupId() {
        int max = 0;
        for (DestructibleBlockEntry entry : destructibles.values()) {
            if (entry.groupId > max) {
                max = entry.groupId;
            }
        }
        return max + 1;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Clears every map first so that loading replaces, rather than merges with, what this
        // instance already held.
        techBlocks.clear();
        playerTeams.clear();
        playerClasses.clear();
        classGears.clear();
        destructibles.clear();

        // 1. Đọc cấu hình hệ thống game
        this.bombFuseSeconds = nbt.func_74764_b("BombFuseSeconds") ? nbt.func_74762_e("BombFuseSeconds") : 40;
        // Enums are stored by ordinal, and the modulo wraps an out-of-range ordinal onto a valid
        // one: with four modes, a stored 5 loads as the second mode.
        this.roundMode = nbt.func_74764_b("RoundMode") ? RoundMode.values()[nbt.func_74762_e("RoundMode") % RoundMode.values().length] : RoundMode.BOMB_PLANT;
        this.isClassSystemEnabled = nbt.func_74764_b("ClassSystemEnabled") ? nbt.func_74767_n("ClassSystemEnabled") : true;
        this.isFfaEnabled = nbt.func_74764_b("FfaEnabled") ? nbt.func_74767_n("FfaEnabled") : true;

        // 2. Đọc Tech Blocks
        if (nbt.func_74764_b("TechBlocks")) {
            // Tag type 10 selects compound entries.
            NBTTagList list = nbt.func_150295_c("TechBlocks", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                BlockPos pos = new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
                int roleIdx = tag.func_74762_e("Role");
                // Same ordinal wrap as RoundMode, applied to roles.
                BlockTeh.Role role = BlockTeh.Role.values()[roleIdx % BlockTeh.Role.values().length];
                // Entries saved without a Region load into region 1.
                int regionId = tag.func_74764_b("Region") ? tag.func_74762_e("Region") : 1;
                techBlocks.put(pos, new TechBlockEntry(role, regionId));
            }
        }

        // 3. Đọc Team người chơi
        if (nbt.func_74764_b("PlayerTeams")) {
            NBTTagList list = nbt.func_150295_c("PlayerTeams", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                try {
                    // A string that is not a valid UUID throws IllegalArgumentException; only that
                    // entry is logged and skipped, and the rest still load.
                    UUID uuid = UUID.fromString(tag.func_74779_i("UUID"));
                    String team = tag.func_74779_i("Team");
                    // Stored as read; setPlayerTeam had already upper-cased the name before it was
                    // saved.
                    playerTeams.put(uuid, team);
                } catch (IllegalArgumentException e) {
                    GarvevanMod.logger.error("Failed to load player UUID from NBT: " + tag.func_74779_i("UUID"));
                }
            }
        }

        // 4. Đọc chọn lớp của người chơi
        if (nbt.func_74764_b("PlayerClasses")) {
            NBTTagList list = nbt.func_150295_c("PlayerClasses", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                try {
                    UUID uuid = UUID.fromString(tag.func_74779_i("UUID"));
                    String className = tag.func_74779_i("Class");
                    playerClasses.put(uuid, className);
                } catch (IllegalArgumentException e) {
                    GarvevanMod.logger.error("Failed to load player class UUID from NBT: " + tag.func_74779_i("UUID"));
                }
            }
        }

        // 5. Đọc trang bị/vật phẩm của class
        if (nbt.func_74764_b("ClassGears")) {
            NBTTagList list = nbt.func_150295_c("ClassGears", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                // The combined TEAM_CLASS key from setClassGear, kept as saved.
                String key = tag.func_74779_i("Key");
                NBTTagList items = tag.func_150295_c("Items", 10);
                classGears.put(key, items);
            }
        }

        // 6. Đọc Destructibles (Các khối có thể phá hủy)
        if (nbt.func_74764_b("Destructibles")) {
            NBTTagList list = nbt.func_150295_c("Destructibles", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                BlockPos pos = new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
                int groupId = tag.func_74762_e("GroupId");
                int level = tag.func_74762_e("Level");
                // Rebuilds the original block state from its saved tag.
                IBlockState state = NBTUtil.func_190008_d(tag.func_74775_l("OriginalState"));
                boolean isDestroyed = tag.func_74767_n("IsDestroyed");
                // A missing TeNBT tag means the block had no tile entity, which matches the save
                // method writing that tag only when a snapshot exists.
                NBTTagCompound teNBT = tag.func_74764_b("TeNBT") ? tag.func_74775_l("TeNBT") : null;
                destructibles.put(pos, new DestructibleBlockEntry(groupId, level, state, isDestroyed, teNBT));
            }
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        // 1. Ghi cấu hình hệ thống game
        compound.func_74768_a("BombFuseSeconds", bombFuseSeconds);
        // Because enums are saved by ordinal, reordering or inserting constants in RoundMode or
        // Role changes what existing saves load as.
        compound.func_74768_a("RoundMode", roundMode.ordinal());
        compound.func_74757_a("ClassSystemEnabled", isClassSystemEnabled);
        compound.func_74757_a("FfaEnabled", isFfaEnabled);

        // 2. Ghi Tech Blocks
        NBTTagList techList = new NBTTagList();
        for (Map.Entry<BlockPos, TechBlockEntry> entry : techBlocks.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("X", entry.getKey().func_177958_n());
            tag.func_74768_a("Y", entry.getKey().func_177956_o());
            tag.func_74768_a("Z", entry.getKey().func_177952_p());
            tag.func_74768_a("Role", entry.getValue().role.ordinal());
            // Region is always written, so only saves without it rely on the default of 1.
            tag.func_74768_a("Region", entry.getValue().regionId);
            techList.func_74742_a(tag);
        }
        compound.func_74782_a("TechBlocks", techList);

        // 3. Ghi Team người chơi
        NBTTagList teamList = new NBTTagList();
        for (Map.Entry<UUID, String> entry : playerTeams.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            // UUIDs are written as strings and parsed back with UUID.fromString on load.
            tag.func_74778_a("UUID", entry.getKey().toString());
            tag.func_74778_a("Team", entry.getValue());
            teamList.func_74742_a(tag);
        }
        compound.func_74782_a("PlayerTeams", teamList);

        // 4. Ghi chọn lớp của người chơi
        NBTTagList classList = new NBTTagList();
        for (Map.Entry<UUID, String> entry : playerClasses.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("UUID", entry.getKey().toString());
            tag.func_74778_a("Class", entry.getValue());
            classList.func_74742_a(tag);
        }
        compound.func_74782_a("PlayerClasses", classList);

        // 5. Ghi trang bị/vật phẩm của class
        NBTTagList gearList = new NBTTagList();
        for (Map.Entry<String, NBTTagList> entry : classGears.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Key", entry.getKey());
            // The kit list is attached as it is held in the map.
            tag.func_74782_a("Items", entry.getValue());
            gearList.func_74742_a(tag);
        }
        compound.func_74782_a("ClassGears", gearList);

        // 6. Ghi Destructibles
        NBTTagList destList = new NBTTagList();
        for (Map.Entry<BlockPos, DestructibleBlockEntry> entry : destructibles.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("X", entry.getKey().func_177958_n());
            tag.func_74768_a("Y", entry.getKey().func_177956_o());
            tag.func_74768_a("Z", entry.getKey().func_177952_p());
            tag.func_74768_a("GroupId", entry.getValue().groupId);
            tag.func_74768_a("Level", entry.getValue().level);
            NBTTagCompound stateTag = new NBTTagCompound();
            // Stores the block state in tag form, the form the load method reads back.
            NBTUtil.func_190009_a(stateTag, entry.getValue().originalState);
            tag.func_74782_a("OriginalState", stateTag);
            tag.func_74757_a("IsDestroyed", entry.getValue().isDestroyed);
            // TeNBT is left out when there is no snapshot, so the load method reads its absence as
            // null.
            if (entry.getValue().tileEntityNBT != null) {
                tag.func_74782_a("TeNBT", entry.getValue().tileEntityNBT);
            }
            destList.func_74742_a(tag);
        }
        compound.func_74782_a("Destructibles", destList);

        // Returns the same compound it was given, now filled.
        return compound;
    }
}
