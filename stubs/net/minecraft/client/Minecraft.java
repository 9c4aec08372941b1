// Stand-in for Minecraft 1.20.1's client (a plain host stand-in): its level, player, screen and sounds;
// a client tick and a frame post Forge's events, and the open screen can be painted into an image.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

public class Minecraft {
    public static final int GUI_WIDTH = 320, GUI_HEIGHT = 300, GUI_SCALE = 2;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(ClientLevel level, LocalPlayer player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public void setScreen(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame of the world, seen from the player's eyes; Tesselator keeps what the frame drew. */
    public void renderLevel() {
        Tesselator.m_85913_().drawn.clear();
        Camera camera = new Camera(new Vec3(f_91074_.x, f_91074_.y + 1.62, f_91074_.z));
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, camera, new PoseStack()));
    }

    /** Paints the open screen, with the mouse at (mouseX, mouseY). */
    public BufferedImage renderScreen(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(GUI_WIDTH * GUI_SCALE, GUI_HEIGHT * GUI_SCALE, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, GUI_SCALE);
        graphics.m_280509_(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF202028);
        screen.m_88315_(graphics, mouseX, mouseY, 0);
        return image;
    }
}
