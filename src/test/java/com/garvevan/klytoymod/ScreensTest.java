/*
 * Drives the mod's screens as a player would, holding and using the rule editor and clicking
 * buttons by label through the host, then checks the server-side world data the resulting packets
 * changed. button() finds a button by its label and fails if none matches, so calling it alone
 * asserts that a label is shown. The last tests call each packet handler directly with a
 * non-operator's context, and check the config screen's switches.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.garvevan.klytoymod.client.GuiModConfig;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

class ScreensTest extends HostTest {
    private void openRuleEditor() {
        host.hold(admin, new ItemStack(ModBlocks.RULE_EDITOR));
        host.useItem(admin);
        // Every test that clicks through the rule editor calls this first, and again after a
        // button has closed the screen.
        assertTrue(host.screen() instanceof GuiRuleEditor);
    }

    private GuiButton button(String label) {
        // § and the next character are removed, so colored labels match plain text; get() throws
        // when no button has the label.
        return host.screen().getButtonList().stream().filter(b -> b.field_146126_j.replaceAll("§.", "").equals(label)).findFirst().get();
    }

    @Test
    void ruleEditorChangesFuseAndModeOnTheServer() {
        openRuleEditor();
        host.click("+5");
        // From the starting fuse of 40, +5 gives 45; ten -5 clicks would reach -5, but the value
        // stops at 5.
        assertEquals(45, data().getBombFuseSeconds());
        for (int i = 0; i < 10; i++) host.click("-5");
        assertEquals(5, data().getBombFuseSeconds());
        assertHeard(admin, "Bomb fuse time updated to 5 seconds");

        host.click("Режим: Bomb Plant");
        // The mode button cycles; from bomb plant one click gives BATTLE.
        assertEquals(RoundMode.BATTLE, data().getRoundMode());
        // With free for all off on the client, the label skips it.
        ModWorldData.get(host.clientWorld).setFfaEnabled(false);
        host.click("Режим: Battle");
        assertEquals(RoundMode.FREE_FOR_ALL, data().getRoundMode());
        button("Режим: Bomb Plant");
        host.click("Закрыть");
        assertNull(host.screen());
    }

    @Test
    void ruleEditorRoundButtonsReachTheServer() {
        openRuleEditor();
        host.click("Начать игру");
        // With no tech blocks the button gets the same refusal as /round start.
        assertHeard(admin, "Не заданы точки для T/KT/Plant");
        openRuleEditor();
        host.click("Обезвредить");
        assertHeard(admin, "No active bomb found");

        BlockPos spawn = new BlockPos(10, 64, 10);
        BlockPos plant = new BlockPos(20, 64, 20);
        // A T spawn and a plant site in region 1 with admin on T give a round with the bomb on the
        // plant site.
        host.world.func_180501_a(spawn, ModBlocks.TEH_BLOCK.func_176223_P(), 3);
        host.world.func_180501_a(plant, ModBlocks.TEH_BLOCK.func_176223_P(), 3);
        data().setTechBlock(spawn, BlockTeh.Role.TSPAWN, 1);
        data().setTechBlock(plant, BlockTeh.Role.PLANT, 1);
        data().setPlayerTeam(admin.func_110124_au(), "T");
        openRuleEditor();
        host.click("Начать игру");
        assertTrue(active());
        assertSame(ModBlocks.BOMB_BLOCK, host.world.func_180495_p(plant).func_177230_c());

        openRuleEditor();
        // Defusing ends the round and turns the bomb back into a PLANT tech block.
        host.click("Обезвредить");
        assertFalse(active());
        assertHeard(admin, "Active bomb defused successfully!");
        assertEquals(BlockTeh.Role.PLANT, host.world.func_180495_p(plant).func_177229_b(BlockTeh.ROLE));
    }

    @Test
    void kitIsSavedFromTheEditorThenGiven() {
        openRuleEditor();
        host.click("Классы");
        host.click("RANGER");
        // Picking a class opens a server container and its client screen together.
        assertTrue(admin.openContainer instanceof ContainerClassEditor);
        assertTrue(host.screen() instanceof GuiClassEditor);

        // Three slots are filled but only two items are saved and given back; slot 0 stays empty
        // after Give.
        admin.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.DETONATOR));
        admin.field_71071_by.func_70299_a(35, new ItemStack(ModBlocks.REGEN_STICK));
        admin.field_71071_by.func_70299_a(0, new ItemStack(ModBlocks.RULE_EDITOR));
        host.click("Сохранить");
        assertEquals(2, data().getClassGear("T", "RANGER").func_74745_c());
        assertTrue(host.screen() instanceof GuiClassEditor);

        // The inventory is emptied first so Give can be seen putting each item back in its own
        // slot.
        admin.field_71071_by.func_174888_l();
        host.click("Выдать");
        assertSame(ModBlocks.DETONATOR, admin.field_71071_by.func_70301_a(9).func_77973_b());
        assertSame(ModBlocks.REGEN_STICK, admin.field_71071_by.func_70301_a(35).func_77973_b());
        assertTrue(admin.field_71071_by.func_70301_a(0).func_190926_b());
        host.click("Назад");
        assertTrue(host.screen() instanceof GuiRuleEditor);
        // Back returns to the rule editor and the open container goes back to
        // admin.field_71069_bz.
        assertSame(admin.field_71069_bz, admin.openContainer);
    }

    @Test
    void classesPageIsBlockedWhileTheClassSystemIsOff() {
        ModWorldData.get(host.clientWorld).setClassSystemEnabled(false);
        openRuleEditor();
        // The button is disabled; clicking it must leave the rule editor open, which the later
        // lookup of its close button checks.
        assertFalse(button("Классы (Выкл)").field_146124_l);
        host.click("Классы (Выкл)");
        button("Закрыть");
    }

    @Test
    void playersPageSetsAPlayersTeamAndClass() {
        EntityPlayerMP bob = host.join("Bob", 0);
        openRuleEditor();
        host.click("Игроки");
        // The player list includes Admin himself.
        button("Admin");
        host.click("Bob");
        host.click("KT");
        host.click("SNIPER");
        assertEquals("KT", data().getPlayerTeam(bob.func_110124_au()));
        assertEquals("SNIPER", data().getPlayerClass(bob.func_110124_au()));
        assertHeard(admin, "Set team of Bob to KT");
        host.click("Назад");
        // After Back the player list is shown again, with Bob in it.
        button("Bob");
    }

    @Test
    void theServerTakesNoScreenPacketFromAPlayerWhoIsNotAnOperator() {
        EntityPlayerMP bob = host.join("Bob", 0);
        // Bob joined as a non-operator, so packets carrying this context must all be ignored.
        MessageContext fromBob = new MessageContext(bob.field_71135_a, Side.SERVER);
        BlockPos spawn = RoundTest.tech(host, 10, 0, BlockTeh.Role.TSPAWN, 1);
        bob.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.DETONATOR));

        // Each packet would change something the asserts below read: fuse, T RANGER gear, the
        // spawn's role, admin's team and both switches.
        new PacketUpdateRules.Handler().onMessage(new PacketUpdateRules(100, 0), fromBob);
        new PacketClassAction.Handler().onMessage(new PacketClassAction(0, 0, 1), fromBob);
        new PacketUpdateTechBlock.Handler().onMessage(new PacketUpdateTechBlock(spawn, 3, 7), fromBob);
        new PacketUpdatePlayerSettings.Handler().onMessage(new PacketUpdatePlayerSettings(admin.func_110124_au(), 1, 4), fromBob);
        new PacketUpdateModConfig.Handler().onMessage(new PacketUpdateModConfig(false, false), fromBob);

        // 40 is the fuse a fresh world starts with.
        assertEquals(40, data().getBombFuseSeconds());
        assertNull(data().getClassGear("T", "RANGER"));
        assertEquals(BlockTeh.Role.TSPAWN, host.world.func_180495_p(spawn).func_177229_b(BlockTeh.ROLE));
        assertNull(data().getPlayerTeam(admin.func_110124_au()));
        assertTrue(data().isClassSystemEnabled() && data().isFfaEnabled());
    }

    @Test
    void modConfigSwitchesReachTheServer() {
        openRuleEditor();
        GuiRuleEditor parent = (GuiRuleEditor) host.screen();
        // The config screen opens over the rule editor and returns to it when Done is clicked.
        assertTrue(host.openModConfig() instanceof GuiModConfig);
        host.click("Система классов: Вкл");
        // Done sends only the switch that was changed; free for all stays on.
        host.click("Готово");
        assertFalse(data().isClassSystemEnabled());
        assertTrue(data().isFfaEnabled());
        assertSame(parent, host.screen());

        host.openModConfig();
        host.click("Каждый сам за себя: Вкл");
        // Escape, key code 1, also sends the change, unlike the tech block screen, where it
        // discards the edit.
        host.key((char) 0, 1);
        assertFalse(data().isFfaEnabled());
        assertFalse(data().isClassSystemEnabled());
    }
}
