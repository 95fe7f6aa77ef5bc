// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The integrated server: one world, its players and its commands. It is also the console. */
public class MinecraftServer implements ICommandSender {
    private final PlayerList playerList = new PlayerList(this);
    private final CommandHandler commandManager = new CommandHandler(this);
    private final WorldServer world = new WorldServer(this);

    public PlayerList func_184103_al() { return playerList; }

    public CommandHandler getCommandManager() { return commandManager; }

    public WorldServer getWorld() { return world; }

    public String[] func_71213_z() {
        String[] names = new String[playerList.func_181057_v().size()];
        for (int i = 0; i < names.length; i++) names[i] = playerList.func_181057_v().get(i).func_70005_c_();
        return names;
    }

    @Override
    public String func_70005_c_() { return "Server"; }

    @Override
    public void func_145747_a(ITextComponent component) {
        // Printed to standard output with a prefix and § codes stripped; the game writes the text
        // to its log.
        System.out.println("[Server] " + component.getUnformattedText().replaceAll("§.", ""));
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return true; }

    @Override
    public World func_130014_f_() { return world; }
}
