/*
 * Checks two things: that loading the mod leaves its blocks, items, tile entities, sound,
 * commands, network channel, creative tab and item models registered, and that /modhelp and
 * command replies reach the player translated rather than as raw keys.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import standin.Host;

class ModLoadTest extends HostTest {
    @Test
    void modRegistersEverything() {
        for (String name : Arrays.asList("teh_block", "plant_block", "bomb_block", "c4_block", "destructible_glass")) {
            // Blocks are looked up by ResourceLocation in the the_vast_sky namespace; the next
            // loop checks the same names plus three item-only entries as items, through the
            // "namespace:path" string form.
            assertNotNull(Block.getBlockFromName(new ResourceLocation("the_vast_sky", name)), name);
        }
        for (String name : Arrays.asList("teh_block", "plant_block", "bomb_block", "c4_block", "destructible_glass", "detonator", "regen_stick", "rule_editor")) {
            assertNotNull(Item.getByNameOrId("the_vast_sky:" + name), name);
        }
        // The C4 block's item must be the mod's own ItemC4 class, not a plain block item.
        assertTrue(Item.func_150898_a(ModBlocks.C4_BLOCK) instanceof ItemC4);
        assertEquals(new ResourceLocation("the_vast_sky", "tile_bomb"), TileEntity.getKey(TileEntityBomb.class));
        assertEquals(new ResourceLocation("the_vast_sky", "tile_c4"), TileEntity.getKey(TileEntityC4.class));
        assertEquals(new ResourceLocation("the_vast_sky", "tile_destructible_glass"), TileEntity.getKey(TileEntityDestructibleGlass.class));
        assertSame(ModBlocks.BEEP_SOUND, Host.SOUNDS.getValue(new ResourceLocation("the_vast_sky", "beep")));
        // The comparison is by order as well as by name, so a new or reordered command needs this
        // list changed to match.
        assertEquals(Arrays.asList("ModTeam", "round", "modclass", "bombSpeed", "modhelp", "mrepair", "roundmode"),
                Arrays.asList(host.server.getCommandManager().getCommands().keySet().toArray()));
        SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.getChannel("the_vast_sky_channel");
        // The channel registered under that name must be the very object the mod sends through as
        // NetworkHandler.INSTANCE.
        assertSame(NetworkHandler.INSTANCE, channel);
        // Each packet is checked only for the side that handles it: tech block and config updates
        // on the server, the tech block screen packet on the client.
        assertTrue(channel.isRegistered(PacketUpdateTechBlock.class, Side.SERVER));
        assertTrue(channel.isRegistered(PacketOpenTechBlockGui.class, Side.CLIENT));
        assertTrue(channel.isRegistered(PacketUpdateModConfig.class, Side.SERVER));
        assertSame(Item.func_150898_a(ModBlocks.TEH_BLOCK), GarvevanMod.GARVEVAN_TAB.func_78016_d().func_77973_b());
        // Item models are compared as their strings, with the inventory variant.
        assertEquals("the_vast_sky:c4_block#inventory", ModelLoader.ITEM_MODELS.get(Item.func_150898_a(ModBlocks.C4_BLOCK)).toString());
        assertEquals("the_vast_sky:rule_editor#inventory", ModelLoader.ITEM_MODELS.get(ModBlocks.RULE_EDITOR).toString());
    }

    @Test
    void modHelpAndErrorsAreTranslated() {
        host.type(admin, "/modhelp");
        // Exactly seven lines are expected, so adding or removing a help line breaks this count.
        assertEquals(7, admin.messages.size());
        assertHeard(admin, "/ModTeam <игрок>");
        assertHeard(admin, "/bombSpeed <секунды>");
        host.type(admin, "/round status");
        host.type(admin, "/bombSpeed 0");
        for (String message : admin.messages) {
            // The pattern catches any message still holding a key that starts with commands. or
            // message.; /round status and /bombSpeed 0 are sent first so their replies are checked
            // too.
            assertFalse(message.matches(".*\\b(commands|message)\\.[a-z_.]+.*"), message);
        }
    }
}
