import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import standin.Host;

/**
 * Boots the mod in the stand-in and lets players type. The players named as arguments join (by
 * default one, "Player"); the first is the local player with op level 4, the others have none.
 * Each line on standard input is that first player's chat or command, or another player's when
 * it starts with "Name: ". Every message a player receives is printed as "[Name] text".
 */
public class ExampleServer {
    public static void main(String[] args) throws IOException {
        Host host = Host.start();
        Map<String, EntityPlayerMP> players = new LinkedHashMap<>();
        // With no arguments a single player named "Player" joins. Argument order decides who comes
        // first, and only that first player gets op level 4.
        String[] names = args.length > 0 ? args : new String[] {"Player"};
        for (int i = 0; i < names.length; i++) {
            // The map keeps join order. If a name is given twice, both join, but only the later
            // player stays in the map.
            players.put(names[i], host.join(names[i], i == 0 ? 4 : 0));
        }
        EntityPlayerMP first = players.get(names[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            EntityPlayerMP player = first;
            int colon = line.indexOf(": ");
            // Because colon must be above 0, a line that starts with ": " stays with the first
            // player. A prefix that names no joined player, such as "Zed: hi", is typed in full by
            // the first player.
            if (colon > 0 && players.containsKey(line.substring(0, colon))) {
                player = players.get(line.substring(0, colon));
                line = line.substring(colon + 2);
            }
            System.out.println("> " + player.func_70005_c_() + ": " + line);
            host.type(player, line);
        }
    }
}
