// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util;

/** One thread here: a task handed over runs at once, as on the main thread itself. */
public interface IThreadListener {
    /**
     * Returns nothing; the game's method returns a future.
     */
    default void func_152344_a(Runnable task) {
        task.run();
    }
}
