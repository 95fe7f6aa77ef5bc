package com.garvevan.klytoymod;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

/**
 * Tile Entity для взрывпакета.
 * Хранит информацию о таймере.
 */
public class TileEntityBomb extends TileEntity implements ITickable {
    
    private int fuse = 800; // Будет установлено из ModWorldData при первом тике
    public boolean defused = false;
    private boolean initialized = false; 
    
    // Логика разминирования
    private net.minecraft.entity.player.EntityPlayer defusingPlayer = null;
    private int defuseProgress = 0; // 0 - 100 (100 тиков = 5 секунд)

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        
        // On the first server tick the fuse comes from the world settings in ticks, e.g. 40
        // seconds gives 40 * 20 = 800.
        if (!initialized) {
            // Инициализируем fuse из настроек мира (ModWorldData)
            this.fuse = ModWorldData.get(field_145850_b).getBombFuseSeconds() * 20;
            initialized = true;
        }
        
        // Once defused or exploded the bomb stops ticking, so the round end is reported only once.
        if (defused) return;
        
        // --- ЛОГИКА РАЗМИНИРОВАНИЯ ---
        if (defusingPlayer != null) {
            // Проверяем взгляд
            boolean lookingAtBomb = false;
            // Traced by the world from the eyes along the look, since a server has no entity ray trace.
            net.minecraft.util.math.Vec3d eyes = new net.minecraft.util.math.Vec3d(defusingPlayer.field_70165_t, defusingPlayer.field_70163_u + defusingPlayer.func_70047_e(), defusingPlayer.field_70161_v);
            net.minecraft.util.math.Vec3d look = defusingPlayer.func_70676_i(1.0f);
            net.minecraft.util.math.RayTraceResult rt = field_145850_b.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * 5.0, look.field_72448_b * 5.0, look.field_72449_c * 5.0));
            if (rt != null && rt.field_72313_a == net.minecraft.util.math.RayTraceResult.Type.BLOCK) {
                if (field_174879_c.equals(rt.func_178782_a())) lookingAtBomb = true;
            }

            // The defuse is cancelled if the player is dead, has left the world, is more than 4
            // blocks away (squared distance over 16) or is not looking at this exact block, and
            // progress resets to zero.
            if (defusingPlayer.field_70128_L || !field_145850_b.field_73010_i.contains(defusingPlayer) || field_174879_c.func_177957_d(defusingPlayer.field_70165_t, defusingPlayer.field_70163_u, defusingPlayer.field_70161_v) > 16 || !lookingAtBomb) {
                defusingPlayer.func_145747_a(new net.minecraft.util.text.TextComponentString("§cДефуз отменен!"));
                defusingPlayer = null;
                defuseProgress = 0;
            } else {
                // ~5 секунд (100 тиков)
                defuseProgress++;
                
                // Шкала (10 делений)
                int bars = defuseProgress / 10;
                StringBuilder sb = new StringBuilder("§eДефуз: §a");
                for(int i=0; i<10; i++) {
                    if(i < bars) sb.append("█"); else sb.append("░");
                }
                sb.append(" §e").append(defuseProgress).append("%");
                
                defusingPlayer.func_146105_b(new net.minecraft.util.text.TextComponentString(sb.toString()), true);
                
                // At 100 ticks (5 seconds) the defuse succeeds and the round ends with the defuse
                // result; the return stops the fuse from counting down on the same tick.
                if (defuseProgress >= 100) {
                    defused = true;
                    defusingPlayer.func_146105_b(new net.minecraft.util.text.TextComponentString("§a§lДЕФУЗ!"), true);

                    field_145850_b.func_73046_m().func_184103_al().func_148539_a(new net.minecraft.util.text.TextComponentTranslation("message.bomb.defused"));
                    RoundManager.getInstance().endRound(field_145850_b, true); 
                    return; // Остановка тика
                }
            }
        }
        
        // The fuse still counts down while a defuse is in progress.
        fuse--;
        
        // Звуковое оповещение (beep) при приближении к взрыву
        // Интервал между бипами сокращается при fuse < 20с, < 10с и < 5с
        // Отправляем пакет с точной позицией бомбы
        if (!field_145850_b.field_72995_K && fuse > 0) {
            int interval = 20; // каждую секунду
            // Beeps speed up as the fuse runs out: every 20 ticks, then every 10 under 400, every
            // 5 under 200, and every 3 under 100.
            if (fuse < 100) interval = 3;       // < 5с — каждые 0.15с (быстрые бипы)
            else if (fuse < 200) interval = 5;   // < 10с — каждые 0.25с
            else if (fuse < 400) interval = 10;   // < 20с — каждые 0.5с
            
            if (fuse % interval == 0) {
                double bx = field_174879_c.func_177958_n() + 0.5;
                double by = field_174879_c.func_177956_o() + 0.5;
                double bz = field_174879_c.func_177952_p() + 0.5;
                
                // Рассылаем пакет ближайшим игрокам (в радиусе 3 блоков)
                // Используем MC's PlayerList для рассылки конкретным игрокам
                for (net.minecraft.entity.player.EntityPlayerMP playerMP : field_145850_b.func_73046_m().func_184103_al().func_181057_v()) {
                    // Only players in this world within 3 blocks of the bomb centre hear the beep
                    // (squared distance 9).
                    if (playerMP.field_70170_p == field_145850_b && playerMP.func_70092_e(bx, by, bz) <= 9.0) {
                        playerMP.field_71135_a.func_147359_a(new net.minecraft.network.play.server.SPacketSoundEffect(
                            ModBlocks.BEEP_SOUND, 
                            net.minecraft.util.SoundCategory.BLOCKS, 
                            bx, by, bz, 0.6f, 1.0f));
                    }
                }
            }
        }

        // When the fuse runs out the bomb is marked as defused only to stop further ticks, and the
        // round ends with the explosion result.
        if (fuse <= 0) {
            defused = true;
            
            // Отправляем сообщение через MC's PlayerList
            field_145850_b.func_73046_m().func_184103_al().func_148539_a(new net.minecraft.util.text.TextComponentTranslation("message.bomb.exploded"));
            RoundManager.getInstance().endRound(field_145850_b, false); 
        }
    }
    
    public void startDefusing(net.minecraft.entity.player.EntityPlayer player) {
        // A second player cannot take over a defuse that is already in progress.
        if (this.defusingPlayer == null) {
            this.defusingPlayer = player;
            this.defuseProgress = 0;
        }
    }
    
    public boolean isDefused() {
        return defused;
    }
    
    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A loaded bomb keeps its saved fuse; marking it initialized stops the first tick from
        // resetting it from the world settings.
        this.fuse = compound.func_74762_e("Fuse");
        this.defused = compound.func_74767_n("Defused");
        this.initialized = true; // При загрузке из NBT считаем что уже инициализировано
    }
    
    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("Fuse", this.fuse);
        compound.func_74757_a("Defused", this.defused);
        return compound;
    }
}
