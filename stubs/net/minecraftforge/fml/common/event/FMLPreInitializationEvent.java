// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final Logger modLog;

    public FMLPreInitializationEvent(Logger modLog) {
        this.modLog = modLog;
    }

    public Logger getModLog() { return modLog; }
}
