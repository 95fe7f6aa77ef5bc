/*
 * The mrepair command asks ModWorldData for the sender's world to restore its destructible blocks
 * in that same world, then sends a success message; it reads no arguments.
 */
package com.garvevan.klytoymod;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandMRepair extends CommandBase {
    @Override
    public String func_71517_b() { return "mrepair"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.mrepair.usage"; }

    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The same world object is used both to fetch the data and as the target of the restore.
        ModWorldData.get(sender.func_130014_f_()).restoreDestructibles(sender.func_130014_f_());
        sender.func_145747_a(new TextComponentTranslation("commands.mrepair.success"));
    }
}
