// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** How fast the player digs the block; handlers may change the new speed. */
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final float originalSpeed;
        private float newSpeed;
        private final BlockPos pos;

        /**
         * No block state is carried. Forge's BreakSpeed has one.
         */
        public BreakSpeed(EntityPlayer player, float original, BlockPos pos) {
            super(player);
            this.originalSpeed = original;
            this.newSpeed = original;
            this.pos = pos;
        }

        public float getOriginalSpeed() { return originalSpeed; }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }

        public BlockPos getPos() { return pos; }
    }
}
