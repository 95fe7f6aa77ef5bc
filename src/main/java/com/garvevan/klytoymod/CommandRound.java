/*
 * The round command takes the action start, stop (or its alias end) or status, matched without
 * regard to case. start and stop check the active flag of RoundManager's instance, then hand it
 * the sender's world and the sender. This way a round cannot be started twice or stopped when none
 * is running. status reports that flag using the same keys the error cases throw. Any other
 * action, or none, throws the usage key.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandRound extends CommandBase {
    @Override
    public String func_71517_b() { return "round"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.round.usage"; }

    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new CommandException(func_71518_a(sender));
        }
        // Lower-casing lets START or Start match the checks below.
        String action = args[0].toLowerCase();

        if ("start".equals(action)) {
            if (RoundManager.getInstance().isRoundActive()) {
                throw new CommandException("commands.round.active");
            }
            RoundManager.getInstance().startRound(sender.func_130014_f_(), sender);
        } else if ("stop".equals(action) || "end".equals(action)) {
            if (!RoundManager.getInstance().isRoundActive()) {
                throw new CommandException("commands.round.inactive");
            }
            RoundManager.getInstance().stopRound(sender.func_130014_f_(), sender);
        } else if ("status".equals(action)) {
            if (RoundManager.getInstance().isRoundActive()) {
                // These are the same translation keys as the errors above, sent here as ordinary
                // messages instead of thrown.
                sender.func_145747_a(new TextComponentTranslation("commands.round.active"));
            } else {
                sender.func_145747_a(new TextComponentTranslation("commands.round.inactive"));
            }
        } else {
            throw new CommandException(func_71518_a(sender));
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // Only the first word is completed; end is accepted but never suggested.
        if (args.length == 1) {
            List<String> options = new ArrayList<>();
            options.add("start");
            options.add("stop");
            options.add("status");
            return func_175762_a(args, options);
        }
        return Collections.emptyList();
    }
}
