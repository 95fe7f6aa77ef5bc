// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.network;

/** No connection here: the client's side of the one local connection. */
public class NetworkManager {
}
