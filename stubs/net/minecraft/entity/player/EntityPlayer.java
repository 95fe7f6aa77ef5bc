// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71069_bz = new Container() {
        @Override
        public boolean func_75145_c(EntityPlayer playerIn) { return true; }
    };
    public Container openContainer = field_71069_bz;
    protected FoodStats foodStats = new FoodStats();
    private final GameProfile gameProfile;

    public EntityPlayer(World worldIn, GameProfile gameProfileIn) {
        super(worldIn);
        this.gameProfile = gameProfileIn;
        this.entityUniqueID = gameProfileIn.getId();
    }

    public GameProfile getGameProfile() { return gameProfile; }

    @Override
    public String func_70005_c_() { return gameProfile.getName(); }

    /**
     * The hand is ignored, so both hands give the selected hotbar stack, unlike the game, which
     * gives the off-hand slot for the off hand.
     */
    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return field_71071_by.getCurrentItem();
    }

    public FoodStats func_71024_bL() { return foodStats; }

    public void func_146105_b(ITextComponent chatComponent, boolean actionBar) {}

    public abstract boolean func_184812_l_();

    public void func_71033_a(GameType gameType) {}

    /** Forge's: the mod's gui handler gives the server container and the client screen. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, modGuiId, world, x, y, z);
    }
}
