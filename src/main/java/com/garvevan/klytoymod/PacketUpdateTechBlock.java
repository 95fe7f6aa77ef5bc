/*
 * Carries an operator's choice of role and region for a BlockTeh at a given position. The position
 * travels as one long, followed by role and region as ints. After the permission check, the
 * handler works on the server thread and acts only if the position is loaded and still holds that
 * block type. It then sets the block's ROLE property to the enum value at index role. Finally it
 * records the position, role and region in the world save.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdateTechBlock implements IMessage {

    private BlockPos pos;
    /**
     * Used as an index into BlockTeh.Role values, so its meaning depends on the enum's declaration
     * order.
     */
    private int role;
    private int regionId;

    public PacketUpdateTechBlock() {}

    public PacketUpdateTechBlock(BlockPos pos, int role, int regionId) {
        this.pos = pos;
        this.role = role;
        this.regionId = regionId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.role = buf.readInt();
        this.regionId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(this.pos.func_177986_g());
        buf.writeInt(this.role);
        buf.writeInt(this.regionId);
    }

    public static class Handler implements IMessageHandler<PacketUpdateTechBlock, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateTechBlock message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Spawns and plant sites are set by operators only, as rounds are started.
            if (!player.func_70003_b(2, "")) {
                return null;
            }
            WorldServer world = player.func_71121_q();
            
            world.func_152344_a(() -> {
                BlockPos pos = message.pos;
                // A position that is not loaded, or that no longer holds this block type, is
                // ignored, so neither the world nor the save changes.
                if (world.func_175667_e(pos)) {
                    net.minecraft.block.state.IBlockState state = world.func_180495_p(pos);
                    if (state.func_177230_c() instanceof BlockTeh) {
                        // Perbarui visual / TileEntity State
                        BlockTeh.Role roleEnum = BlockTeh.Role.values()[message.role];
                        world.func_180501_a(pos, state.func_177226_a(BlockTeh.ROLE, roleEnum), 3);
                        
                        // Simpan ke ModWorldData
                        ModWorldData.get(world).setTechBlock(pos, roleEnum, message.regionId);
                    }
                }
            });
            return null;
        }
    }
}
