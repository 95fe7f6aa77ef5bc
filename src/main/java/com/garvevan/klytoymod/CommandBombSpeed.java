/*
 * The bombSpeed command takes one integer, stores it in ModWorldData for the sender's world as the
 * bomb fuse length in seconds, and echoes the value back to the sender.
 */
package com.garvevan.klytoymod;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandBombSpeed extends CommandBase {
    @Override
    public String func_71517_b() { return "bombSpeed"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.bombspeed.usage"; }

    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new CommandException(func_71518_a(sender));
        }
        // The value is read with the bounds 1 and 3600 passed in, so it can be at most one hour; a
        // missing argument throws the usage key before anything is saved.
        int seconds = func_175764_a(args[0], 1, 3600);
        ModWorldData.get(sender.func_130014_f_()).setBombFuseSeconds(seconds);
        sender.func_145747_a(new TextComponentTranslation("commands.bombspeed.success", seconds));
    }
}
