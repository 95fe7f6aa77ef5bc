// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    String func_70005_c_();

    default void func_145747_a(ITextComponent component) {}

    boolean func_70003_b(int permLevel, String commandName);

    World func_130014_f_();
}
