// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;
    private float maxHealth = 20.0F;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
    }

    public final float func_110143_aJ() { return health; }

    public void func_70606_j(float health) { this.health = Math.max(0.0F, Math.min(health, maxHealth)); }

    public final float func_110138_aP() { return maxHealth; }

    /** Potion effects are not modelled here. */
    public void func_70674_bp() {}

    public abstract ItemStack func_184586_b(EnumHand hand);

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }
}
