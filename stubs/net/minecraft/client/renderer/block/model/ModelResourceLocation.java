// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variantIn) {
        super(location.getResourceDomain(), location.getResourcePath());
        // Kept as given; the game lowercases it.
        this.variant = variantIn;
    }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
