/*
 * Handles Forge events for destructible blocks. Left clicks with the regen stick edit a selection
 * list kept in the stick's NBT, or unregister a destructible. Other left clicks in adventure mode
 * break level-1 destructibles outright, break speed is rescaled for level-1 blocks, and right
 * clicks with C4 fix it onto a registered destructible. ModWorldData holds the world's
 * destructibles, while the client side reads PacketSyncDestructibles.CLIENT_DESTRUCTIBLES, which
 * is resent on login and after unregistering. RoundManager decides what happens on death and
 * respawn, and since these are instance methods, an instance must be registered on the event bus.
 */
package com.garvevan.klytoymod;

import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ModEventHandler {

    @SubscribeEvent
    public void onLeftClickBlock(net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock event) {
        net.minecraft.item.ItemStack stack = event.getItemStack();
        net.minecraft.world.World world = event.getWorld();
        net.minecraft.entity.player.EntityPlayer player = event.getEntityPlayer();
        net.minecraft.util.math.BlockPos pos = event.getPos();

        if (stack.func_77973_b() instanceof ItemRegenStick) {
            // Cancelled before the side check so the stick never starts normal breaking; the edits
            // below run only when field_72995_K is false.
            event.setCanceled(true);

            if (!world.field_72995_K) {
                // Debounce: a click fewer than 5 func_82737_E units after the stored LastClickTime
                // is dropped. E.g. stored 100, now 103: 3 < 5, so nothing changes and the stored
                // time stays 100. With no tag the start is 0, and the time is only written once a
                // click passes.
                long lastClick = 0;
                if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("LastClickTime")) {
                    lastClick = stack.func_77978_p().func_74763_f("LastClickTime");
                }
                long currentTime = world.func_82737_E();
                if (currentTime - lastClick < 5) return;

                if (!stack.func_77942_o()) stack.func_77982_d(new net.minecraft.nbt.NBTTagCompound());
                stack.func_77978_p().func_74772_a("LastClickTime", currentTime);

                // A click on a registered destructible unregisters it, resyncs every client and
                // returns, leaving the selection list untouched even if that position is also
                // selected.
                ModWorldData data = ModWorldData.get(world);
                if (data.getDestructibles().containsKey(pos)) {
                    data.removeDestructible(pos);
                    PacketSyncDestructibles.syncToAll(world);
                    player.func_145747_a(new net.minecraft.util.text.TextComponentTranslation("message.regen_stick.unregistered", pos.toString()));
                    return;
                }

                List<ItemRegenStick.SelectedBlock> selections = ItemRegenStick.getSelections(stack);
                // Sneaking: an existing selection flips its level, 1 to 2 and any other value to
                // 1; a new position is added at level 2.
                if (player.func_70093_af()) {
                    boolean found = false;
                    for (ItemRegenStick.SelectedBlock sb : selections) {
                        if (sb.pos.equals(pos)) {
                            sb.level = (sb.level == 1) ? 2 : 1;
                            player.func_145747_a(new net.minecraft.util.text.TextComponentTranslation("message.regen_stick.level_changed", pos.toString(), sb.level));
                            found = true; break;
                        }
                    }
                    if (!found) {
                        selections.add(new ItemRegenStick.SelectedBlock(pos, 2));
                        player.func_145747_a(new net.minecraft.util.text.TextComponentTranslation("message.regen_stick.added_level2", pos.toString()));
                    }
                } else {
                    // Without sneaking the click toggles membership: the first matching entry is
                    // removed, otherwise the position is added at level 1.
                    int index = -1;
                    for (int i=0; i<selections.size(); i++) {
                        if (selections.get(i).pos.equals(pos)) { index = i; break; }
                    }
                    if (index >= 0) {
                        selections.remove(index);
                        player.func_145747_a(new net.minecraft.util.text.TextComponentTranslation("message.regen_stick.removed", pos.toString()));
                    } else {
                        selections.add(new ItemRegenStick.SelectedBlock(pos, 1));
                        player.func_145747_a(new net.minecraft.util.text.TextComponentTranslation("message.regen_stick.added", pos.toString()));
                    }
                }

                // The edited list is saved back into the stack here; skipping this would lose
                // every change above.
                ItemRegenStick.setSelections(stack, selections);
                
                // Resends field_71069_bz so the client's stack, which onRenderWorldLast reads for
                // highlights, carries the new selections.
                if (player instanceof net.minecraft.entity.player.EntityPlayerMP) {
                    ((net.minecraft.entity.player.EntityPlayerMP) player).func_71120_a(player.field_71069_bz);
                }
            }
            // Stick clicks always end here and never reach the breaking logic below.
            return;
        }

        // Other left clicks break a level-1 destructible instantly, only for an EntityPlayerMP
        // whose game type is ADVENTURE and only while the entry is not yet destroyed.
        if (!world.field_72995_K && player instanceof net.minecraft.entity.player.EntityPlayerMP) {
            net.minecraft.entity.player.EntityPlayerMP playerMP = (net.minecraft.entity.player.EntityPlayerMP) player;
            
            if (playerMP.field_71134_c.func_73081_b() == net.minecraft.world.GameType.ADVENTURE) {
                ModWorldData data = ModWorldData.get(world);
                ModWorldData.DestructibleBlockEntry entry = data.getDestructibles().get(pos);
                
                if (entry != null && entry.level == 1 && !entry.isDestroyed) {
                    net.minecraft.block.state.IBlockState state = world.func_180495_p(pos);
                    // func_180657_a gets the state and tile entity read before func_175698_g
                    // removes the block.
                    state.func_177230_c().func_180657_a(world, player, pos, state, world.func_175625_s(pos), player.func_184614_ca());
                    world.func_175698_g(pos);
                    // The entry is flagged rather than removed, so it stays registered and a
                    // second click fails the isDestroyed check.
                    data.setDestructibleDestroyed(pos, true);
                    
                    // The effect and sound use a fixed block state and sound, not those of the
                    // block actually broken.
                    world.func_175718_b(2001, pos, net.minecraft.block.Block.func_176210_f(net.minecraft.init.Blocks.field_150359_w.func_176223_P()));
                    world.func_184133_a(null, pos, net.minecraft.init.SoundEvents.field_187561_bM, net.minecraft.util.SoundCategory.BLOCKS, 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * For level-1 destructibles the speed is multiplied by hardness / 0.3, so each such block digs
     * like one of hardness 0.3. E.g. hardness 1.5 gives a factor of 5, and hardness 0.15 gives
     * 0.5, slower. Zero or negative hardness, and exactly 0.3, keep the original speed.
     */
    @SubscribeEvent
    public void onBreakSpeed(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event) {
        net.minecraft.world.World world = event.getEntityPlayer().field_70170_p;
        net.minecraft.util.math.BlockPos pos = event.getPos();
        
        // The event may carry no position, and then the speed is left alone.
        if (pos != null) {
            ModWorldData data = ModWorldData.get(world);
            ModWorldData.DestructibleBlockEntry entry = data.getDestructibles().get(pos);
            // The client times the digging too, so it reads the level from the list the server
            // syncs.
            Integer level = world.field_72995_K ? PacketSyncDestructibles.CLIENT_DESTRUCTIBLES.get(pos) : entry != null ? entry.level : null;
            
            if (level != null && level == 1) {
                float baseHardness = 0.3f;
                float blockHardness = world.func_180495_p(pos).func_185887_b(world, pos);
                if (blockHardness > 0.0f && blockHardness != baseHardness) {
                    event.setNewSpeed(event.getOriginalSpeed() * (blockHardness / baseHardness));
                }
            }
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock event) {
        net.minecraft.item.ItemStack stack = event.getItemStack();
        // C4 may only go onto a block in the destructibles map; any other click with it is
        // cancelled outright.
        if (stack.func_77973_b() instanceof ItemC4) {
            net.minecraft.world.World world = event.getWorld();
            net.minecraft.util.math.BlockPos clickedPos = event.getPos();
            net.minecraft.util.EnumFacing face = event.getFace();
            
            // Without a face there is no neighbour to place into, so the event is left as is.
            if (face == null) return;

            ModWorldData data = ModWorldData.get(world);
            if (!data.getDestructibles().containsKey(clickedPos)) {
                event.setCanceled(true);
                return;
            }

            // The C4 goes into the neighbour on the clicked face, only if that spot is air or its
            // block's func_176200_f is true; otherwise the event stays uncancelled and normal
            // handling continues.
            net.minecraft.util.math.BlockPos c4Pos = clickedPos.func_177972_a(face);
            if (world.func_175623_d(c4Pos) || world.func_180495_p(c4Pos).func_177230_c().func_176200_f(world, c4Pos)) {
                if (!world.field_72995_K) {
                    // FACING records the clicked face, i.e. which side of the destructible the C4
                    // sits on.
                    net.minecraft.block.state.IBlockState state = ModBlocks.C4_BLOCK.func_176223_P().func_177226_a(BlockC4.FACING, face);
                    world.func_180501_a(c4Pos, state, 3);
                    
                    // The tile entity is read after the block is set, since only then does it
                    // exist, and it stores the placer's UUID.
                    net.minecraft.tileentity.TileEntity te = world.func_175625_s(c4Pos);
                    if (te instanceof TileEntityC4) {
                        ((TileEntityC4) te).setPlacerUUID(event.getEntityPlayer().func_110124_au());
                    }
                    
                    // One C4 is used up unless func_184812_l_ is true for the player.
                    if (!event.getEntityPlayer().func_184812_l_()) {
                        stack.func_190918_g(1);
                    }
                    world.func_184133_a(null, c4Pos, net.minecraft.init.SoundEvents.field_187891_gV, net.minecraft.util.SoundCategory.BLOCKS, 1.0F, 0.8F);
                }
                // Cancelled with SUCCESS on both sides so the held item's own use does not also
                // run.
                event.setCanceled(true);
                event.setCancellationResult(net.minecraft.util.EnumActionResult.SUCCESS);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
        // Sends the whole destructible list to every client, not only to the one joining.
        if (!event.player.field_70170_p.field_72995_K) {
            PacketSyncDestructibles.syncToAll(event.player.field_70170_p);
        }
    }

    @SubscribeEvent
    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    public void onRenderWorldLast(net.minecraftforge.client.event.RenderWorldLastEvent event) {
        net.minecraft.client.entity.EntityPlayerSP player = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;

        net.minecraft.item.ItemStack held = player.func_184614_ca();
        // Boxes are drawn only while the local player sneaks holding the regen stick in the main
        // hand.
        if (!(held.func_77973_b() instanceof ItemRegenStick) || !player.func_70093_af()) return;

        // Interpolates between last and current tick position; e.g. 10 and 11 at partial tick 0.25
        // give 10.25. Boxes are shifted by minus this so they stay fixed in the world as the
        // camera moves.
        double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * event.getPartialTicks();
        double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * event.getPartialTicks();
        double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * event.getPartialTicks();

        // Blending on, texturing off and depth writes off for the translucent boxes; the last
        // three calls undo these, and no return lies between, so the state is always restored.
        net.minecraft.client.renderer.GlStateManager.func_179147_l();
        net.minecraft.client.renderer.GlStateManager.func_187428_a(net.minecraft.client.renderer.GlStateManager.SourceFactor.SRC_ALPHA, net.minecraft.client.renderer.GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, net.minecraft.client.renderer.GlStateManager.SourceFactor.ONE, net.minecraft.client.renderer.GlStateManager.DestFactor.ZERO);
        net.minecraft.client.renderer.GlStateManager.func_187441_d(2.0F);
        net.minecraft.client.renderer.GlStateManager.func_179090_x();
        net.minecraft.client.renderer.GlStateManager.func_179132_a(false);

        // Synced destructibles: level 2 red, level 1 green, any other level black; fill alpha
        // 0.25, outline 0.8.
        for (Map.Entry<net.minecraft.util.math.BlockPos, Integer> entry : PacketSyncDestructibles.CLIENT_DESTRUCTIBLES.entrySet()) {
            net.minecraft.util.math.BlockPos pos = entry.getKey();
            int level = entry.getValue();
            net.minecraft.util.math.AxisAlignedBB aabb = new net.minecraft.util.math.AxisAlignedBB(pos).func_72317_d(-playerX, -playerY, -playerZ);
            
            float r = (level == 2) ? 1.0F : 0.0F;
            float g = (level == 1) ? 1.0F : 0.0F;
            float b = 0.0F;
            
            net.minecraft.client.renderer.RenderGlobal.func_189696_b(aabb, r, g, b, 0.25F);
            net.minecraft.client.renderer.RenderGlobal.func_189697_a(aabb, r, g, b, 0.8F);
        }

        // The stick's selections are drawn after, white for level 2 and cyan otherwise, at higher
        // alpha, so a selected registered block shows both boxes.
        List<ItemRegenStick.SelectedBlock> selections = ItemRegenStick.getSelections(held);
        for (ItemRegenStick.SelectedBlock sb : selections) {
            net.minecraft.util.math.AxisAlignedBB aabb = new net.minecraft.util.math.AxisAlignedBB(sb.pos).func_72317_d(-playerX, -playerY, -playerZ);
            float r = (sb.level == 2) ? 1.0F : 0.0F;
            float g = 1.0F;
            float b = 1.0F;
            
            net.minecraft.client.renderer.RenderGlobal.func_189696_b(aabb, r, g, b, 0.4F);
            net.minecraft.client.renderer.RenderGlobal.func_189697_a(aabb, r, g, b, 1.0F);
        }

        net.minecraft.client.renderer.GlStateManager.func_179132_a(true);
        net.minecraft.client.renderer.GlStateManager.func_179098_w();
        net.minecraft.client.renderer.GlStateManager.func_179084_k();
    }

    @SubscribeEvent
    public void onLivingDeath(net.minecraftforge.event.entity.living.LivingDeathEvent event) {
        if (event.getEntityLiving() instanceof net.minecraft.entity.player.EntityPlayerMP) {
            net.minecraft.entity.player.EntityPlayerMP player = (net.minecraft.entity.player.EntityPlayerMP) event.getEntityLiving();
            
            // Only during an active round: field_71071_by and field_71069_bz are handled, then the
            // death position is saved before the round-end check runs with this player's UUID.
            if (RoundManager.getInstance().isRoundActive()) {
                player.field_71071_by.func_174888_l();
                player.field_71069_bz.func_75142_b();
                
                RoundManager.getInstance().saveDeathPosition(player.func_110124_au(), player.func_180425_c());
                RoundManager.getInstance().checkRoundEndConditions(player.field_70170_p, player.func_110124_au());
            }
        }
    }
    
    @SubscribeEvent
    public void onPlayerRespawn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event) {
        if (event.player instanceof net.minecraft.entity.player.EntityPlayerMP) {
            net.minecraft.entity.player.EntityPlayerMP player = (net.minecraft.entity.player.EntityPlayerMP) event.player;
            
            // During an active round the respawned player becomes a spectator and, if a death
            // position was saved, is moved to that block's centre keeping yaw and pitch; with none
            // saved they stay where they respawned.
            if (RoundManager.getInstance().isRoundActive()) {
                player.func_71033_a(net.minecraft.world.GameType.SPECTATOR);
                
                net.minecraft.util.math.BlockPos deathPos = RoundManager.getInstance().getDeathPosition(player.func_110124_au());
                if (deathPos != null) {
                    player.field_71135_a.func_147364_a(deathPos.func_177958_n() + 0.5D, deathPos.func_177956_o() + 0.5D, deathPos.func_177952_p() + 0.5D, player.field_70177_z, player.field_70125_A);
                }
            }
        }
    }
}
