// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.nbt;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;

public final class NBTUtil {
    private NBTUtil() {}

    /** Name is the block's registry name; Properties holds each property's value by name. */
    public static IBlockState func_190008_d(NBTTagCompound tag) {
        if (!tag.func_74764_b("Name")) return Blocks.field_150350_a.func_176223_P();
        Block block = Block.getBlockFromName(new ResourceLocation(tag.func_74779_i("Name")));
        if (block == null) return Blocks.field_150350_a.func_176223_P();
        IBlockState state = block.func_176223_P();
        NBTTagCompound props = tag.func_74775_l("Properties");
        for (IProperty<?> property : state.getPropertyKeys()) {
            if (props.func_74764_b(property.getName())) {
                state = withValue(state, property, props.func_74779_i(property.getName()));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> IBlockState withValue(IBlockState state, IProperty<T> property, String name) {
        for (T value : property.getAllowedValues()) {
            if (property.getName(value).equals(name)) return state.func_177226_a(property, value);
        }
        return state;
    }

    public static NBTTagCompound func_190009_a(NBTTagCompound tag, IBlockState state) {
        tag.func_74778_a("Name", state.func_177230_c().getRegistryName().toString());
        if (!state.getPropertyKeys().isEmpty()) {
            NBTTagCompound props = new NBTTagCompound();
            for (IProperty<?> property : state.getPropertyKeys()) {
                props.func_74778_a(property.getName(), nameOf(state, property));
            }
            tag.func_74782_a("Properties", props);
        }
        return tag;
    }

    private static <T extends Comparable<T>> String nameOf(IBlockState state, IProperty<T> property) {
        return property.getName(state.func_177229_b(property));
    }
}
