// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** Every combination of the block's property values, built once; withProperty hands back one of them. */
public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final List<StateImplementation> validStates = new ArrayList<>();

    /**
     * The game's container rejects badly named properties, properties with fewer than two values
     * and duplicate names, but this one builds states from whatever it is given.
     */
    public BlockStateContainer(Block blockIn, IProperty<?>... properties) {
        this.block = blockIn;
        this.properties = Arrays.asList(properties);
        build(0, new LinkedHashMap<>());
    }

    private void build(int index, Map<IProperty<?>, Comparable<?>> values) {
        if (index == properties.size()) {
            validStates.add(new StateImplementation(new LinkedHashMap<>(values)));
            return;
        }
        IProperty<?> property = properties.get(index);
        for (Comparable<?> value : property.getAllowedValues()) {
            values.put(property, value);
            build(index + 1, values);
        }
    }

    public IBlockState func_177621_b() { return validStates.get(0); }

    private class StateImplementation implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(Map<IProperty<?>, Comparable<?>> values) {
            this.values = values;
        }

        @Override
        public Collection<IProperty<?>> getPropertyKeys() { return values.keySet(); }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block.getRegistryName());
            return property.getValueClass().cast(values.get(property));
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property) || !property.getAllowedValues().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block.getRegistryName());
            }
            Map<IProperty<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
            wanted.put(property, value);
            for (StateImplementation state : validStates) {
                if (state.values.equals(wanted)) return state;
            }
            return this;
        }

        @Override
        public Block func_177230_c() { return block; }

        @Override
        public float func_185887_b(World worldIn, BlockPos pos) { return block.getBlockHardness(); }

        @Override
        public AxisAlignedBB func_185890_d(IBlockAccess worldIn, BlockPos pos) { return block.func_180646_a(this, worldIn, pos); }

        @Override
        public AxisAlignedBB func_185900_c(IBlockAccess blockAccess, BlockPos pos) { return block.func_185496_a(this, blockAccess, pos); }

        @Override
        public void func_185908_a(World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entityIn, boolean isActualState) {
            block.func_185477_a(this, worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);
        }

        @Override
        public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
    }
}
