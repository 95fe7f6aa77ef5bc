/*
 * Supplies the mod's configuration screen: hasConfigGui reports that one exists and
 * createConfigGui builds it, while initialize keeps no state.
 */
package com.garvevan.klytoymod.client;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Named by @Mod(guiFactory): the mod list's "Config" button opens GuiModConfig.
 */
public class ModGuiFactory implements IModGuiFactory {
    @Override
    public void initialize(Minecraft minecraftInstance) {}

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        // Each call builds a fresh GuiModConfig around whichever parent screen it is given.
        return new GuiModConfig(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }
}
