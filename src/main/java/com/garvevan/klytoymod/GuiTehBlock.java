/*
 * Shows a client screen for configuring the block at pos. The player picks one of four roles, and
 * a region-number field appears only for the TSPAWN, KTSPAWN and PLANT roles. Save sends a
 * PacketUpdateTechBlock with the role ordinal and region to the server, and the server applies it.
 * Cancel and Escape close the screen without sending anything. Role button IDs double as Role
 * ordinals.
 */
package com.garvevan.klytoymod;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class GuiTehBlock extends GuiScreen {
    private final BlockPos pos;
    private BlockTeh.Role selectedRole;
    private int selectedRegionId;

    private GuiTextField regionField;
    private GuiButton btnNone, btnTSpawn, btnKTSpawn, btnPlant;
    private GuiButton btnSave, btnCancel;

    public GuiTehBlock(BlockPos pos, int initialRole, int initialRegionId) {
        this.pos = pos;
        // The modulo turns an out-of-range stored role into a valid index instead of throwing.
        // With four roles, for example, 5 becomes index 1.
        this.selectedRole = BlockTeh.Role.values()[initialRole % BlockTeh.Role.values().length];
        this.selectedRegionId = initialRegionId;
    }

    @Override
    public void func_73866_w_() {
        // This method runs again whenever the screen is resized. Without the clear, every resize
        // would add a second set of buttons.
        this.field_146292_n.clear();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        int btnWidth = 200;
        int btnHeight = 20;
        int startX = centerX - btnWidth / 2;
        // The layout hangs off startY. Role buttons sit 24 px apart from centerY - 70, the region
        // field sits at +96, and Save and Cancel sit at +120.
        int startY = centerY - 70;

        // Кнопки выбора роли
        btnNone = new GuiButton(0, startX, startY, btnWidth, btnHeight, getRoleButtonText(BlockTeh.Role.NONE));
        btnTSpawn = new GuiButton(1, startX, startY + 24, btnWidth, btnHeight, getRoleButtonText(BlockTeh.Role.TSPAWN));
        btnKTSpawn = new GuiButton(2, startX, startY + 48, btnWidth, btnHeight, getRoleButtonText(BlockTeh.Role.KTSPAWN));
        btnPlant = new GuiButton(3, startX, startY + 72, btnWidth, btnHeight, getRoleButtonText(BlockTeh.Role.PLANT));

        // The roles must be added first and in enum order. The button handler reads list indices
        // 0–3 back as these four buttons.
        this.field_146292_n.add(btnNone);
        this.field_146292_n.add(btnTSpawn);
        this.field_146292_n.add(btnKTSpawn);
        this.field_146292_n.add(btnPlant);

        // Поле ввода ID группы
        // A rebuild on resize keeps the text typed so far.
        String regionText = regionField != null ? regionField.func_146179_b() : String.valueOf(selectedRegionId);
        regionField = new GuiTextField(5, this.field_146289_q, startX + 115, startY + 96, 85, 20);
        regionField.func_146203_f(5); // Макс 5 цифр
        regionField.func_146180_a(regionText);
        // The field starts with focus, so digits typed right away go into it.
        regionField.func_146195_b(true);

        // Кнопки Сохранить / Отмена
        btnSave = new GuiButton(6, startX, startY + 120, 98, 20, "Сохранить");
        // Cancel uses ID 4 and Save uses ID 6. Both fall outside 0–3, so the role branch never
        // treats them as roles.
        btnCancel = new GuiButton(4, startX + 102, startY + 120, 98, 20, "Отмена");
        
        this.field_146292_n.add(btnSave);
        this.field_146292_n.add(btnCancel);

        updateVisibility();
    }

    /**
     * The default branch covers NONE and any role not listed. The current role's label is wrapped
     * in "> <" with green and bold formatting codes.
     */
    private String getRoleButtonText(BlockTeh.Role role) {
        String base = "";
        switch(role) {
            default: base = "Сбросить (Нет роли)"; break;
            case TSPAWN: base = "Спавн Т-Террористов"; break;
            case KTSPAWN: base = "Спавн КТ-Спецназа"; break;
            case PLANT: base = "Точка плента бомбы"; break;
        }
        if (this.selectedRole == role) {
            return "§a§l> " + base + " <";
        }
        return base;
    }

    /**
     * For NONE the field is both hidden and disabled. Save then ignores its text and sends region
     * 1.
     */
    private void updateVisibility() {
        boolean showRegion = this.selectedRole == BlockTeh.Role.TSPAWN || 
                             this.selectedRole == BlockTeh.Role.KTSPAWN || 
                             this.selectedRole == BlockTeh.Role.PLANT;
        this.regionField.func_146189_e(showRegion);
        this.regionField.func_146184_c(showRegion);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // A button ID from 0 to 3 is used directly as an index into Role.values(). This works only
        // while those buttons follow the enum order.
        if (button.field_146127_k >= 0 && button.field_146127_k <= 3) {
            this.selectedRole = BlockTeh.Role.values()[button.field_146127_k];
            
            // Обновляем текст всех кнопок ролей для выделения текущей
            this.field_146292_n.get(0).field_146126_j = getRoleButtonText(BlockTeh.Role.NONE);
            this.field_146292_n.get(1).field_146126_j = getRoleButtonText(BlockTeh.Role.TSPAWN);
            this.field_146292_n.get(2).field_146126_j = getRoleButtonText(BlockTeh.Role.KTSPAWN);
            this.field_146292_n.get(3).field_146126_j = getRoleButtonText(BlockTeh.Role.PLANT);

            updateVisibility();
        } else if (button.field_146127_k == 4) {
            // Отмена
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 6) {
            // Сохранить
            int rId = 1;
            // Region 1 is the fallback. Empty or unparsable text gives 1, and values below 1 are
            // raised to 1. For example, "" gives 1, "0" gives 1 and "42" gives 42. The 5-character
            // limit keeps the parse below int overflow, at most 99999.
            if (this.regionField.func_146176_q()) {
                 try { rId = Integer.parseInt(this.regionField.func_146179_b()); } catch (NumberFormatException ignored) {}
                 if (rId < 1) rId = 1;
            }

            // The screen only sends the request. The block's stored role and region change on the
            // server.
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateTechBlock(pos, selectedRole.ordinal(), rId));
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape is checked first, so it closes the screen even while the field has focus.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
            return;
        }

        // While the field is visible and focused, only digits, Backspace, Delete and the arrow
        // keys reach it. All other keys are dropped rather than passed to the screen.
        if (this.regionField.func_146176_q() && this.regionField.func_146206_l()) {
            if (Character.isDigit(typedChar) || keyCode == Keyboard.KEY_BACK || keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_RIGHT || keyCode == Keyboard.KEY_DELETE) {
                this.regionField.func_146201_a(typedChar, keyCode);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // A click reaches the field only while it is shown, so a hidden field cannot take focus.
        if (this.regionField.func_146176_q()) {
            this.regionField.func_146192_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Drawing order is background, title, buttons, then the field and its label. The label
        // sits at startX on the same row as the field, which is offset 115 px to the right.
        this.func_146276_q_();
        this.func_73732_a(this.field_146289_q, "НАСТРОЙКА ТЕХ-БЛОКА", this.field_146294_l / 2, this.field_146295_m / 2 - 85, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
        if (this.regionField.func_146176_q()) {
             this.regionField.func_146194_f();
             
             int btnWidth = 200;
             int startX = this.field_146294_l / 2 - btnWidth / 2;
             int startY = this.field_146295_m / 2 - 70;
             this.func_73731_b(this.field_146289_q, "Номер группы (Region):", startX, startY + 102, 0xFFFFFF);
        }
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
