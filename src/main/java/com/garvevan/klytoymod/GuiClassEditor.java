/*
 * Client screen for editing the item kit of one team and class, built on a ContainerClassEditor
 * made for the same player, team and class. It draws the shulker box texture as its panel, a title
 * naming the team and class, and three buttons under the panel. Give and save send
 * PacketClassAction to the server with the team, the class and action code 0 or 1. Back closes the
 * container and opens a fresh GuiRuleEditor.
 */
package com.garvevan.klytoymod;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

public class GuiClassEditor extends GuiContainer {

    private static final ResourceLocation SHULKER_BACKGROUND = new ResourceLocation("textures/gui/container/shulker_box.png");

    private final int teamId;
    private final int classId;
    private final String titleText;

    // Button IDs
    private static final int BTN_GIVE = 1;
    private static final int BTN_SAVE = 2;
    private static final int BTN_CANCEL = 3;

    public GuiClassEditor(EntityPlayer player, int teamId, int classId) {
        super(new ContainerClassEditor(player, teamId, classId));
        this.teamId = teamId;
        this.classId = classId;

        // classId indexes this array, so it must be 0 to 4 or the lookup throws.
        String[] classes = { "RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER" };
        // teamId 0 gives "Т" and any other value "КТ"; for example teamId 1 with classId 3 gives
        // the title "§6Кит КТ - MEDIC".
        this.titleText = "§6Кит " + (teamId == 0 ? "Т" : "КТ") + " - " + classes[classId];

        this.field_147000_g = 166; // Standard container template height
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Clearing after the super call leaves exactly these three buttons in the list.
        this.field_146292_n.clear();

        int x = this.field_147003_i;
        // The row starts 4 pixels below field_147009_r plus the 166 set in the constructor, so it
        // sits just under the panel. The offsets x + 60 and x + 125 leave 5-pixel gaps after the
        // 55- and 60-wide buttons.
        int y = this.field_147009_r + this.field_147000_g + 4;

        this.field_146292_n.add(new GuiButton(BTN_GIVE, x, y, 55, 20, "§aВыдать"));
        this.field_146292_n.add(new GuiButton(BTN_SAVE, x + 60, y, 60, 20, "§eСохранить"));
        this.field_146292_n.add(new GuiButton(BTN_CANCEL, x + 125, y, 50, 20, "Назад"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == BTN_CANCEL) {
            // Closing tells the server, so its editor container closes with the screen.
            this.field_146297_k.field_71439_g.func_71053_j();
            // The new GuiRuleEditor starts in its MAIN view because its state field begins at
            // MAIN.
            this.field_146297_k.func_147108_a(new GuiRuleEditor());
        } else if (button.field_146127_k == BTN_GIVE) {
            // Code 0 asks for the kit to be given and code 1 for it to be saved; both packets
            // carry the team and class so the server side can tell which kit is meant.
            NetworkHandler.INSTANCE.sendToServer(new PacketClassAction(teamId, classId, 0));
        } else if (button.field_146127_k == BTN_SAVE) {
            NetworkHandler.INSTANCE.sendToServer(new PacketClassAction(teamId, classId, 1));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // Draws the default background
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY); // Draws tooltips
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(this.titleText, 8, 6, 4210752);
        this.field_146289_q.func_78276_b("Ваш инвентарь (слоты 9-35)", 8, 74, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resetting the colour to opaque white keeps the bound texture from being tinted by a
        // colour left over from earlier drawing.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(SHULKER_BACKGROUND);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        // Centers the panel vertically: on a screen 240 high, y = (240 - 166) / 2 = 37.
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Copies a region the size of the panel from the texture's top-left corner.
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);
    }
}
