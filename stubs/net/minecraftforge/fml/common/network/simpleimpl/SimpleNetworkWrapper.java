// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One channel in process: a message is written to a buffer, read back into a fresh instance and
 * handed to the handler registered for the other side. Only the local client receives.
 */
public class SimpleNetworkWrapper {
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> serverHandlers = new HashMap<>();
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();
    /**
     * The discriminator is ignored here; Forge writes it with each message to pick the message
     * type on the receiving end.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>) messageHandler.getDeclaredConstructor().newInstance();
            (side == Side.SERVER ? serverHandlers : clientHandlers).put(requestMessageType, handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make handler " + messageHandler, e);
        }
    }

    public boolean isRegistered(Class<?> messageType, Side side) {
        return (side == Side.SERVER ? serverHandlers : clientHandlers).containsKey(messageType);
    }

    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        deliver(message, serverHandlers, new MessageContext(mc.field_71439_g.serverPlayer.field_71135_a, Side.SERVER));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71439_g.serverPlayer == player) {
            deliver(message, clientHandlers, new MessageContext(null, Side.CLIENT));
        }
    }

    public void sendToAll(IMessage message) {
        if (Minecraft.func_71410_x().field_71439_g != null) {
            deliver(message, clientHandlers, new MessageContext(null, Side.CLIENT));
        }
    }

    private void deliver(IMessage message, Map<Class<?>, IMessageHandler<IMessage, ?>> handlers, MessageContext ctx) {
        IMessageHandler<IMessage, ?> handler = handlers.get(message.getClass());
        if (handler == null) throw new IllegalStateException("No " + ctx.side + " handler for " + message.getClass());
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage copy = message.getClass().getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            // The handler's reply is dropped and the handler runs at once on this thread; Forge
            // sends a non-null reply back to the sender and calls handlers on the network thread.
            handler.onMessage(copy, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + message.getClass(), e);
        }
    }
}
