// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Block blockIn) {
        this(Item.func_150898_a(blockIn), 1);
    }

    public ItemStack(Item itemIn) {
        this(itemIn, 1);
    }

    public ItemStack(Item itemIn, int amount) {
        this.item = itemIn;
        this.stackSize = amount;
    }

    /** Reads id, Count, Damage and tag, as writeToNBT leaves them. */
    public ItemStack(NBTTagCompound compound) {
        Item read = Item.getByNameOrId(compound.func_74779_i("id"));
        this.item = read == null ? Items.AIR : read;
        this.stackSize = compound.func_74771_c("Count");
        this.itemDamage = Math.max(0, compound.func_74762_e("Damage"));
        if (compound.func_74764_b("tag")) this.stackTagCompound = compound.func_74775_l("tag").copy();
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74778_a("id", func_77973_b().getRegistryName().toString());
        nbt.func_74774_a("Count", (byte) stackSize);
        // Damage is written as an int here, while the game writes it as a short; the reading
        // constructor reads it back as an int.
        nbt.func_74768_a("Damage", itemDamage);
        if (stackTagCompound != null) nbt.func_74782_a("tag", stackTagCompound.copy());
        return nbt;
    }

    public boolean func_190926_b() {
        return this == EMPTY || item == null || item == Items.AIR || stackSize <= 0;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.AIR : item; }

    public int getCount() { return func_190926_b() ? 0 : stackSize; }

    public void func_190918_g(int quantity) { stackSize -= quantity; }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }

    @Nullable
    public NBTTagCompound func_77978_p() { return stackTagCompound; }

    public void func_77982_d(@Nullable NBTTagCompound nbt) { this.stackTagCompound = nbt; }

    @Override
    public String toString() { return getCount() + "x" + func_77973_b().getRegistryName(); }
}
