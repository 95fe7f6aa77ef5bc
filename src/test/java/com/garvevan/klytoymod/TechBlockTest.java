/*
 * Covers placing a tech block, editing its role and region in GuiTehBlock, and breaking it, always
 * at pos (3, 64, 3) over stone. Each edit opens the screen by right-clicking the block, clicks
 * role buttons by label, types into the region field through key events, and checks both the
 * ModWorldData entry and the ROLE in the block state.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

class TechBlockTest extends HostTest {
    private final BlockPos pos = new BlockPos(3, 64, 3);

    private void place() {
        host.world.func_180501_a(pos.func_177972_a(EnumFacing.DOWN), Blocks.STONE.func_176223_P(), 3);
        host.hold(admin, new ItemStack(ModBlocks.TEH_BLOCK));
        // Right-clicking the top face of the stone below places the held block at pos.
        host.rightClickBlock(admin, pos.func_177972_a(EnumFacing.DOWN), EnumFacing.UP);
    }

    private void open() {
        host.rightClickBlock(admin, pos, EnumFacing.UP);
    }

    /** Clicks the middle of the region field, as a player does to type in it after picking a role. */
    private void focusRegion() {
        // This point has to fall inside the region field as GuiTehBlock lays it out; moving that
        // field means changing the offsets.
        host.screen().handleMouseClick(host.screen().field_146294_l / 2 + 55, host.screen().field_146295_m / 2 + 36, 0);
    }

    private void type(String keys) {
        // Backspace is sent with key code 14, every other character with 0.
        for (char c : keys.toCharArray()) host.key(c, c == '\b' ? 14 : 0);
    }

    private void assertEntry(BlockTeh.Role role, int region) {
        ModWorldData.TechBlockEntry entry = data().getTechBlocks().get(pos);
        assertEquals(role, entry.role);
        assertEquals(region, entry.regionId);
    }

    @Test
    void placeSetTSpawnRegion3AndSave() {
        place();
        assertSame(ModBlocks.TEH_BLOCK, host.world.func_180495_p(pos).func_177230_c());
        // A freshly placed block has role NONE and region 1.
        assertEntry(BlockTeh.Role.NONE, 1);

        open();
        assertTrue(host.screen() instanceof GuiTehBlock);
        host.click("Спавн Т-Террористов");
        focusRegion();
        // Backspace clears the shown 1 before typing 3.
        type("\b3");
        host.click("Сохранить");

        assertNull(host.screen());
        assertEquals(BlockTeh.Role.TSPAWN, host.world.func_180495_p(pos).func_177229_b(BlockTeh.ROLE));
        // TSPAWN maps to meta 1 in the block's state mapping.
        assertEquals(1, ModBlocks.TEH_BLOCK.func_176201_c(host.world.func_180495_p(pos)));
        assertEntry(BlockTeh.Role.TSPAWN, 3);
    }

    @Test
    void screenShowsStoredValuesAndHidesRegionForNone() {
        host.world.func_180501_a(pos, ModBlocks.TEH_BLOCK.func_176223_P(), 3);
        open();
        // A block with no world data entry opens with NONE selected, its label wrapped in > and <.
        host.click("> Сбросить (Нет роли) <");
        host.click("Точка плента бомбы");
        host.click("Сохранить");
        assertEntry(BlockTeh.Role.PLANT, 1);

        data().setTechBlock(pos, BlockTeh.Role.PLANT, 7);
        open();
        assertTrue(host.screen().getButtonList().stream().anyMatch(b -> b.field_146126_j.endsWith("> Точка плента бомбы <")));
        // Choosing NONE hides the region field, so the typed 4 goes nowhere and region 7 survives
        // the switch back to PLANT.
        host.click("Сбросить (Нет роли)");
        type("4");
        host.click("Точка плента бомбы");
        host.click("Сохранить");
        assertEntry(BlockTeh.Role.PLANT, 7);

        open();
        host.click("Сбросить (Нет роли)");
        host.click("Сохранить");
        // Saving NONE resets the region to 1.
        assertEntry(BlockTeh.Role.NONE, 1);
        assertEquals(BlockTeh.Role.NONE, host.world.func_180495_p(pos).func_177229_b(BlockTeh.ROLE));
    }

    @Test
    void regionTakesFiveDigitsAndEmptyOrZeroBecomesOne() {
        place();
        open();
        host.click("Спавн КТ-Спецназа");
        focusRegion();
        // Letters and '-' are dropped and at most five digits kept: "1a2-34567" leaves 12345.
        type("\b1a2-34567");
        host.click("Сохранить");
        assertEntry(BlockTeh.Role.KTSPAWN, 12345);

        open();
        // An emptied field saves as 1, and so does 0 below.
        type("\b\b\b\b\b");
        host.click("Сохранить");
        assertEntry(BlockTeh.Role.KTSPAWN, 1);

        open();
        type("\b0");
        host.click("Сохранить");
        assertEntry(BlockTeh.Role.KTSPAWN, 1);
    }

    @Test
    void cancelAndEscapeCloseWithoutSaving() {
        place();
        open();
        host.click("Спавн Т-Террористов");
        // Cancel closes without saving; Escape, key code 1, does the same below.
        host.click("Отмена");
        assertNull(host.screen());

        open();
        host.click("Спавн Т-Террористов");
        host.key('\0', 1);
        assertNull(host.screen());
        assertEntry(BlockTeh.Role.NONE, 1);
        assertEquals(BlockTeh.Role.NONE, host.world.func_180495_p(pos).func_177229_b(BlockTeh.ROLE));
    }

    @Test
    void breakingRemovesTheEntryOnlyOutsideARound() {
        place();
        host.breakBlock(admin, pos);
        assertTrue(data().getTechBlocks().isEmpty());

        place();
        data().setTechBlock(pos, BlockTeh.Role.TSPAWN, 2);
        host.type(admin, "/round start");
        assertTrue(active());
        // The round start hides the block, leaving air at pos, but its entry stays TSPAWN 2.
        assertTrue(host.world.func_175623_d(pos));
        assertEntry(BlockTeh.Role.TSPAWN, 2);
    }
}
