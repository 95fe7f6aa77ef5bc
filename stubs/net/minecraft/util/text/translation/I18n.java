// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.util.text.ITextComponent;

/** The loaded lang lines; the host's own few messages sit under the mod's. */
public class I18n {
    private static final Map<String, String> LINES = new HashMap<>();
    static {
        LINES.put("commands.generic.permission", "§cУ вас нет прав на эту команду");
        LINES.put("commands.generic.notFound", "§cНеизвестная команда. Список команд: /help");
        LINES.put("commands.generic.num.invalid", "§c'%s' — это не число");
        LINES.put("commands.generic.num.tooSmall", "§cЧисло %s слишком мало, наименьшее — %s");
        LINES.put("commands.generic.num.tooBig", "§cЧисло %s слишком велико, наибольшее — %s");
        LINES.put("commands.generic.player.notFound", "§cИгрок '%s' не найден");
        LINES.put("commands.generic.player.unspecified", "§cЭту команду может выполнить только игрок");
        LINES.put("commands.generic.exception", "§cПри выполнении команды произошла ошибка");
    }

    /** Reads key=value lines; '#' starts a comment. */
    public static void load(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 1) continue;
                // Values are stored as written; the game turns %d and %f into %s.
                LINES.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }

    /** Falls back to the key itself when no line has it. */
    public static String translateToLocalFormatted(String key, Object... args) {
        String line = LINES.get(key);
        if (line == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).getUnformattedText() : String.valueOf(args[i]);
        }
        try {
            return String.format(line, shown);
        } catch (IllegalFormatException e) {
            // The game puts "Format error: " before the line here.
            return line;
        }
    }
}
