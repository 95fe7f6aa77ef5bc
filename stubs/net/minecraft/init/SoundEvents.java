// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187561_bM = sound("block.glass.break");
    public static final SoundEvent field_187891_gV = sound("block.wood_pressureplate.click_on");
    public static final SoundEvent field_187909_gi = sound("ui.button.click");

    private static SoundEvent sound(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return new SoundEvent(id).setRegistryName(id);
    }
}
