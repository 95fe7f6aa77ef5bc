/*
 * A client settings screen with two toggles, class system and free-for-all, and a Done button.
 * Opening it copies the current values from the world's ModWorldData into local fields. The
 * buttons flip only those fields and their labels. Done or Escape writes the values back to the
 * client-side data, sends them to the server in a PacketUpdateModConfig, and then returns to the
 * screen that opened this one.
 */
package com.garvevan.klytoymod.client;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class GuiModConfig extends GuiScreen {
    private final GuiScreen parentScreen;
    
    private boolean classSystemEnabled = true;
    private boolean ffaEnabled = true;

    private GuiButton btnClassSystem;
    private GuiButton btnFfa;
    private GuiButton btnDone;

    public GuiModConfig(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        // Each call clears the buttons and rereads the stored values, so toggles that were not yet
        // saved go back to those values. With no client world loaded, both toggles start as on.
        this.field_146292_n.clear();
        if (this.field_146297_k.field_71441_e != null) {
            com.garvevan.klytoymod.ModWorldData data = com.garvevan.klytoymod.ModWorldData.get(this.field_146297_k.field_71441_e);
            this.classSystemEnabled = data.isClassSystemEnabled();
            this.ffaEnabled = data.isFfaEnabled();
        }
        
        // Buttons are 200 wide and centred. The 220-wide panel drawn in the render method is
        // centred too, which leaves 10 px on each side. For example, a 480×360 screen gives x=140
        // and y=90, which puts the buttons at y=145, 175 and 230.
        int x = (this.field_146294_l - 200) / 2;
        int y = (this.field_146295_m - 180) / 2;
        
        btnClassSystem = new GuiButton(1, x, y + 55, 200, 20, getClassText());
        btnFfa = new GuiButton(2, x, y + 85, 200, 20, getFfaText());

        
        btnDone = new GuiButton(3, x, y + 140, 200, 20, "Готово");

        this.field_146292_n.add(btnClassSystem);
        this.field_146292_n.add(btnFfa);

        this.field_146292_n.add(btnDone);
    }

    private String getClassText() {
        return "Система классов: " + (classSystemEnabled ? "§aВкл" : "§cВыкл");
    }

    private String getFfaText() {
        return "Каждый сам за себя: " + (ffaEnabled ? "§aВкл" : "§cВыкл");
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The ids 1, 2 and 3 match the ids given to the buttons in the init method. The label must
        // be reassigned after each flip because it is built once from the field.
        if (button.field_146127_k == 1) {
            classSystemEnabled = !classSystemEnabled;
            btnClassSystem.field_146126_j = getClassText();
        } else if (button.field_146127_k == 2) {
            ffaEnabled = !ffaEnabled;
            btnFfa.field_146126_j = getFfaText();
        } else if (button.field_146127_k == 3) {
            saveAndClose();
        }
    }

    /**
     * Without a world, nothing is stored or sent, and the screen just closes back to the parent.
     */
    private void saveAndClose() {
        if (this.field_146297_k.field_71441_e != null) {
            com.garvevan.klytoymod.ModWorldData data = com.garvevan.klytoymod.ModWorldData.get(this.field_146297_k.field_71441_e);
            data.setClassSystemEnabled(this.classSystemEnabled);
            data.setFfaEnabled(this.ffaEnabled);
            // Отправляем обновление на сервер
            com.garvevan.klytoymod.NetworkHandler.INSTANCE.sendToServer(new com.garvevan.klytoymod.PacketUpdateModConfig(this.classSystemEnabled, this.ffaEnabled));
        }
        
        this.field_146297_k.func_147108_a(parentScreen);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape is handled before the superclass sees it, so closing this way saves instead of
        // simply dismissing the screen.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            saveAndClose();
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Позиция панели
        int x = (this.field_146294_l - 220) / 2;
        int y = (this.field_146295_m - 180) / 2;
        
        net.minecraft.client.renderer.GlStateManager.func_179090_x(); // Выключаем текстуры для фона
        net.minecraft.client.renderer.GlStateManager.func_179147_l(); // Включаем блендинг для прозрачности
        // Standard alpha blending, so the E0 alpha byte in the panel colours (224 of 255, about
        // 88%) lets the world show through.
        net.minecraft.client.renderer.GlStateManager.func_187428_a(net.minecraft.client.renderer.GlStateManager.SourceFactor.SRC_ALPHA, net.minecraft.client.renderer.GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, net.minecraft.client.renderer.GlStateManager.SourceFactor.ONE, net.minecraft.client.renderer.GlStateManager.DestFactor.ZERO);
        
        // Темно-серый фон с прозрачностью (Alpha ~88%)
        func_73733_a(x, y, x + 220, y + 180, 0xE01A1A1A, 0xE0101010);
        
        // Голубая полоска сверху для акцента
        func_73733_a(x, y, x + 220, y + 2, 0xFF00C8FF, 0xFF0096FF);
        
        net.minecraft.client.renderer.GlStateManager.func_179098_w(); // Включаем текстуры обратно
        net.minecraft.client.renderer.GlStateManager.func_179084_k(); // Выключаем блендинг

        // Buttons are drawn after the panel so they appear on top of it. The title text comes
        // afterwards so it is not hidden.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
        // Текст поверх фона
        func_73732_a(this.field_146289_q, "НАСТРОЙКИ МОДА", x + 110, y + 10, 0x00C8FF);
        func_73732_a(this.field_146289_q, "§e§lБета функции", x + 110, y + 34, 0xFFFFFF);

    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps a single-player game running while this screen is open.
        return false;
    }
}
