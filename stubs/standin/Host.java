// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Does what the game does for a player: boots the mod as the loader would (once per JVM), starts
 * an integrated server with an empty world, and lets players join, type, click, dig, die and
 * look at screens.
 */
public class Host {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block::registerBlock);
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item::registerItem);
    public static final ForgeRegistry<SoundEvent> SOUNDS = new ForgeRegistry<>(sound -> {});

    private static Class<?> modClass;
    private static Object mod;
    private static IModGuiFactory guiFactory;

    public final MinecraftServer server = new MinecraftServer();
    public final WorldServer world = server.getWorld();
    public final WorldClient clientWorld = new WorldClient();
    public final Minecraft mc = Minecraft.func_71410_x();

    private Host() {
        world.setClient(clientWorld);
        mc.loadWorld(null, null, null);
        callHandlers(new FMLServerStartingEvent(server));
    }

    /** Boots the mod if it is not yet loaded, then starts a fresh server. */
    public static synchronized Host start() {
        if (modClass == null) boot();
        return new Host();
    }

    private static void boot() {
        try {
            modClass = findModClass();
            Mod info = modClass.getAnnotation(Mod.class);
            Loader.activeModId = info.modid();
            InputStream lang = Host.class.getResourceAsStream("/assets/" + info.modid() + "/lang/en_us.lang");
            if (lang != null) I18n.load(lang);
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                // The clientSide class is always used, as on a client; Forge builds the serverSide
                // class instead on a dedicated server.
                if (proxy != null) field.set(null, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
            }
            for (Class<?> c : classesUnder(modClass.getPackage().getName())) {
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
            }
            callHandlers(new FMLPreInitializationEvent(LogManager.getLogger(info.modid())));
            // Only these three vanilla blocks are registered ahead of the mod's own, where the
            // game registers all of its blocks.
            BLOCKS.registerAll(Blocks.field_150350_a, Blocks.field_150359_w, Blocks.STONE);
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, BLOCKS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, SOUNDS));
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            callHandlers(new FMLInitializationEvent());
            if (!info.guiFactory().isEmpty()) {
                guiFactory = (IModGuiFactory) Class.forName(info.guiFactory()).getDeclaredConstructor().newInstance();
                guiFactory.initialize(Minecraft.func_71410_x());
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("The mod did not load", e);
        }
    }

    private static void callHandlers(Object event) {
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(mod, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("The mod failed in " + method.getName(), e.getCause());
                }
            }
        }
    }

    /** The @Mod class: the one class so marked outside the game's own packages. */
    private static Class<?> findModClass() throws ClassNotFoundException {
        for (Class<?> c : classesUnder("")) {
            if (c.isAnnotationPresent(Mod.class)) return c;
        }
        throw new ClassNotFoundException("No @Mod class on the class path");
    }

    private static List<Class<?>> classesUnder(String packageName) throws ClassNotFoundException {
        File root = new File(Host.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        List<Class<?>> classes = new ArrayList<>();
        collect(new File(root, packageName.replace('.', '/')), packageName, classes);
        return classes;
    }

    private static void collect(File dir, String packageName, List<Class<?>> classes) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null || packageName.matches("(net|com\\.mojang|standin)(\\..*)?")) return;
        for (File file : files) {
            String prefix = packageName.isEmpty() ? "" : packageName + ".";
            if (file.isDirectory()) {
                collect(file, prefix + file.getName(), classes);
            } else if (file.getName().endsWith(".class") && !packageName.isEmpty()) {
                classes.add(Class.forName(prefix + file.getName().replace(".class", ""), false, Host.class.getClassLoader()));
            }
        }
    }

    /** The player is added to the world and player list; the first one is the local client player. */
    public EntityPlayerMP join(String name, int opLevel) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        EntityPlayerMP player = new EntityPlayerMP(world, new GameProfile(id, name), opLevel);
        player.setPositionAndRotation(0.5, 64, 0.5, 0, 0);
        world.field_73010_i.add(player);
        server.func_184103_al().func_181057_v().add(player);
        // Only the first player to join becomes the client's local player; later ones exist on the
        // server side alone.
        if (mc.field_71439_g == null) mc.loadWorld(server, clientWorld, new EntityPlayerSP(clientWorld, player));
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        return player;
    }

    /** A line starting with '/' runs as a command; anything else is chat to everyone. */
    public void type(EntityPlayerMP player, String line) {
        if (line.startsWith("/")) server.getCommandManager().executeCommand(player, line);
        else server.func_184103_al().func_148539_a(new TextComponentString("<" + player.func_70005_c_() + "> " + line));
    }

    public List<String> complete(EntityPlayerMP player, String line) {
        return server.getCommandManager().getTabCompletions(player, line, null);
    }

    public void hold(EntityPlayerMP player, ItemStack stack) {
        player.field_71071_by.func_70299_a(player.field_71071_by.currentItem, stack);
    }

    /** Turns the player's eyes to the middle of the block's box. */
    public void lookAt(EntityPlayerMP player, BlockPos pos) {
        net.minecraft.util.math.AxisAlignedBB box = world.func_180495_p(pos).func_185900_c(world, pos).offset(pos);
        double dx = (box.minX + box.maxX) / 2 - player.field_70165_t;
        double dy = (box.minY + box.maxY) / 2 - (player.field_70163_u + player.func_70047_e());
        double dz = (box.minZ + box.maxZ) / 2 - player.field_70161_v;
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz)));
        player.setPositionAndRotation(player.field_70165_t, player.field_70163_u, player.field_70161_v, yaw, pitch);
    }

    /**
     * RightClickBlock is posted; if not cancelled the block is activated, and when that does
     * nothing a held block item is placed against the face. Returns whether the event was cancelled.
     */
    public boolean rightClickBlock(EntityPlayerMP player, BlockPos pos, EnumFacing face) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos, face))) return true;
        IBlockState clicked = world.func_180495_p(pos);
        // The hit point is fixed at 0.5 on each axis rather than where the player's look meets the
        // block.
        if (clicked.func_177230_c().func_180639_a(world, pos, clicked, player, EnumHand.MAIN_HAND, face, 0.5F, 0.5F, 0.5F)) return false;
        ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
        if (!(stack.func_77973_b() instanceof ItemBlock)) return false;
        BlockPos target = clicked.func_177230_c().func_176200_f(world, pos) ? pos : pos.func_177972_a(face);
        if (!world.func_180495_p(target).func_177230_c().func_176200_f(world, target)) return false;
        Block block = ((ItemBlock) stack.func_77973_b()).getBlock();
        // The block's default state is placed, where the game's item use asks the block for a
        // placement state from the face, hit point and stack.
        IBlockState state = block.func_176223_P();
        world.func_180501_a(target, state, 11);
        block.func_180633_a(world, target, state, player, stack);
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        return false;
    }

    /** The held item is used on the client (the local player only), then on the server. */
    public ActionResult<ItemStack> useItem(EntityPlayerMP player) {
        ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
        EntityPlayerSP local = mc.field_71439_g;
        if (local != null && local.serverPlayer == player) {
            local.syncFromServer();
            // Both sides are called directly on this thread; the game sends the item use to the
            // server as a packet.
            stack.func_77973_b().func_77659_a(clientWorld, local, EnumHand.MAIN_HAND);
        }
        return stack.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
    }

    /** Returns whether the left click was cancelled. */
    public boolean leftClickBlock(EntityPlayerMP player, BlockPos pos, EnumFacing face) {
        // Only the event is posted; no digging starts, unlike the game, where an uncancelled click
        // begins breaking the block.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face));
    }

    public void breakBlock(EntityPlayerMP player, BlockPos pos) {
        // Only this world call is made; no break event is posted and no harvest or tool rules are
        // checked, as they are when the game breaks a block.
        world.func_175698_g(pos);
    }

    /** The dig speed after handlers, from a normal speed of 1. */
    public float digSpeed(EntityPlayerMP player, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, 1.0F, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                player.field_70142_S = player.field_70165_t;
                player.field_70137_T = player.field_70163_u;
                player.field_70136_U = player.field_70161_v;
            }
            world.tick();
        }
    }

    /** The player is dead until he respawns (the game gives him a new entity then). */
    public void kill(EntityPlayerMP player) {
        player.func_70606_j(0.0F);
        player.field_70128_L = true;
        // The event is posted after health and the dead flag are already set, and its cancellation
        // is ignored; in the game a cancelled death leaves the entity alive.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    public void respawn(EntityPlayerMP player) {
        player.field_70128_L = false;
        player.func_70606_j(player.func_110138_aP());
        player.setPositionAndRotation(0.5, 64, 0.5, player.field_70177_z, player.field_70125_A);
        MinecraftForge.EVENT_BUS.post(new PlayerRespawnEvent(player));
    }

    public GuiScreen screen() { return mc.currentScreen; }

    /** Finds the shown button by its label (colour codes aside) and clicks its middle. */
    public void click(String label) {
        GuiScreen screen = mc.currentScreen;
        if (screen == null) throw new IllegalStateException("No screen is shown");
        for (GuiButton button : screen.getButtonList()) {
            if (button.field_146126_j.replaceAll("§.", "").equals(label)) {
                screen.handleMouseClick(button.x + button.width / 2, button.y + button.height / 2, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button '" + label + "' on " + screen.getClass().getSimpleName());
    }

    public void key(char typedChar, int keyCode) {
        mc.currentScreen.handleKeyTyped(typedChar, keyCode);
    }

    /** Opens the mod's config screen as the mod list does, over the screen now shown, if the factory has one. */
    public GuiScreen openModConfig() {
        if (!guiFactory.hasConfigGui()) return null;
        GuiScreen config = guiFactory.createConfigGui(mc.currentScreen);
        mc.func_147108_a(config);
        return config;
    }

    /** One frame: RenderWorldLastEvent, the tile entity renderers over the client world, the screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void drawFrame(float partialTicks) {
        EntityPlayerSP local = mc.field_71439_g;
        if (local == null) return;
        local.syncFromServer();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        for (TileEntity te : new ArrayList<>(clientWorld.field_147482_g)) {
            TileEntitySpecialRenderer renderer = ClientRegistry.getRenderer(te.getClass());
            BlockPos pos = te.func_174877_v();
            if (renderer != null) renderer.func_192841_a(te, pos.func_177958_n() - local.field_70165_t, pos.func_177956_o() - local.field_70163_u, pos.func_177952_p() - local.field_70161_v, partialTicks, -1, 1.0F);
        }
        // The mouse position is always given as 0,0 here, not the real cursor.
        if (mc.currentScreen != null) mc.currentScreen.func_73863_a(0, 0, partialTicks);
    }
}
