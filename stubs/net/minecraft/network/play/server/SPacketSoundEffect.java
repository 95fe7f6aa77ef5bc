// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class SPacketSoundEffect implements Packet<Object> {
    private final SoundEvent sound;

    public SPacketSoundEffect(SoundEvent soundIn, SoundCategory categoryIn, double xIn, double yIn, double zIn, float volumeIn, float pitchIn) {
        // Only the sound is kept; category, position, volume and pitch are dropped, unlike the
        // game's packet.
        this.sound = soundIn;
    }

    public SoundEvent getSound() { return sound; }
}
