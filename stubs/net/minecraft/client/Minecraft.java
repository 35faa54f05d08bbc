// Stand-in for the host: the game client, with its input handling but no rendering, sound or server.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/** The one game client: its player, world, screens and the input that reaches them. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public File gameDirectory = new File("run");
    public LocalPlayer player;
    public ClientLevel level;
    /** The world open in singleplayer, or null. */
    public IntegratedServer singleplayerServer;
    /** The multiplayer server joined, or null. */
    public ServerData currentServer;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** A mouse click: posts its event, then hands it to the open screen unless cancelled. */
    public void click(double x, double y, int button, boolean shift) {
        Screen screen = gui.screen();
        MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(button, shift ? GLFW.GLFW_MOD_SHIFT : 0));
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, event)).isCanceled()) {
            screen.mouseClicked(event, false);
        }
    }

    /** A key press: posts its event, then hands it to the open screen unless cancelled. */
    public void pressKey(int key) {
        Screen screen = gui.screen();
        KeyEvent event = new KeyEvent(key, 0, 0);
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, event)).isCanceled()) {
            screen.keyPressed(event);
        }
    }

    /** A typed character: posts its event; no stand-in screen takes characters itself. */
    public void typeChar(char character) {
        if (gui.screen() != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.CharacterTyped.Pre(gui.screen(), new CharacterEvent(character, 0)));
        }
    }

    /** A turn of the mouse wheel: posts its event; no stand-in screen scrolls itself. */
    public void scroll(double x, double y, double deltaY) {
        if (gui.screen() != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(gui.screen(), x, y, deltaY));
        }
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Draws the open screen into a recorder and posts the render event; returns what was drawn. */
    public GuiGraphicsExtractor render(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Screen screen = gui.screen();
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, 0.0f));
        }
        return graphics;
    }
}
