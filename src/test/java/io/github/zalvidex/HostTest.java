package io.github.zalvidex;

import io.github.zalvidex.example.CraftHistoryExample;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod on the stand-in host as the example does, in a new game directory under target/,
 * logged in to the singleplayer world "My World"; logs out after each test.
 */
public abstract class HostTest {
    protected final Minecraft mc = Minecraft.getInstance();
    protected File gameDir;
    protected ModContainer container;

    @BeforeEach
    void startGame() throws Exception {
        // Also keeps a craft from one test from hiding the same recipe in the next.
        Thread.sleep(100); // the tracker ignores the same recipe within 100 ms, across tests too
        // A new directory per test, so no history or config file carries over.
        gameDir = Files.createTempDirectory(Path.of("target"), "game").toFile();
        container = CraftHistoryExample.start(gameDir, "My World");
        // Drops the calls sent during start, so each test sees only its own.
        mc.gameMode.sent.clear();
    }

    @AfterEach
    void logOut() {
        mc.gui.setScreen(null);
        // Restores the size that some tests change.
        mc.gui.width = 427;
        mc.gui.height = 240;
        logOutNow();
    }

    protected static void logIn() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    protected static void logOutNow() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /** The file's text once the background saves have written what is expected, or at the latest after two seconds. */
    protected static String awaitSaved(File file, Predicate<String> expected) throws Exception {
        // At most 100 waits of 20 ms. The text is returned even if it never matched, so that the
        // caller's assertion shows it; a file that never appears throws.
        for (int i = 0; i < 100 && !(file.exists() && expected.test(Files.readString(file.toPath()))); i++) {
            Thread.sleep(20);
        }
        return Files.readString(file.toPath());
    }
}
