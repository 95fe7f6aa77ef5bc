// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** Saved data kept in memory for the life of the world. */
public class MapStorage {
    private final Map<String, WorldSavedData> loadedData = new HashMap<>();

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String dataIdentifier) {
        // The class is ignored and nothing is read from disk, so an id not put in memory gives
        // null. The game tries to load that id from its save file.
        return loadedData.get(dataIdentifier);
    }

    public void func_75745_a(String dataIdentifier, WorldSavedData data) {
        loadedData.put(dataIdentifier, data);
    }
}
