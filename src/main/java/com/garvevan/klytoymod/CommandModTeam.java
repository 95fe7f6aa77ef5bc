/*
 * The ModTeam command assigns a named player to T, KT or RANDOM in ModWorldData, with an optional
 * class as a third argument. Team and class input are upper-cased before the checks, so any letter
 * case is accepted. The confirmation names the player and the team, and appends the class in
 * parentheses when one was set.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandModTeam extends CommandBase {
    @Override
    public String func_71517_b() { return "ModTeam"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.modteam.usage"; }

    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) {
            throw new CommandException(func_71518_a(sender));
        }

        EntityPlayerMP player = func_184888_a(server, sender, args[0]);
        String teamInput = args[1].toUpperCase();
        
        // Проверяем команду
        if (!"T".equals(teamInput) && !"KT".equals(teamInput) && !"RANDOM".equals(teamInput)) {
            throw new CommandException("commands.modteam.invalid_team");
        }

        ModWorldData data = ModWorldData.get(sender.func_130014_f_());
        // The team is saved before the class is checked, so an invalid class throws an error yet
        // leaves the new team in place.
        data.setPlayerTeam(player.func_110124_au(), teamInput);

        String extra = "";
        
        // Если передан класс, сохраняем его
        if (args.length >= 3) {
            String classInput = args[2].toUpperCase();
            // This is a separate copy of the class names in CommandModClass, RANDOM included; a
            // change to one list does not reach the other.
            List<String> classes = new ArrayList<>();
            classes.add("RANGER");
            classes.add("HEAVY");
            classes.add("ASSAULT");
            classes.add("MEDIC");
            classes.add("SNIPER");
            classes.add("RANDOM");
            if (classes.contains(classInput)) {
                data.setPlayerClass(player.func_110124_au(), classInput);
                extra = " (" + classInput + ")";
            } else {
                throw new CommandException("commands.modclass.invalid_class");
            }
        }

        // extra is appended after the translated text, for example " (SNIPER)", and stays empty
        // when there is no third argument.
        sender.func_145747_a(new TextComponentTranslation("commands.modteam.success", player.func_70005_c_(), teamInput).func_150258_a(extra));
    }
 
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        if (args.length == 1) {
            // The first argument completes from the player names the server returns.
            return func_71530_a(args, server.func_71213_z());
        } else if (args.length == 2) {
            // The team and class suggestions are mixed case, but execution upper-cases them, so
            // "Kt" runs as KT and "Sniper" as SNIPER.
            List<String> teams = new ArrayList<>();
            teams.add("T");
            teams.add("Kt");
            teams.add("Random");
            return func_175762_a(args, teams);
        } else if (args.length == 3) {
            List<String> classes = new ArrayList<>();
            classes.add("Ranger");
            classes.add("Heavy");
            classes.add("Assault");
            classes.add("Medic");
            classes.add("Sniper");
            classes.add("Random");
            return func_175762_a(args, classes);
        }
        return Collections.emptyList();
    }
}
