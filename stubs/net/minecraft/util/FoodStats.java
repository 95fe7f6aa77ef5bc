// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;

    public void func_75114_a(int foodLevelIn) { this.foodLevel = foodLevelIn; }

    public int getFoodLevel() { return foodLevel; }
}
