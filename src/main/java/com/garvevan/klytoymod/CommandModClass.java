/*
 * The modclass command has three forms. info lists every online player with their active team
 * (NONE when empty) and stored class. "T|KT CLASS save" records the main inventory of the sender
 * as the gear for that team and class. A single class name sets the sender's own class in
 * ModWorldData. Every form fails at once when the class system is disabled, and tab completion
 * follows the same grammar word by word.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandModClass extends CommandBase {
    /**
     * Class names are kept in upper case. RANDOM is accepted when a player picks a class but
     * rejected when saving gear.
     */
    private static final List<String> CLASSES = new ArrayList<>();
    static {
        CLASSES.add("RANGER");
        CLASSES.add("HEAVY");
        CLASSES.add("ASSAULT");
        CLASSES.add("MEDIC");
        CLASSES.add("SNIPER");
        CLASSES.add("RANDOM"); // Позволяем выбрать рандом
    }

    @Override
    public String func_71517_b() { return "modclass"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "commands.modclass.usage"; }

    @Override
    public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // This check runs before any argument parsing, so even info is blocked when the class
        // system is off.
        if (!ModWorldData.get(sender.func_130014_f_()).isClassSystemEnabled()) {
            throw new CommandException("§cСистема классов отключена в настройках мода.");
        }

        if (args.length < 1) {
            throw new CommandException(func_71518_a(sender));
        }

        // info applies only with exactly one argument. Each player's team is looked up in that
        // player's own world, while classes come from the sender's world data.
        if (args.length == 1 && "info".equalsIgnoreCase(args[0])) {
            ModWorldData data = ModWorldData.get(sender.func_130014_f_());
            sender.func_145747_a(new TextComponentString("§6=== Настройки классов ==="));
            for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                String team = RoundManager.getInstance().getPlayerActiveTeam(p.func_110124_au(), p.field_70170_p);
                if (team == null || team.isEmpty()) {
                    team = "NONE";
                }
                String pClass = data.getPlayerClass(p.func_110124_au());
                sender.func_145747_a(new TextComponentString(String.format("%s - %s - %s", p.func_70005_c_(), team, pClass)));
            }
            return;
        }

        // Gear saving: /modclass <T|KT> <CLASS> save
        if (args.length == 3 && "save".equalsIgnoreCase(args[2])) {
            // The save form has its own check with level 2, stricter than the 0 the command
            // returns for its other forms.
            if (!sender.func_70003_b(2, func_71517_b())) {
                throw new CommandException("commands.generic.permission");
            }

            EntityPlayerMP player = func_71521_c(sender);
            String team = args[0].toUpperCase();
            if (!"T".equals(team) && !"KT".equals(team)) {
                throw new CommandException("commands.modteam.invalid_team");
            }
            String className = args[1].toUpperCase();
            if (!CLASSES.contains(className) || "RANDOM".equals(className)) {
                throw new CommandException("commands.modclass.invalid_class");
            }

            NBTTagList itemList = new NBTTagList();
            // Slots 9 through 35 cover 27 slots. Each non-empty stack is written with its index
            // under SlotIndex, a byte, which holds 35 easily; an empty inventory saves an empty
            // list.
            int startSlot = 9;  // Только основной инвентарь, без хотбара
            int endSlot = 35;
            
            for (int i = startSlot; i <= endSlot; i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (!stack.func_190926_b()) {
                    NBTTagCompound itemTag = new NBTTagCompound();
                    stack.func_77955_b(itemTag);
                    itemTag.func_74774_a("SlotIndex", (byte) i);
                    itemList.func_74742_a(itemTag);
                }
            }

            ModWorldData.get(player.field_70170_p).setClassGear(team, className, itemList);
            sender.func_145747_a(new TextComponentTranslation("commands.modclass.save_success", team, className));
            return;
        }

        // Any other input lands here: args[0] is taken as the class for the sender, and any
        // further arguments are ignored.
        EntityPlayerMP player = func_71521_c(sender);
        String className = args[0].toUpperCase();
        
        if (!CLASSES.contains(className)) {
            throw new CommandException("commands.modclass.invalid_class");
        }

        ModWorldData.get(player.field_70170_p).setPlayerClass(player.func_110124_au(), className);
        sender.func_145747_a(new TextComponentTranslation("commands.modclass.choose_success", className));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // The first word suggests T, Kt, info and every class. Kt is mixed case, but execution
        // upper-cases team input, so it runs as KT.
        if (args.length == 1) {
            List<String> suggestions = new ArrayList<>();
            suggestions.add("T");
            suggestions.add("Kt");
            suggestions.add("info");
            suggestions.addAll(CLASSES);
            return func_175762_a(args, suggestions);
        } else if (args.length == 2) {
            // A class and then save are suggested only after a team word; RANDOM is left out
            // because save rejects it.
            String first = args[0].toUpperCase();
            if ("T".equals(first) || "KT".equals(first)) {
                List<String> classesNoRandom = new ArrayList<>(CLASSES);
                classesNoRandom.remove("RANDOM");
                return func_175762_a(args, classesNoRandom);
            }
        } else if (args.length == 3) {
            String first = args[0].toUpperCase();
            String second = args[1].toUpperCase();
            if (("T".equals(first) || "KT".equals(first)) && CLASSES.contains(second) && !"RANDOM".equals(second)) {
                return func_71530_a(args, "save");
            }
        }
        return Collections.emptyList();
    }
}
