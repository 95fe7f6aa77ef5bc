// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Keys to values: numbers, strings, lists and compounds. */
public class NBTTagCompound extends NBTBase {
    /**
     * Values are kept as plain Java objects (boxed numbers, strings) beside NBT tags, unlike the
     * game, which wraps every value in a tag, so only the map entries that hold tags are
     * deep-copied by copy.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    public boolean func_74764_b(String key) { return values.containsKey(key); }

    public void func_74774_a(String key, byte value) { values.put(key, value); }

    public void func_74768_a(String key, int value) { values.put(key, value); }

    public void func_74772_a(String key, long value) { values.put(key, value); }

    public void func_74778_a(String key, String value) { values.put(key, value); }

    public void func_74757_a(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void func_74782_a(String key, NBTBase value) { values.put(key, value); }

    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public byte func_74771_c(String key) { return number(key).byteValue(); }

    public int func_74762_e(String key) { return number(key).intValue(); }

    public long func_74763_f(String key) { return number(key).longValue(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object v = values.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /** The list under the key when its elements are of that type (an empty list fits any). */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = values.get(key);
        if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            if (list.func_74745_c() == 0 || list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            tag.values.put(e.getKey(), e.getValue() instanceof NBTBase ? ((NBTBase) e.getValue()).copy() : e.getValue());
        }
        return tag;
    }

    @Override
    public String toString() { return values.toString(); }
}
