// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util;

public enum EnumFacing implements IStringSerializable {
    DOWN(1, 0, -1, 0), UP(0, 0, 1, 0), NORTH(3, 0, 0, -1), SOUTH(2, 0, 0, 1), WEST(5, -1, 0, 0), EAST(4, 1, 0, 0);

    private final int opposite;
    private final int x, y, z;

    EnumFacing(int opposite, int x, int y, int z) {
        this.opposite = opposite;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_176745_a() { return ordinal(); }

    public static EnumFacing func_82600_a(int index) { return values()[Math.abs(index % values().length)]; }

    public EnumFacing func_176734_d() { return values()[opposite]; }

    public int getFrontOffsetX() { return x; }

    public int getFrontOffsetY() { return y; }

    public int getFrontOffsetZ() { return z; }

    @Override
    public String func_176610_l() { return name().toLowerCase(); }
}
