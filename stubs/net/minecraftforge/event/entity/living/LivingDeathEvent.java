// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    /**
     * No damage source is kept. Forge's event carries one.
     */
    public LivingDeathEvent(EntityLivingBase entity) {
        super(entity);
    }
}
