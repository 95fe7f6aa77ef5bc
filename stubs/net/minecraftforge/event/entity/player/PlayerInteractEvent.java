// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;
    @Nullable
    private final EnumFacing face;

    private PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, @Nullable EnumFacing face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public BlockPos getPos() { return pos; }

    @Nullable
    public EnumFacing getFace() { return face; }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    /**
     * An empty body in this stub; Forge keeps the result and gives it back as the interaction's
     * outcome when the event is cancelled.
     */
    public void setCancellationResult(EnumActionResult result) {}

    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face) {
            super(player, EnumHand.MAIN_HAND, pos, face);
        }
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
            super(player, hand, pos, face);
        }
    }
}
