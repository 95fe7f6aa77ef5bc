// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... replacements) {
        super(message, replacements);
    }
}
