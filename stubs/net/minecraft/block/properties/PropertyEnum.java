// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.IStringSerializable;

/**
 * Without the game's equals and hashCode, two properties match only when they are the same object.
 */
public class PropertyEnum<T extends Enum<T> & IStringSerializable> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;
    private final Collection<T> allowedValues;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        this.name = name;
        this.valueClass = valueClass;
        this.allowedValues = allowedValues;
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return new PropertyEnum<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    @Override
    public String getName() { return name; }

    @Override
    public Collection<T> getAllowedValues() { return allowedValues; }

    @Override
    public Class<T> getValueClass() { return valueClass; }

    @Override
    public String getName(T value) { return value.func_176610_l(); }

    @Override
    public String toString() { return name; }
}
