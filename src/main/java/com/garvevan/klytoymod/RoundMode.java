package com.garvevan.klytoymod;

/**
 * Режимы раунда (Modes).
 */
public enum RoundMode {

    BOMB_PLANT("Bomb Plant"),
    BATTLE("Battle"),
    FREE_FOR_ALL("Free For All");

    private final String displayName;

    RoundMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Парсит строку в RoundMode.
     * Поддерживает и системные имена (BOMB_PLANT), и отображаемые (Bomb Plant).
     */
    public static RoundMode fromString(String name) {
        for (RoundMode mode : values()) {
            // Matches either the constant name or the display name, ignoring case, so "bomb_plant"
            // and "bomb plant" both give BOMB_PLANT.
            if (mode.name().equalsIgnoreCase(name) || mode.getDisplayName().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        // Unknown, empty or null input falls back to BOMB_PLANT instead of throwing.
        return BOMB_PLANT; // По умолчанию — Bomb Plant
    }
}
