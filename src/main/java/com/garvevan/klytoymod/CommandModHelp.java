/*
 * The modhelp command sends seven fixed translation keys in order: a header, one line each for
 * modteam, modclass, modclass save, round and bombspeed, and one for help itself. Its arguments
 * are ignored.
 */
package com.garvevan.klytoymod;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandModHelp extends CommandBase {
    @Override
    public String func_71517_b() { return "modhelp"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.modhelp.usage"; }

    @Override
    public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The order of these calls is the order in which the lines appear to the sender.
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.header"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.modteam"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.modclass"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.modclass_save"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.round"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.bombspeed"));
        sender.func_145747_a(new TextComponentTranslation("commands.modhelp.help"));
    }
}
