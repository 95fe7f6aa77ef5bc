/*
 * Shared setup and helpers for the mod's JUnit 5 tests, which subclass it and use the protected
 * host and admin fields. Round state is read through the static RoundManager.getInstance(), not
 * through the per-test host, which is why endRound runs after every test. last throws when the
 * player got no message, and assertHeard matches a substring anywhere in his history.
 */
package com.garvevan.klytoymod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.entity.player.EntityPlayerMP;
import standin.Host;

/** Each test gets a fresh server with one op player, the local client; no round outlives it. */
abstract class HostTest {
    protected Host host;
    protected EntityPlayerMP admin;

    @BeforeEach
    void startServer() {
        host = Host.start();
        admin = host.join("Admin", 4);
    }

    @AfterEach
    void endRound() {
        RoundManager.getInstance().endRound(host.world, false);
    }

    protected ModWorldData data() {
        return ModWorldData.get(host.world);
    }

    protected static boolean active() {
        return RoundManager.getInstance().isRoundActive();
    }

    protected static String last(EntityPlayerMP player) {
        return player.messages.get(player.messages.size() - 1);
    }

    protected static void assertHeard(EntityPlayerMP player, String text) {
        assertTrue(player.messages.stream().anyMatch(m -> m.contains(text)), () -> player.func_70005_c_() + " did not get '" + text + "' in " + player.messages);
    }
}
