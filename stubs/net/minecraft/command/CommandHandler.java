// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

/** Finds a typed command by name, checks the sender's level against it and runs it. */
public class CommandHandler {
    private final MinecraftServer server;
    private final Map<String, ICommand> commandMap = new LinkedHashMap<>();

    public CommandHandler(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Only the name is mapped; the game also maps the command's aliases.
     */
    public ICommand registerCommand(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        return command;
    }

    public Map<String, ICommand> getCommands() { return commandMap; }

    /** Returns 1 when the command ran, 0 when it was refused or failed. */
    public int executeCommand(ICommandSender sender, String rawCommand) {
        // Unlike the game, this expands no selectors and posts no Forge command event.
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commandMap.get(parts[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentTranslation("commands.generic.notFound"));
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(new TextComponentTranslation("commands.generic.permission"));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString("§c").func_150257_a(new TextComponentTranslation(e.getMessage(), e.getErrorObjects())));
        } catch (RuntimeException e) {
            sender.func_145747_a(new TextComponentTranslation("commands.generic.exception"));
            e.printStackTrace();
        }
        return 0;
    }

    /** Command names for the first word, else what the command offers for its arguments. */
    public List<String> getTabCompletions(ICommandSender sender, String input, @Nullable BlockPos pos) {
        String line = input.startsWith("/") ? input.substring(1) : input;
        String[] parts = line.split(" ", -1);
        List<String> result = new ArrayList<>();
        if (parts.length == 1) {
            for (ICommand command : commandMap.values()) {
                if (command.func_71517_b().regionMatches(true, 0, parts[0], 0, parts[0].length()) && command.func_184882_a(server, sender)) {
                    result.add(command.func_71517_b());
                }
            }
            return result;
        }
        ICommand command = commandMap.get(parts[0]);
        if (command == null || !command.func_184882_a(server, sender)) return result;
        return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
    }
}
