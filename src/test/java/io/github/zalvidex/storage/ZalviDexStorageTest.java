/*
 * Saves a one-entry history twice so that a backup exists, then damages the main file. Each test
 * checks that load still fills the manager and reports success.
 */
package io.github.zalvidex.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.zalvidex.model.ZalviDexManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Recovery of the history file from its backup. */
class ZalviDexStorageTest {

    /** Saves twice, so that the file has a backup, and returns the file. */
    private static File savedWithBackup(Path dir) {
        File file = dir.resolve("world.json").toFile();
        ZalviDexManager manager = new ZalviDexManager();
        manager.recordCraft("minecraft:stick", "minecraft:stick", 4, "Stick");
        ZalviDexStorage.save(file, manager);
        // The first save creates the file; only the second has one to back up.
        ZalviDexStorage.save(file, manager);
        return file;
    }

    @Test
    void missingFileIsRecoveredFromBackup(@TempDir Path dir) throws Exception {
        File file = savedWithBackup(dir);
        // With the main file deleted, load falls back to the backup.
        Files.delete(file.toPath());
        ZalviDexManager loaded = new ZalviDexManager();
        assertTrue(ZalviDexStorage.load(file, loaded));
        assertEquals(1, loaded.size());
    }

    @Test
    void corruptFileIsRecoveredFromBackupAndMovedAside(@TempDir Path dir) throws Exception {
        File file = savedWithBackup(dir);
        Files.writeString(file.toPath(), "{ not json");
        ZalviDexManager loaded = new ZalviDexManager();
        assertTrue(ZalviDexStorage.load(file, loaded));
        assertEquals(1, loaded.size());
        // The unreadable file is moved aside under a name starting world.json.corrupt_, leaving no
        // world.json behind.
        assertFalse(file.exists());
        assertEquals(1, dir.toFile().list((d, name) -> name.startsWith("world.json.corrupt_")).length);
    }
}
