/*
 * Carries an operator's rule-editor command: an action id plus a fuse length that only action 0
 * reads. The handler checks permission, then on the server thread dispatches by id to the world
 * save or the round manager. The actions are: update the fuse, toggle the round, restore
 * destructible blocks, defuse the live bomb, or step to the next round mode. Most branches report
 * the outcome in chat, and an id outside 0 to 4 does nothing.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdateRules implements IMessage {

    /**
     * Sent with every action but read only when actionId is 0; all other actions ignore it.
     */
    private int bombFuseSeconds;
    private int actionId; // 0 = Update Fuse, 1 = Start/Stop Round, 2 = Restore Blocks, 3 = Defuse Bomb, 4 = Mode Swap

    public PacketUpdateRules() {}

    public PacketUpdateRules(int bombFuseSeconds, int actionId) {
        this.bombFuseSeconds = bombFuseSeconds;
        this.actionId = actionId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.bombFuseSeconds = buf.readInt();
        this.actionId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.bombFuseSeconds);
        buf.writeInt(this.actionId);
    }

    public static class Handler implements IMessageHandler<PacketUpdateRules, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateRules message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The rules are changed by operators only, as with /round and /bombSpeed.
            if (!player.func_70003_b(2, "")) {
                return null;
            }
            player.func_71121_q().func_152344_a(() -> {
                net.minecraft.world.World world = player.field_70170_p;
                
                if (message.actionId == 0) {
                    ModWorldData.get(world).setBombFuseSeconds(message.bombFuseSeconds);
                    player.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] Bomb fuse time updated to " + message.bombFuseSeconds + " seconds."));
                } else if (message.actionId == 1) {
                    // One action id toggles the round: it stops a running round or starts a new
                    // one, and passes the player on to the round manager in both cases.
                    if (RoundManager.getInstance().isRoundActive()) {
                        RoundManager.getInstance().stopRound(world, player);
                    } else {
                        RoundManager.getInstance().startRound(world, player);
                    }
                } else if (message.actionId == 2) {
                    ModWorldData.get(world).restoreDestructibles(world);
                    // The restore changes only server data; the sync then pushes the restored
                    // damage map to every client so their copies match.
                    PacketSyncDestructibles.syncToAll(world);
                    player.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] All destructible blocks restored successfully!"));
                } else if (message.actionId == 3) {
                    net.minecraft.util.math.BlockPos activeBomb = RoundManager.getInstance().getActiveBombPos();
                    if (activeBomb != null) {
                        net.minecraft.tileentity.TileEntity te = world.func_175625_s(activeBomb);
                        if (te instanceof TileEntityBomb) {
                            ((TileEntityBomb) te).defused = true;
                        }
                        world.func_175698_g(activeBomb);
                        RoundManager.getInstance().endRound(world, true);
                        player.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] Active bomb defused successfully!"));
                    } else {
                        player.func_145747_a(new net.minecraft.util.text.TextComponentString("§c[Rule Editor] No active bomb found in the world!"));
                    }
                } else if (message.actionId == 4) {
                    ModWorldData worldData = ModWorldData.get(world);
                    RoundMode currentMode = worldData.getRoundMode();
                    // The mode wraps around. With three modes, ordinal 2 gives (2 + 1) % 3 = 0, so
                    // the last mode cycles back to the first.
                    int nextOrdinal = (currentMode.ordinal() + 1) % RoundMode.values().length;
                    RoundMode nextMode = RoundMode.values()[nextOrdinal];
                    worldData.setRoundMode(nextMode);
                    player.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] Changed round mode to: §6" + nextMode.getDisplayName()));
                }
            });
            return null;
        }
    }
}
