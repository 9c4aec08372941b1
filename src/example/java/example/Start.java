// The start: plays the host's part (Forge's loader, Minecraft's world and client, Jade) with the stand-ins in
// stubs/, loads SeltaRio and plays the MekaLight's jobs, printing what happens.
package example;

import com.seltario.SeltaRio;
import com.seltario.client.DebugPhantomRenderer;
import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.inventory.MekaLightMenu;
import com.seltario.common.registration.ModBlockEntities;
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
import mekanism.client.gui.GuiMekanism;
import mekanism.common.util.text.EnergyDisplay;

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

/**
 * Drives the mod end to end: load() wires it into the registries and event buses, Game builds a
 * single-player world around it, and main takes one MekaLight through placing, powering, range and
 * shape changes, its screen, saving and loading, breaking, placing again and draining, printing
 * each result.
 */
public final class Start {
    /**
     * Shared by load(), which registers the plugin with it, and main, which asks it for the
     * tooltip lines of a looked-at position.
     */
    public static final Jade JADE = new Jade();
    /**
     * Posted to the mod bus once by load(); main then maps its entries back to registry names to
     * show which items the mod put into this tab.
     */
    public static final BuildCreativeModeTabContentsEvent FUNCTIONAL_BLOCKS =
            new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_);
    /**
     * Set by the first load() call, so every later Game reuses the same registries and does not
     * construct the mod or post its events a second time.
     */
    private static boolean loaded;

    /** Loads the mod once, as Forge, Minecraft and Jade do on a physical client. */
    public static synchronized void load() {
        // Because the method is synchronized, only the first caller gets past this check, even
        // when Games are created on several threads.
        if (loaded) return;
        loaded = true;
        // Set before the mod is constructed, so any code that checks the physical side during
        // construction or setup sees CLIENT.
        FMLEnvironment.dist = Dist.CLIENT;
        // The mod is constructed before anything is posted, so the listeners it attaches are in
        // place when the events below arrive.
        new SeltaRio();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registration comes before client setup and the tab event, so both of those can look up
        // the objects that are already registered.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLClientSetupEvent());
        modBus.post(FUNCTIONAL_BLOCKS);
        // Registering the class, not an instance, subscribes its static handlers, as an automatic
        // event subscriber would be.
        MinecraftForge.EVENT_BUS.register(DebugPhantomRenderer.class); // its @Mod.EventBusSubscriber
        JADE.register(new SeltaRioJadePlugin()); // its @WailaPlugin
    }

    /** A single-player game: the server's world and player, and the client with its copy of the world. */
    public static final class Game {
        /**
         * The server-side world: blocks are placed, used and destroyed here, and tick() advances
         * it before the client on each step.
         */
        public final Level level = new Level(false);
        public final ClientLevel clientLevel = new ClientLevel();
        public final ServerPlayer player = new ServerPlayer(level, 0.5, 64, 0.5);
        public final Minecraft minecraft;

        /**
         * load() runs first so the registries are filled before anything is placed; the server
         * level is then linked to its client copy, and the Minecraft built last becomes the
         * instance Minecraft.m_91087_() returns.
         */
        public Game() {
            load();
            level.client = clientLevel;
            minecraft = new Minecraft(clientLevel, new LocalPlayer(clientLevel, player));
        }

        /**
         * Places through the item's own place logic, as a player would, then reads back the block
         * entity; the casts throw if the item is not a BlockItem or the entity at pos is another
         * type, and the result is null if no entity was made.
         */
        public MekaLightBlockEntity place(BlockPos pos, ItemStack stack) {
            ((BlockItem) stack.getItem()).place(new BlockPlaceContext(level, pos, player, stack));
            return (MekaLightBlockEntity) level.m_7702_(pos);
        }

        public MekaLightBlockEntity place(BlockPos pos) {
            return place(pos, new ItemStack(ModBlocks.MEKA_LIGHT_ITEM.get()));
        }

        /** Energy fed in as a cable would. */
        public void feed(MekaLightBlockEntity tile, long joules) {
            // EXECUTE commits the insert instead of only simulating it, and EXTERNAL marks it as
            // coming from outside the tile.
            tile.getEnergyContainer().insert(FloatingLong.createConst(joules), Action.EXECUTE, AutomationType.EXTERNAL);
        }

        /** Placed, filled with 5,000,000 J and ticked once: lit. */
        public MekaLightBlockEntity placeLit(BlockPos pos) {
            MekaLightBlockEntity tile = place(pos);
            feed(tile, 5_000_000);
            tick(1);
            return tile;
        }

        /**
         * On each step the server world ticks before the client, so client-side handlers see the
         * state the server has just produced.
         */
        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) {
                level.tick();
                minecraft.tick();
            }
        }

        /** The positions of the phantom light blocks in the world. */
        public List<BlockPos> phantomLights() {
            // Scans every stored block in the level and keeps the positions whose state is the
            // phantom light block; main prints the size of this list as the lit volume.
            return level.blocks().entrySet().stream()
                    .filter(entry -> entry.getValue().m_60713_(ModBlocks.PHANTOM_LIGHT_BLOCK.get()))
                    .map(entry -> entry.getKey()).toList();
        }

        /** A left click at (x, y) of the open screen's panel, after a frame of it. */
        public void click(int x, int y) {
            // The cast fails unless a Mekanism screen is open. A frame is painted first so the
            // widgets are laid out before the click. x and y are offsets from the panel's top-left
            // corner, and button 0 is the left button.
            GuiMekanism<?> screen = (GuiMekanism<?>) minecraft.screen;
            minecraft.renderScreen(0, 0);
            screen.m_6375_(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
        }

        public String saveScreen(String name) throws IOException {
            // Writes under target relative to the working directory, creating the folder if
            // needed, and returns the absolute path so it can be printed.
            File file = new File("target", name);
            file.getParentFile().mkdirs();
            ImageIO.write(minecraft.renderScreen(0, 0), "png", file);
            return file.getAbsolutePath();
        }
    }

    /**
     * Joins the plain strings of the lines with " | "; an empty list gives an empty string.
     */
    private static String text(List<Component> lines) {
        return String.join(" | ", lines.stream().map(Component::getString).toList());
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
        System.out.println("Items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        System.out.println("Block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().keySet());
        System.out.println("Menu types: " + ForgeRegistries.MENU_TYPES.getEntries().keySet());
        // The simple class names are sorted, so the printed list does not depend on the order of
        // the channel's map.
        System.out.println("Packets: " + ModNetwork.CHANNEL.messages.keySet().stream().map(Class::getSimpleName).sorted().toList());
        // Finds each tab stack's name by searching the item registry for the very same Item
        // instance; orElseThrow fails if the tab holds an item that is not registered there.
        System.out.println("Functional Blocks tab: " + FUNCTIONAL_BLOCKS.entries.stream()
                .map(stack -> ForgeRegistries.ITEMS.getEntries().entrySet().stream()
                        .filter(e -> e.getValue() == stack.getItem()).findFirst().orElseThrow().getKey()).toList());

        BlockPos pos = new BlockPos(0, 64, 0);
        MekaLightBlockEntity tile = game.place(pos);
        System.out.println("Placed: " + game.level.m_8055_(pos));
        // One tick after feeding lets the tile react to its energy before the block state, light
        // level and phantom count are read.
        game.feed(tile, 5_000_000);
        game.tick(1);
        System.out.println("Stored energy: " + energy(tile) + ", light level " + game.level.m_8055_(pos).getLightEmission()
                + ", phantom light blocks: " + game.phantomLights().size() + ", active " + tile.getActive());

        String[] shapes = {"sphere", "disc", "cone", "dome", "cylinder"};
        // No tick runs between a setter and the count, so each printed count is whatever the
        // setters themselves leave in the world, shown beside the cost for that shape and range.
        for (int range : new int[] {8, 16}) {
            tile.setRange(range);
            StringBuilder counts = new StringBuilder("Range " + range + ":");
            // The mode numbers are taken to be 0 to 4 in the order of the shapes array, which is
            // also used to print modes further down.
            for (int mode = 0; mode < shapes.length; mode++) {
                tile.setLightMode(mode);
                counts.append(' ').append(shapes[mode]).append(' ').append(game.phantomLights().size())
                        .append(" (").append(tile.getEnergyPerTick()).append(" J/t)");
            }
            System.out.println(counts);
        }
        tile.setLightMode(MekaLightBlockEntity.MODE_SPHERE);
        tile.setRange(8);
        // The energy drop across exactly one tick is printed beside getEnergyPerTick, so the two
        // can be compared.
        FloatingLong before = tile.getEnergyContainer().getEnergy();
        game.tick(1);
        System.out.println("One tick took " + before.subtract(tile.getEnergyContainer().getEnergy()) + " J, the cost is "
                + tile.getEnergyPerTick() + " J/t");
        System.out.println("Jade, lit: " + text(JADE.lookAt(game.level, pos)));

        // Right-click as the server player; the next line calls getClass() on minecraft.screen,
        // which throws if no screen was opened.
        game.level.use(pos, game.player);
        System.out.println("Right-click opens " + game.minecraft.screen.getClass().getSimpleName() + ": "
                + game.saveScreen("meka_light_screen.png"));
        game.click(137, 56); // range +
        game.click(-15, 63); // the cone shape
        game.click(88, 145); // DEBUG
        // One tick passes after the clicks, then the tile's values and the menu's copies are
        // printed side by side to show whether they agree.
        game.tick(1);
        MekaLightMenu menu = (MekaLightMenu) game.player.containerMenu;
        System.out.println("After range +, cone and DEBUG: range " + tile.getLightRange() + ", mode " + shapes[tile.getLightMode()]
                + ", the menu shows range " + menu.getLightRange() + ", mode " + shapes[menu.getLightMode()]
                + ", " + game.phantomLights().size() + " phantom light blocks: " + game.saveScreen("meka_light_screen_cone.png"));
        for (int mode = 0; mode < shapes.length; mode++) {
            tile.setLightMode(mode);
            game.tick(40);
            // renderLevel clears the Tesselator's record first, so each count covers only this
            // frame; the print halves the drawn list because each line takes two entries.
            game.minecraft.renderLevel();
            System.out.println("Wireframe of the " + shapes[mode] + ": " + Tesselator.m_85913_().drawn.size() / 2 + " lines");
        }
        // The same button as DEBUG, clicked again to turn it off, then one more frame to count
        // what is still drawn.
        game.click(88, 145);
        game.tick(1);
        game.minecraft.renderLevel();
        System.out.println("DEBUG off: " + Tesselator.m_85913_().drawn.size() / 2 + " lines");

        // Cone at range 24 is set just before saving, so the save and load round trip shows both
        // values.
        tile.setLightMode(MekaLightBlockEntity.MODE_CONE);
        tile.setRange(24);
        CompoundTag saved = new CompoundTag();
        tile.m_183515_(saved);
        // A fresh block entity of the registered type, at the same position and state, receives
        // the saved tag; it is never put into the level.
        MekaLightBlockEntity loaded = ModBlockEntities.MEKA_LIGHT.get().create(pos, game.level.m_8055_(pos));
        loaded.m_142466_(saved);
        System.out.println("Saved and loaded: mode " + shapes[loaded.getLightMode()] + ", range " + loaded.getLightRange()
                + ", " + energy(loaded) + ", lit " + !loaded.isUnderpowered());

        // destroyBlock returns the drops; drops.get(0) below throws if nothing dropped.
        List<ItemStack> drops = game.level.destroyBlock(pos);
        System.out.println("Broken: drops " + drops.size() + " item, " + game.phantomLights().size() + " phantom light blocks left");
        // A second spot 32 blocks away, where placing the dropped stack shows what the item
        // carries over.
        BlockPos again = new BlockPos(32, 64, 0);
        MekaLightBlockEntity placed = game.place(again, drops.get(0));
        game.tick(1);
        System.out.println("Placed again: mode " + shapes[placed.getLightMode()] + ", range " + placed.getLightRange() + ", "
                + energy(placed) + ", " + game.phantomLights().size() + " phantom light blocks");

        // Takes 90% of what is stored and leaves 10%, so 1,000,000 J would leave 100,000 J;
        // INTERNAL marks it as the tile's own use.
        placed.getEnergyContainer().extract(placed.getEnergyContainer().getEnergy().multiply(0.9), Action.EXECUTE, AutomationType.INTERNAL);
        game.tick(1);
        System.out.println("Drained to " + energy(placed) + ": light level " + game.level.m_8055_(again).getLightEmission()
                + ", " + game.phantomLights().size() + " phantom light blocks, underpowered " + placed.isUnderpowered());
        System.out.println("Jade, unpowered: " + text(JADE.lookAt(game.level, again)));
    }

    /**
     * Formats the stored energy with Mekanism's EnergyDisplay and appends " stored".
     */
    private static String energy(MekaLightBlockEntity tile) {
        return EnergyDisplay.of(tile.getEnergyContainer().getEnergy()).getTextComponent().getString() + " stored";
    }
}
