// The start: plays the host's part (Forge's loader, Minecraft's world and client, Jade) with the stand-ins in
// stubs/, loads SeltaRio and plays the MekaLight's jobs, printing what happens.
package example;

import com.seltario.SeltaRio;
import com.seltario.client.DebugPhantomRenderer;
import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.registration.ModBlocks;
import com.seltario.compat.jade.SeltaRioJadePlugin;
import com.seltario.network.ModNetwork;

import com.mojang.blaze3d.vertex.Tesselator;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.math.FloatingLong;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import snownee.jade.Jade;

public final class Start {
    public static final Jade JADE = new Jade();
    public static final BuildCreativeModeTabContentsEvent FUNCTIONAL_BLOCKS =
            new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_);
    private static boolean loaded;

    /** Loads the mod once, as Forge, Minecraft and Jade do on a physical client. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = Dist.CLIENT;
        new SeltaRio();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLClientSetupEvent());
        modBus.post(FUNCTIONAL_BLOCKS);
        MinecraftForge.EVENT_BUS.register(DebugPhantomRenderer.class); // its @Mod.EventBusSubscriber
        JADE.register(new SeltaRioJadePlugin()); // its @WailaPlugin
    }

    /** A single-player game: the server's world and player, and the client with its copy of the world. */
    public static final class Game {
        public final Level level = new Level(false);
        public final ClientLevel clientLevel = new ClientLevel();
        public final ServerPlayer player = new ServerPlayer(level, 0.5, 64, 0.5);
        public final Minecraft minecraft;

        public Game() {
            load();
            level.client = clientLevel;
            minecraft = new Minecraft(clientLevel, new LocalPlayer(clientLevel, player));
        }

        public MekaLightBlockEntity place(BlockPos pos, ItemStack stack) {
            ((BlockItem) stack.getItem()).place(new BlockPlaceContext(level, pos, player, stack));
            return (MekaLightBlockEntity) level.m_7702_(pos);
        }

        public MekaLightBlockEntity place(BlockPos pos) {
            return place(pos, new ItemStack(ModBlocks.MEKA_LIGHT_ITEM.get()));
        }

        /** Energy fed in as a cable would. */
        public void feed(MekaLightBlockEntity tile, long joules) {
            tile.getEnergyContainer().insert(FloatingLong.createConst(joules), Action.EXECUTE, AutomationType.EXTERNAL);
        }

        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) {
                level.tick();
                minecraft.tick();
            }
        }

        public long phantomLights() {
            return level.blocks().values().stream().filter(state -> state.m_60713_(ModBlocks.PHANTOM_LIGHT_BLOCK.get())).count();
        }

        public void click(int x, int y) {
            minecraft.screen.m_6375_(x, y, 0);
        }

        public String saveScreen(String name) throws IOException {
            File file = new File("target", name);
            file.getParentFile().mkdirs();
            ImageIO.write(minecraft.renderScreen(0, 0), "png", file);
            return file.getAbsolutePath();
        }
    }

    private static String text(List<Component> lines) {
        return String.join(" | ", lines.stream().map(Component::getString).toList());
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
        System.out.println("Items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        System.out.println("Block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().keySet());
        System.out.println("Menu types: " + ForgeRegistries.MENU_TYPES.getEntries().keySet());
        System.out.println("Packets: " + ModNetwork.CHANNEL.messages.keySet().stream().map(Class::getSimpleName).sorted().toList());
        System.out.println("Functional Blocks tab: " + FUNCTIONAL_BLOCKS.entries.stream()
                .map(stack -> ForgeRegistries.ITEMS.getEntries().entrySet().stream()
                        .filter(e -> e.getValue() == stack.getItem()).findFirst().orElseThrow().getKey()).toList());

        BlockPos pos = new BlockPos(0, 64, 0);
        MekaLightBlockEntity tile = game.place(pos);
        System.out.println("Placed: " + game.level.m_8055_(pos));
        game.feed(tile, 5_000_000);
        game.tick(1);
        System.out.println("Stored energy: " + tile.getEnergyContainer().getEnergy() + " J, cost " + tile.getEnergyPerTick() + " J/t");
        System.out.println("Light level: " + game.level.m_8055_(pos).getLightEmission() + ", phantom light blocks: " + game.phantomLights());

        game.level.use(pos, game.player);
        System.out.println("Screen: " + game.minecraft.screen.getClass().getSimpleName() + " -> " + game.saveScreen("meka_light_screen.png"));
    }
}
