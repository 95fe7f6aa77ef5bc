/*
 * Opens GuiRuleEditor on the client when this item is used. On both sides the use returns SUCCESS
 * and changes no state.
 */
package com.garvevan.klytoymod;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRuleEditor extends Item {
    public ItemRuleEditor() {
        setRegistryName("rule_editor");
        func_77655_b("rule_editor");
        func_77625_d(1);
        func_77637_a(GarvevanMod.GARVEVAN_TAB);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return "Пульт управления";
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // Only the client world opens the screen, since a screen exists only there.
        if (worldIn.field_72995_K) {
            openGui();
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }

    /**
     * This method is stripped on a dedicated server. The client-world check above keeps the server
     * from ever calling it.
     */
    @SideOnly(Side.CLIENT)
    private void openGui() {
        Minecraft.func_71410_x().func_147108_a(new GuiRuleEditor());
    }
}
