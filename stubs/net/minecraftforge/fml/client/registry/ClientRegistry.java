// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileEntityClass, TileEntitySpecialRenderer<? super T> specialRenderer) {
        RENDERERS.put(tileEntityClass, specialRenderer);
    }

    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> TileEntitySpecialRenderer<T> getRenderer(Class<T> tileEntityClass) {
        // Only an exact class match is found. The game's renderer dispatcher falls back to a
        // superclass's renderer.
        return (TileEntitySpecialRenderer<T>) RENDERERS.get(tileEntityClass);
    }
}
