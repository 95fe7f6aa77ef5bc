/*
 * Sets the round mode stored in the sender's world data from one argument. The argument is
 * upper-cased and looked up among the RoundMode constants, with the aliases bomb and ffa as
 * fallbacks. Free-for-all is refused unless the world data reports it enabled. Only after both
 * checks pass is the mode written to ModWorldData and a confirmation with the mode's display name
 * sent to the sender. While the first argument is being typed, suggestions offer the three full
 * mode names.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandRoundMode extends CommandBase {
    
    @Override
    public String func_71517_b() {
        return "roundmode";
    }
    
    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/roundmode <bomb_plant / battle / free_for_all>";
    }
    
    @Override
    public int func_82362_a() {
        return 2; // Require OP level 2
    }
    
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            // With no argument the usage string from func_71518_a becomes the error text, so the
            // sender sees the accepted forms.
            throw new CommandException(func_71518_a(sender));
        }
        
        // Upper-casing makes the lookup case-insensitive: "battle" becomes "BATTLE" and matches
        // the constant directly.
        String modeStr = args[0].toUpperCase();
        RoundMode mode;
        
        try {
            // valueOf throws IllegalArgumentException when no constant has that exact name, as for
            // an abbreviation, which sends control to the alias checks below.
            mode = RoundMode.valueOf(modeStr);
        } catch (IllegalArgumentException e) {
            // Allow shorter form
            if ("BOMB_PLANT".equalsIgnoreCase(modeStr) || "BOMB".equalsIgnoreCase(modeStr)) {
                mode = RoundMode.BOMB_PLANT;
            } else if ("BATTLE".equalsIgnoreCase(modeStr)) {
                mode = RoundMode.BATTLE;
            } else if ("FREE_FOR_ALL".equalsIgnoreCase(modeStr) || "FFA".equalsIgnoreCase(modeStr)) {
                mode = RoundMode.FREE_FOR_ALL;
            } else {
                throw new CommandException("Invalid mode. Use: bomb_plant, battle, or free_for_all");
            }
        }
        
        // Check if FFA is allowed when setting FFA mode
        if (mode == RoundMode.FREE_FOR_ALL && !ModWorldData.get(sender.func_130014_f_()).isFfaEnabled()) {
            throw new CommandException("§cРежим Каждый сам за себя отключен в настройках мода.");
        }
        
        // This line is reached only after parsing and the free-for-all check both succeed, so an
        // unknown or disabled mode leaves the stored mode unchanged.
        ModWorldData.get(sender.func_130014_f_()).setRoundMode(mode);
        sender.func_145747_a(new TextComponentString("§aRound mode set to: §6" + mode.getDisplayName()));
    }
    
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        if (args.length == 1) {
            List<String> completions = new ArrayList<>();
            completions.add("bomb_plant");
            completions.add("battle");
            completions.add("free_for_all");
            // Only the full names are suggested; the short forms bomb and ffa are accepted by the
            // command but never offered here.
            return func_175762_a(args, completions);
        }
        return super.func_184883_a(server, sender, args, targetPos);
    }
}
