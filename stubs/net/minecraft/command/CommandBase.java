// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    public static int func_175764_a(String input, int min, int max) throws NumberInvalidException {
        int value;
        try {
            value = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", input);
        }
        if (value < min) throw new NumberInvalidException("commands.generic.num.tooSmall", value, min);
        if (value > max) throw new NumberInvalidException("commands.generic.num.tooBig", value, max);
        return value;
    }

    /**
     * Looks the target up only as an exact online username, unlike the game, which also accepts a
     * target selector or a UUID there.
     */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String target) throws PlayerNotFoundException, CommandException {
        EntityPlayerMP player = server.func_184103_al().getPlayerByUsername(target);
        if (player == null) throw new PlayerNotFoundException("commands.generic.player.notFound", target);
        return player;
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("commands.generic.player.unspecified");
    }

    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    /** The possibilities that start with the last argument, ignoring case. */
    public static List<String> func_175762_a(String[] inputArgs, Collection<?> possibleCompletions) {
        // Each possibility is matched only as its whole string, unlike the game, which also lets a
        // resource location match by its path alone.
        String last = inputArgs[inputArgs.length - 1];
        List<String> matches = new ArrayList<>();
        for (Object possible : possibleCompletions) {
            String s = String.valueOf(possible);
            if (s.regionMatches(true, 0, last, 0, last.length())) matches.add(s);
        }
        return matches;
    }
}
