package com.garvevan.klytoymod;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Registers the mod's single network channel and all of its packets.
 */
public class NetworkHandler {
    public static SimpleNetworkWrapper INSTANCE;

    /**
     * Must run before any packet is sent. Discriminators must be unique within the channel and
     * registered identically on both sides. The Side argument is the side that receives the
     * packet.
     */
    public static void init() {
        // Xác định kênh mạng duy nhất cho Mod
        INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("the_vast_sky_channel");

        // Phía Client gửi, Phía Server nhận (ID: 0)
        INSTANCE.registerMessage(PacketUpdateTechBlock.Handler.class, PacketUpdateTechBlock.class, 0, Side.SERVER);

        // Phía Server gửi, Phía Client nhận (ID: 1)
        INSTANCE.registerMessage(PacketOpenTechBlockGui.Handler.class, PacketOpenTechBlockGui.class, 1, Side.CLIENT);

        // Phía Server gửi, Phía Client nhận (ID: 2) - Đồng bộ danh sách khối Phá Hủy Được
        INSTANCE.registerMessage(PacketSyncDestructibles.Handler.class, PacketSyncDestructibles.class, 2, Side.CLIENT);

        // Phía Client gửi, Phía Server nhận (ID: 3) - Cập nhật quy tắc
        INSTANCE.registerMessage(PacketUpdateRules.Handler.class, PacketUpdateRules.class, 3, Side.SERVER);

        // Phía Client gửi, Phía Server nhận (ID: 4) - Hành động quản lý Class (Đồ gốc, Lưu đồ)
        INSTANCE.registerMessage(PacketClassAction.Handler.class, PacketClassAction.class, 4, Side.SERVER);

        // Phía Client gửi, Phía Server nhận (ID: 5) - Cập nhật cài đặt cá nhân của người chơi
        INSTANCE.registerMessage(PacketUpdatePlayerSettings.Handler.class, PacketUpdatePlayerSettings.class, 5, Side.SERVER);

        // Phía Client gửi, Phía Server nhận (ID: 6) - Yêu cầu mở GUI chỉnh sửa trang bị class tùy chỉnh
        INSTANCE.registerMessage(PacketRequestOpenClassEditor.Handler.class, PacketRequestOpenClassEditor.class, 6, Side.SERVER);

        // Phía Client gửi, Phía Server nhận (ID: 7) - Cập nhật cấu hình toàn cục của Mod
        INSTANCE.registerMessage(PacketUpdateModConfig.Handler.class, PacketUpdateModConfig.class, 7, Side.SERVER);
    }
}
