/*
 * Client rules-editor screen with four views: main settings, class kit picker, player list and
 * per-player editor. The view is held in currentState, and each switch sets the state and calls
 * func_73866_w_ again so the button list is rebuilt for that view. Most button presses send
 * packets to the server. PacketUpdateRules carries the fuse length plus an action code,
 * PacketRequestOpenClassEditor a team and class, and PacketUpdatePlayerSettings a chosen player's
 * UUID with a team or class. fuseSeconds is reloaded from ModWorldData on each rebuild when a
 * world exists. Rendering draws a 220 by 220 translucent panel centered on screen with a heading
 * for each view.
 */
package com.garvevan.klytoymod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;

public class GuiRuleEditor extends GuiScreen {

    /**
     * The default 40 is shown only while no world is loaded; otherwise func_73866_w_ replaces it
     * with the world's stored value.
     */
    private int fuseSeconds = 40;

    private enum State {
        MAIN, CLASSES, PLAYERS, EDIT_PLAYER
    }

    /**
     * Every new instance starts on the main view, including one opened from the class editor's
     * back button.
     */
    private State currentState = State.MAIN;
    /**
     * Set when a player button is pressed in the PLAYERS view; the team and class buttons that
     * send it exist only in the EDIT_PLAYER view reached from there.
     */
    private UUID selectedPlayerUuid = null;
    private String selectedPlayerName = "";

    // Main Screen Button IDs
    private static final int BTN_MINUS = 1;
    private static final int BTN_PLUS  = 2;
    private static final int BTN_START_ROUND = 3;
    private static final int BTN_STOP_ROUND  = 4;
    private static final int BTN_CLASSES     = 5;
    private static final int BTN_REPAIR      = 6;
    private static final int BTN_DEFUSE      = 7;
    private static final int BTN_CLOSE       = 8;
    private static final int BTN_BACK_CLASSES = 9;

    // Class Buttons Base IDs
    private static final int BTN_T_0  = 10;
    private static final int BTN_KT_0 = 15;

    // Mode Button ID
    private static final int BTN_CYCLE_MODE = 23;

    // Player Buttons and Navigation IDs
    private static final int BTN_PLAYERS = 20;
    private static final int BTN_BACK_PLAYERS = 21;
    private static final int BTN_BACK_EDIT_PLAYER = 22;
    /**
     * Player buttons use IDs 100 to 109, and subtracting this base gives the index into
     * cachedPlayersList.
     */
    private static final int BTN_PLAYER_SELECT_BASE = 100;
    private static final int BTN_TEAM_T = 200;
    private static final int BTN_TEAM_KT = 201;
    private static final int BTN_TEAM_RANDOM = 202;
    /**
     * The six class IDs map to class indexes 0 to 5 by subtracting 300, so RANDOM sends 5.
     */
    private static final int BTN_CLASS_RANGER = 300;
    private static final int BTN_CLASS_HEAVY = 301;
    private static final int BTN_CLASS_ASSAULT = 302;
    private static final int BTN_CLASS_MEDIC = 303;
    private static final int BTN_CLASS_SNIPER = 304;
    private static final int BTN_CLASS_RANDOM = 305;

    /**
     * Snapshot taken when the PLAYERS view is built, so a button's index still points at the same
     * entry when it is clicked.
     */
    private List<NetworkPlayerInfo> cachedPlayersList = new ArrayList<>();

    @Override
    public void func_73866_w_() {
        // Turn on key repeats
        Keyboard.enableRepeatEvents(true);
        // Clearing first drops the previous view's buttons, since every view change rebuilds
        // through this method.
        this.field_146292_n.clear();

        // With no world loaded, each ModWorldData read is skipped and defaults stay in place.
        if (this.field_146297_k.field_71441_e != null) {
            this.fuseSeconds = ModWorldData.get(this.field_146297_k.field_71441_e).getBombFuseSeconds();
        }

        // Panel origin for a 220 by 220 panel: on a 480 by 270 screen, x = (480 - 220) / 2 = 130
        // and y = (270 - 220) / 2 = 25.
        int x = (this.field_146294_l - 220) / 2;
        int y = (this.field_146295_m - 220) / 2;

        if (currentState == State.MAIN) {
            // Main Settings Screen
            this.field_146292_n.add(new GuiButton(BTN_MINUS, x + 15, y + 45, 30, 20, "-5"));
            this.field_146292_n.add(new GuiButton(BTN_PLUS,  x + 175, y + 45, 30, 20, "+5"));

            this.field_146292_n.add(new GuiButton(BTN_START_ROUND, x + 15, y + 75, 90, 20, "Начать игру"));
            this.field_146292_n.add(new GuiButton(BTN_STOP_ROUND, x + 115, y + 75, 90, 20, "Закончить игру"));

            // Without a world the button counts as enabled; otherwise the class-system flag picks
            // both the grey label and the value stored in field_146124_l.
            boolean classEnabled = this.field_146297_k.field_71441_e == null || ModWorldData.get(this.field_146297_k.field_71441_e).isClassSystemEnabled();
            GuiButton btnClasses = new GuiButton(BTN_CLASSES, x + 15, y + 105, 90, 20, classEnabled ? "Классы" : "§7Классы (Выкл)");
            btnClasses.field_146124_l = classEnabled;
            this.field_146292_n.add(btnClasses);

            this.field_146292_n.add(new GuiButton(BTN_PLAYERS, x + 115, y + 105, 90, 20, "Игроки"));

            this.field_146292_n.add(new GuiButton(BTN_REPAIR, x + 15, y + 135, 90, 20, "Починить арену"));
            this.field_146292_n.add(new GuiButton(BTN_DEFUSE, x + 115, y + 135, 90, 20, "Обезвредить"));

            String modeName = "N/A";
            if (this.field_146297_k.field_71441_e != null) {
                modeName = ModWorldData.get(this.field_146297_k.field_71441_e).getRoundMode().getDisplayName();
            }
            // The label shows "N/A" when no world is loaded.
            this.field_146292_n.add(new GuiButton(BTN_CYCLE_MODE, x + 15, y + 160, 190, 20, "Режим: " + modeName));

            this.field_146292_n.add(new GuiButton(BTN_CLOSE, x + 15, y + 190, 190, 20, "Закрыть"));
        } else if (currentState == State.CLASSES) {
            // Classes Selection Screen
            String[] classes = { "RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER" };

            // Team T Column (x + 15)
            for (int i = 0; i < classes.length; i++) {
                // Rows step by 22 pixels, so RANGER sits at y + 45 and SNIPER at y + 133, above
                // the back button at y + 165.
                this.field_146292_n.add(new GuiButton(BTN_T_0 + i, x + 15, y + 45 + i * 22, 90, 20, classes[i]));
            }

            // Team KT Column (x + 115)
            for (int i = 0; i < classes.length; i++) {
                this.field_146292_n.add(new GuiButton(BTN_KT_0 + i, x + 115, y + 45 + i * 22, 90, 20, classes[i]));
            }

            this.field_146292_n.add(new GuiButton(BTN_BACK_CLASSES, x + 15, y + 165, 190, 20, "Назад"));
        } else if (currentState == State.PLAYERS) {
            // Players List Selection Screen
            cachedPlayersList.clear();
            // When func_147114_u() returns null the list stays empty and only the back button
            // appears.
            if (this.field_146297_k.func_147114_u() != null) {
                Collection<NetworkPlayerInfo> playerInfos = this.field_146297_k.func_147114_u().func_175106_d();
                cachedPlayersList.addAll(playerInfos);
            }

            int index = 0;
            for (NetworkPlayerInfo info : cachedPlayersList) {
                // Ten entries fill two columns of five rows; index 7 lands in column 1, row 3, at
                // x + 115, y + 111. Players after the tenth get no button.
                if (index >= 10) break; // limited to 10 slots
                int col = index % 2;
                int row = index / 2;
                this.field_146292_n.add(new GuiButton(BTN_PLAYER_SELECT_BASE + index, x + 15 + col * 100, y + 45 + row * 22, 90, 20, info.func_178845_a().getName()));
                index++;
            }

            this.field_146292_n.add(new GuiButton(BTN_BACK_PLAYERS, x + 15, y + 165, 190, 20, "Назад"));
        } else if (currentState == State.EDIT_PLAYER) {
            // Edit Player Team & Class Screen
            func_73731_b(this.field_146289_q, "Установить команду:", x + 15, y + 33, 0xBBBBBB);
            // These three buttons send team codes 0, 1 and 2 in the click handler.
            this.field_146292_n.add(new GuiButton(BTN_TEAM_T, x + 15, y + 45, 55, 20, "T"));
            this.field_146292_n.add(new GuiButton(BTN_TEAM_KT, x + 75, y + 45, 55, 20, "KT"));
            this.field_146292_n.add(new GuiButton(BTN_TEAM_RANDOM, x + 135, y + 45, 70, 20, "RANDOM"));

            func_73731_b(this.field_146289_q, "Установить класс:", x + 15, y + 73, 0xBBBBBB);
            this.field_146292_n.add(new GuiButton(BTN_CLASS_RANGER, x + 15, y + 85, 60, 20, "RANGER"));
            this.field_146292_n.add(new GuiButton(BTN_CLASS_HEAVY, x + 80, y + 85, 60, 20, "HEAVY"));
            this.field_146292_n.add(new GuiButton(BTN_CLASS_ASSAULT, x + 145, y + 85, 60, 20, "ASSAULT"));
            this.field_146292_n.add(new GuiButton(BTN_CLASS_MEDIC, x + 15, y + 110, 60, 20, "MEDIC"));
            this.field_146292_n.add(new GuiButton(BTN_CLASS_SNIPER, x + 80, y + 110, 60, 20, "SNIPER"));
            this.field_146292_n.add(new GuiButton(BTN_CLASS_RANDOM, x + 145, y + 110, 60, 20, "RANDOM"));

            // Going back to PLAYERS rebuilds the list, so it reflects players present at that
            // moment.
            this.field_146292_n.add(new GuiButton(BTN_BACK_EDIT_PLAYER, x + 15, y + 165, 190, 20, "Назад"));
        }
    }

    @Override
    public void func_146281_b() {
        // Turn off key repeats when the gui is closed
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Exact-ID checks come before the range checks, and the player range also requires the
        // PLAYERS view, so each ID is handled by one branch.
        if (button.field_146127_k == BTN_CLOSE) {
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == BTN_MINUS) {
            // The fuse moves in steps of 5 and is clamped to 5 to 600: 40 becomes 35, and 5 stays
            // 5. Each change is sent with action code 0.
            fuseSeconds = Math.max(5, fuseSeconds - 5);
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 0));
        } else if (button.field_146127_k == BTN_PLUS) {
            fuseSeconds = Math.min(600, fuseSeconds + 5);
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 0));
        } else if (button.field_146127_k == BTN_START_ROUND) {
            // Start and stop both send action code 1, so the locally read round state decides
            // which button may send it. The screen closes either way.
            if (!RoundManager.getInstance().isRoundActive()) {
                NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 1));
            }
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == BTN_STOP_ROUND) {
            if (RoundManager.getInstance().isRoundActive()) {
                NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 1));
            }
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == BTN_CLASSES) {
            // The class system is checked again here, in addition to the button's setting from
            // func_73866_w_.
            if (this.field_146297_k.field_71441_e != null && !ModWorldData.get(this.field_146297_k.field_71441_e).isClassSystemEnabled()) {
                return; // Blocked
            }
            currentState = State.CLASSES;
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_PLAYERS) {
            currentState = State.PLAYERS;
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_REPAIR) {
            // Repair sends action code 2 and defuse code 3; both close the screen.
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 2));
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == BTN_DEFUSE) {
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 3));
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == BTN_CYCLE_MODE) {
            // Toggle mode locally and send to server
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdateRules(fuseSeconds, 4));
            // Update local state immediately with ffa check
            if (this.field_146297_k.field_71441_e != null) {
                // Next mode by ordinal with wrap-around, so after the last constant comes ordinal
                // 0. If that lands on FREE_FOR_ALL while it is disabled, it advances one more. The
                // local copy is updated so the rebuilt label shows the new mode at once.
                ModWorldData worldData = ModWorldData.get(this.field_146297_k.field_71441_e);
                int nextOrd = (worldData.getRoundMode().ordinal() + 1) % RoundMode.values().length;
                RoundMode nextMode = RoundMode.values()[nextOrd];
                // Skip FFA if it is not enabled
                if (nextMode == RoundMode.FREE_FOR_ALL && !worldData.isFfaEnabled()) {
                    nextOrd = (nextOrd + 1) % RoundMode.values().length;
                    nextMode = RoundMode.values()[nextOrd];
                }
                worldData.setRoundMode(nextMode);
            }
            // Rebuilding refreshes the mode label and reloads fuseSeconds from the world data.
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_BACK_CLASSES) {
            currentState = State.MAIN;
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_BACK_PLAYERS) {
            currentState = State.MAIN;
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_BACK_EDIT_PLAYER) {
            currentState = State.PLAYERS;
            this.func_73866_w_();
        } else if (button.field_146127_k >= BTN_T_0 && button.field_146127_k < BTN_KT_0) {
            // IDs 10 to 14 give team 0; for example 12 opens class 2.
            int classId = button.field_146127_k - BTN_T_0;
            NetworkHandler.INSTANCE.sendToServer(new PacketRequestOpenClassEditor(0, classId));
        } else if (button.field_146127_k >= BTN_KT_0 && button.field_146127_k < BTN_PLAYERS) {
            // IDs 15 to 19 give team 1; for example 15 opens class 0.
            int classId = button.field_146127_k - BTN_KT_0;
            NetworkHandler.INSTANCE.sendToServer(new PacketRequestOpenClassEditor(1, classId));
        } else if (currentState == State.PLAYERS && button.field_146127_k >= BTN_PLAYER_SELECT_BASE && button.field_146127_k < BTN_PLAYER_SELECT_BASE + cachedPlayersList.size()) {
            int index = button.field_146127_k - BTN_PLAYER_SELECT_BASE;
            NetworkPlayerInfo info = cachedPlayersList.get(index);
            this.selectedPlayerUuid = info.func_178845_a().getId();
            this.selectedPlayerName = info.func_178845_a().getName();
            // Name and UUID are kept so the edit view can show the name as its heading and send
            // the UUID.
            currentState = State.EDIT_PLAYER;
            this.func_73866_w_();
        } else if (button.field_146127_k == BTN_TEAM_T) {
            // Team buttons send class -1, and class buttons below send team -1.
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdatePlayerSettings(selectedPlayerUuid, 0, -1));
        } else if (button.field_146127_k == BTN_TEAM_KT) {
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdatePlayerSettings(selectedPlayerUuid, 1, -1));
        } else if (button.field_146127_k == BTN_TEAM_RANDOM) {
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdatePlayerSettings(selectedPlayerUuid, 2, -1));
        } else if (button.field_146127_k >= BTN_CLASS_RANGER && button.field_146127_k <= BTN_CLASS_RANDOM) {
            // For example BTN_CLASS_SNIPER (304) gives class index 4.
            int classIndex = button.field_146127_k - BTN_CLASS_RANGER;
            NetworkHandler.INSTANCE.sendToServer(new PacketUpdatePlayerSettings(selectedPlayerUuid, -1, classIndex));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Same origin as in func_73866_w_, so the panel lines up with the buttons.
        int x = (this.field_146294_l - 220) / 2;
        int y = (this.field_146295_m - 220) / 2;

        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        // Blending with source alpha lets the translucent gradient colours mix with what is behind
        // the panel.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // Background glassy translucent frame
        func_73733_a(x, y, x + 220, y + 220, 0xE01A1A1A, 0xE0101010);
        // Top highlight border
        func_73733_a(x, y, x + 220, y + 2, 0xFF00C8FF, 0xFF0096FF);

        // Drawing state is restored before the super call draws the buttons.
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();

        // Text is drawn after the buttons so the headings sit on top.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (currentState == State.MAIN) {
            func_73732_a(this.field_146289_q, "РЕДАКТОР ПРАВИЛ", x + 110, y + 12, 0x00C8FF);
            func_73731_b(this.field_146289_q, "Таймер бомбы:", x + 15, y + 33, 0xBBBBBB);
            // Shows the local fuseSeconds, so a -5 or +5 press appears right away without a
            // rebuild.
            func_73732_a(this.field_146289_q, fuseSeconds + " сек.", x + 110, y + 51, 0xFFFFFF);
        } else if (currentState == State.CLASSES) {
            func_73732_a(this.field_146289_q, "РЕДАКТОР КИТОВ КЛАССОВ", x + 110, y + 12, 0x00C8FF);
            func_73732_a(this.field_146289_q, "Т", x + 60, y + 32, 0xFF5555);
            func_73732_a(this.field_146289_q, "КТ", x + 160, y + 32, 0x5555FF);
        } else if (currentState == State.PLAYERS) {
            func_73732_a(this.field_146289_q, "ВЫБОР ИГРОКА", x + 110, y + 12, 0x00C8FF);
        } else if (currentState == State.EDIT_PLAYER) {
            // The chosen player's name, upper-cased, serves as the heading of the edit view.
            func_73732_a(this.field_146289_q, selectedPlayerName.toUpperCase(), x + 110, y + 12, 0x00C8FF);
            func_73731_b(this.field_146289_q, "Установить команду:", x + 15, y + 33, 0xBBBBBB);
            func_73731_b(this.field_146289_q, "Установить класс:", x + 15, y + 73, 0xBBBBBB);
        }
    }

    /**
     * The editor does not pause the game.
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }
}
