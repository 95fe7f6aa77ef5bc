/*
 * Carries a team index, class index and action from client to server to manage class kits. The
 * handler drops the request unless the sender has permission level 2 and the class index names one
 * of the five classes. The work then runs on the server thread: action 0 clears the sender's
 * inventory and fills it from the saved kit, and action 1 saves backpack slots 9 to 35 as the kit
 * and reopens GUI 2.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketClassAction implements IMessage {
    private int teamId;
    private int classId;
    private int actionId; // 0 = Đồ gốc, 1 = Lưu đồ

    public PacketClassAction() {}

    public PacketClassAction(int teamId, int classId, int actionId) {
        this.teamId = teamId;
        this.classId = classId;
        this.actionId = actionId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the three ints in the order toBytes writes them; changing one side alone would
        // shift every field.
        this.teamId = buf.readInt();
        this.classId = buf.readInt();
        this.actionId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.teamId);
        buf.writeInt(this.classId);
        buf.writeInt(this.actionId);
    }

    public static class Handler implements IMessageHandler<PacketClassAction, IMessage> {
        /**
         * Indexed by classId, so classId 3 means MEDIC.
         */
        private static final String[] CLASSES = {"RANGER", "HEAVY", "ASSAULT", "MEDIC", "SNIPER"};

        @Override
        public IMessage onMessage(PacketClassAction message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Kits are saved and handed out by operators only, as with /modclass save.
            if (!player.func_70003_b(2, "")) {
                return null;
            }
            if (message.classId < 0 || message.classId >= CLASSES.length) {
                return null;
            }
            // Inventory and saved-data changes are queued onto the server thread rather than run
            // in the network handler.
            player.func_71121_q().func_152344_a(() -> {
                World world = player.field_70170_p;
                // 0 means T; any other value, not only 1, means KT.
                String team = message.teamId == 0 ? "T" : "KT";
                String className = CLASSES[message.classId];
                ModWorldData data = ModWorldData.get(world);

                // Action ids other than 0 and 1 do nothing.
                if (message.actionId == 0) {
                    // Nhận đồ gốc
                    player.field_71071_by.func_174888_l(); // Xóa sạch túi đồ

                    // The inventory was cleared even when no kit is saved, so in that case the
                    // player ends up with nothing.
                    NBTTagList itemList = data.getClassGear(team, className);
                    if (itemList != null) {
                        for (int i = 0; i < itemList.func_74745_c(); ++i) {
                            NBTTagCompound itemTag = itemList.func_150305_b(i);
                            // Each item goes back to the slot index recorded when the kit was
                            // saved.
                            int slot = itemTag.func_74771_c("SlotIndex");
                            ItemStack stack = new ItemStack(itemTag);
                            player.field_71071_by.func_70299_a(slot, stack);
                        }
                    }
                    // Pushes the changed slots to the player's client.
                    player.field_71069_bz.func_75142_b();
                    player.func_145747_a(new TextComponentString("§a[Rule Editor] Kit for " + team + " " + className + " given to you."));
                } else if (message.actionId == 1) {
                    // Lưu đồ
                    NBTTagList itemList = new NBTTagList();
                    // Only occupied slots are written, each tagged with its index (at most 35,
                    // which fits in a byte). The new list replaces the whole kit, so hotbar items
                    // and anything outside slots 9 to 35 are not part of it.
                    for (int slot = 9; slot <= 35; ++slot) { // Chỉ lưu vùng Backpack (ô 9-35), không gồm Hotbar
                        ItemStack stack = player.field_71071_by.func_70301_a(slot);
                        if (!stack.func_190926_b()) {
                            NBTTagCompound itemTag = new NBTTagCompound();
                            stack.func_77955_b(itemTag);
                            itemTag.func_74774_a("SlotIndex", (byte) slot);
                            itemList.func_74742_a(itemTag);
                        }
                    }
                    data.setClassGear(team, className, itemList);
                    player.func_145747_a(new TextComponentString("§a[Rule Editor] Saved your current inventory to kit: " + team + " " + className));

                    // Mở lại GUI (ID 2) trên server để phía Client cập nhật giao diện
                    player.openGui(GarvevanMod.instance, 2, world, message.teamId, message.classId, 0);
                }
            });
            return null;
        }
    }
}
