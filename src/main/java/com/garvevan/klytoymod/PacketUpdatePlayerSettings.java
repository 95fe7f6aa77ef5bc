/*
 * Carries an operator's request to change another player's team, class, or both, with the player
 * given as a UUID string. Ids travel as ints and are turned into names on the server. The handler
 * checks the sender's permission, queues the work on the server thread, and parses the UUID. It
 * then records each changed field in the world save and reports each change back to the sender in
 * chat. A value of -1 in either field leaves that setting unchanged.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdatePlayerSettings implements IMessage {

    /**
     * Kept as a string on the wire; the handler parses it and silently drops the whole request if
     * parsing fails.
     */
    private String playerUuidStr;
    private int teamId; // 0 = T, 1 = KT, 2 = RANDOM, -1 = Unchanged
    private int classId; // 0 = RANGER, 1 = HEAVY, 2 = ASSAULT, 3 = MEDIC, 4 = SNIPER, 5 = RANDOM, -1 = Unchanged

    public PacketUpdatePlayerSettings() {}

    public PacketUpdatePlayerSettings(UUID uuid, int teamId, int classId) {
        this.playerUuidStr = uuid.toString();
        this.teamId = teamId;
        this.classId = classId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.playerUuidStr = ByteBufUtils.readUTF8String(buf);
        this.teamId = buf.readInt();
        this.classId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, playerUuidStr);
        buf.writeInt(teamId);
        buf.writeInt(classId);
    }

    public static class Handler implements IMessageHandler<PacketUpdatePlayerSettings, IMessage> {
        /**
         * Indexed directly by classId, so this order must match the ids listed on the field; for
         * example, id 3 gives "MEDIC".
         */
        private static final String[] CLASSES = {"RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER", "RANDOM"};

        @Override
        public IMessage onMessage(PacketUpdatePlayerSettings message, MessageContext ctx) {
            EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
            // Teams and classes are set from here by operators only, as with /ModTeam.
            if (!sender.func_70003_b(2, "")) {
                return null;
            }

            sender.func_71121_q().func_152344_a(() -> {
                net.minecraft.world.World world = sender.field_70170_p;
                UUID targetUuid;
                try {
                    targetUuid = UUID.fromString(message.playerUuidStr);
                } catch (IllegalArgumentException e) {
                    return;
                }

                // The target need not be online. A null lookup still lets the settings be stored,
                // and the chat messages then show the UUID instead of a name.
                EntityPlayerMP target = (EntityPlayerMP) world.func_152378_a(targetUuid);
                String targetName = target != null ? target.func_70005_c_() : targetUuid.toString();
                ModWorldData data = ModWorldData.get(world);

                if (message.teamId != -1) {
                    // Any teamId other than -1, 0 or 1 is stored as "RANDOM"; for example, both 2
                    // and 7 give "RANDOM".
                    String team = (message.teamId == 0) ? "T" : (message.teamId == 1) ? "KT" : "RANDOM";
                    data.setPlayerTeam(targetUuid, team);
                    sender.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] Set team of " + targetName + " to " + team));
                }

                if (message.classId != -1) {
                    String className = CLASSES[message.classId];
                    data.setPlayerClass(targetUuid, className);
                    sender.func_145747_a(new net.minecraft.util.text.TextComponentString("§a[Rule Editor] Set class of " + targetName + " to " + className));
                }
            });
            return null;
        }
    }
}
