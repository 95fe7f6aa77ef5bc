// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    public NetHandlerPlayServer field_71135_a;
    private final int opLevel;
    /** Every message the player received, chat and action bar, in order, as read. */
    public final List<String> messages = new ArrayList<>();

    public EntityPlayerMP(WorldServer worldIn, GameProfile profile, int opLevel) {
        super(worldIn, profile);
        this.opLevel = opLevel;
        new NetHandlerPlayServer(this);
    }

    private void receive(String text) {
        messages.add(text);
        System.out.println("[" + func_70005_c_() + "] " + text.replaceAll("§.", ""));
    }

    @Override
    public void func_145747_a(ITextComponent component) { receive(component.getUnformattedText()); }

    @Override
    public void func_146105_b(ITextComponent chatComponent, boolean actionBar) { receive(chatComponent.getUnformattedText()); }

    /**
     * Compares only the level given at construction, unlike the game, which also lets any player
     * run tell, help, me and trigger.
     */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return opLevel >= permLevel; }

    @Override
    public boolean func_184812_l_() { return field_71134_c.func_73081_b().isCreative(); }

    @Override
    public void func_71033_a(GameType gameType) { field_71134_c.setGameType(gameType); }

    public void func_71120_a(Container containerIn) {}

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
}
