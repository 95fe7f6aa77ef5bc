// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;

/** Box drawing: each box asked for is kept, none is drawn. */
public class RenderGlobal {
    public static final List<AxisAlignedBB> DRAWN_BOXES = new ArrayList<>();

    public static void func_189696_b(AxisAlignedBB aabb, float red, float green, float blue, float alpha) {
        DRAWN_BOXES.add(aabb);
    }

    public static void func_189697_a(AxisAlignedBB box, float red, float green, float blue, float alpha) {}
}
