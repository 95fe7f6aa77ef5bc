// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.util.ResourceLocation;

/** Entries by registry name; what the game does on registering is handed to onAdd. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Consumer<V> onAdd;

    public ForgeRegistry(Consumer<V> onAdd) {
        this.onAdd = onAdd;
    }

    @Override
    public void register(V value) {
        entries.put(value.getRegistryName(), value);
        onAdd.accept(value);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) register(value);
    }

    public V getValue(ResourceLocation name) { return entries.get(name); }
}
