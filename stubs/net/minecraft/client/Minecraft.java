// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;

/** The client: its world, its player and the screen it shows. Nothing is drawn. */
public class Minecraft implements IThreadListener {
    public static final int SCREEN_WIDTH = 480;
    public static final int SCREEN_HEIGHT = 320;
    private static final Minecraft INSTANCE = new Minecraft();

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen currentScreen;
    public final FontRenderer fontRenderer = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher();
    private NetHandlerPlayClient connection;

    public static Minecraft func_71410_x() { return INSTANCE; }

    /** Joins the integrated server's world as the given player; null leaves it. */
    public void loadWorld(@Nullable MinecraftServer server, @Nullable WorldClient world, @Nullable EntityPlayerSP player) {
        func_147108_a(null);
        this.field_71441_e = world;
        this.field_71439_g = player;
        this.connection = server == null ? null : new NetHandlerPlayClient(server);
    }

    /** Closes the shown screen and shows this one, sized to the window. */
    public void func_147108_a(@Nullable GuiScreen guiScreenIn) {
        // Screens get a fixed size and null shows nothing; the game scales to the window and shows
        // its main menu without a world.
        if (currentScreen != null) currentScreen.func_146281_b();
        currentScreen = guiScreenIn;
        if (guiScreenIn != null) guiScreenIn.setWorldAndResolution(this, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    public TextureManager func_110434_K() { return textureManager; }

    @Nullable
    public NetHandlerPlayClient func_147114_u() { return connection; }

    public BlockRendererDispatcher func_175602_ab() { return blockRenderDispatcher; }

    public static boolean func_71379_u() { return true; }
}
