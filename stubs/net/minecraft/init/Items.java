// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item AIR = register(new ItemBlock(Blocks.field_150350_a), "air");

    private static Item register(Item item, String name) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        Item.registerItem(item);
        return item;
    }
}
