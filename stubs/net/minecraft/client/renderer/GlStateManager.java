// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer;

/** Render state switches that change nothing here. */
public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

    public static void func_179084_k() {}

    public static void func_179089_o() {}

    public static void func_179090_x() {}

    public static void func_179094_E() {}

    public static void func_179098_w() {}

    public static void func_179103_j(int mode) {}

    public static void func_179121_F() {}

    public static void func_179129_p() {}

    public static void func_179131_c(float colorRed, float colorGreen, float colorBlue, float colorAlpha) {}

    public static void func_179132_a(boolean flagIn) {}

    public static void func_179137_b(double x, double y, double z) {}

    public static void func_179147_l() {}

    public static void func_187401_a(SourceFactor srcFactor, DestFactor dstFactor) {}

    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha) {}

    public static void func_187441_d(float width) {}
}
