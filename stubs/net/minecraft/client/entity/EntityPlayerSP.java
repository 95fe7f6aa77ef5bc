// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/** The local player as the client sees it: the server entity's inventory, position and stance. */
public class EntityPlayerSP extends net.minecraft.entity.player.EntityPlayer {
    public final EntityPlayerMP serverPlayer;

    public EntityPlayerSP(World worldIn, EntityPlayerMP serverPlayer) {
        super(worldIn, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        this.field_71071_by = serverPlayer.field_71071_by;
        syncFromServer();
    }

    /** Takes the server entity's position, last position and look. */
    public void syncFromServer() {
        field_70165_t = serverPlayer.field_70165_t;
        field_70163_u = serverPlayer.field_70163_u;
        field_70161_v = serverPlayer.field_70161_v;
        field_70142_S = serverPlayer.field_70142_S;
        field_70137_T = serverPlayer.field_70137_T;
        field_70136_U = serverPlayer.field_70136_U;
        field_70177_z = serverPlayer.field_70177_z;
        field_70125_A = serverPlayer.field_70125_A;
    }

    /** Closes the screen and its window; the server puts the player back to his own inventory. */
    public void func_71053_j() {
        // The open container's close hook never runs and the cursor stack is kept here, unlike the
        // game.
        serverPlayer.openContainer = serverPlayer.field_71069_bz;
        openContainer = field_71069_bz;
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Override
    public boolean func_70093_af() { return serverPlayer.func_70093_af(); }

    @Override
    public boolean func_184812_l_() { return serverPlayer.func_184812_l_(); }
}
