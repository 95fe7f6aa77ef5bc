// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.server.management;

import net.minecraft.world.GameType;

public class PlayerInteractionManager {
    private GameType gameType = GameType.SURVIVAL;

    public GameType func_73081_b() { return gameType; }

    /**
     * Only stores the mode; the game also sets the player's abilities to match.
     */
    public void setGameType(GameType type) { this.gameType = type; }
}
