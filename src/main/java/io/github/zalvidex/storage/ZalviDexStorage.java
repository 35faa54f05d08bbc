/*
 * Persists a manager's history as pretty-printed UTF-8 JSON, using .tmp and .bak siblings of the
 * target path. save writes the full JSON to the temp file, copies the current target to the
 * backup, then moves the temp file over the target. load reads the target and falls back to the
 * backup when the target is missing or unreadable, and it renames a failed target aside with a
 * .corrupt_ suffix and a millisecond stamp. Both methods are static and synchronized on the class,
 * and they report the outcome as a boolean and log failures instead of throwing.
 */
package io.github.zalvidex.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.zalvidex.model.ZalviDexManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles file reading and writing of craft history using an atomic rename
 * and backup approach (.bak / .tmp) to guard against file corruption.
 */
public class ZalviDexStorage {
    
    private static final Logger LOGGER = LoggerFactory.getLogger("ZalviDex/Storage");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Saves the ZalviDexManager data to the target file atomically.
     */
    public static synchronized boolean save(File targetFile, ZalviDexManager manager) {
        if (targetFile == null || manager == null) {
            return false;
        }
        
        try {
            File parent = targetFile.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is not checked; if the folder still does not exist, opening
                // the temp file throws and save returns false.
                parent.mkdirs();
            }
            
            // Write to a temporary file first
            File tempFile = new File(targetFile.getAbsolutePath() + ".tmp");
            File backupFile = new File(targetFile.getAbsolutePath() + ".bak");
            
            // The JSON is built before any file is opened, so an exception here leaves every file
            // on disk untouched.
            JsonObject json = manager.toJson();
            
            // Try-with-resources closes the stream, so the temp file is complete before it is
            // moved.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8)) {
                GSON.toJson(json, writer);
                writer.flush();
            }
            
            // Copy current file to backup
            if (targetFile.exists()) {
                try {
                    // The backup is taken only after the temp write succeeded, so a failed write
                    // leaves both the old target and the backup as they were. A failed copy is
                    // only logged and the save goes on.
                    Files.copy(targetFile.toPath(), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    LOGGER.warn("Failed to create backup copy of {}", targetFile.getName(), e);
                }
            }
            
            // Atomic move of temporary file
            Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (Exception e) {
            // Any failure ends here, including a file system that cannot do an atomic move; in
            // that case the .tmp file can be left on disk.
            LOGGER.error("Failed to save craft history to {}", targetFile.getAbsolutePath(), e);
            return false;
        }
    }
    
    /**
     * Loads data from the target file, or attempts backup recovery.
     */
    public static synchronized boolean load(File targetFile, ZalviDexManager manager) {
        if (targetFile == null || manager == null) {
            return false;
        }
        
        if (!targetFile.exists()) {
            File backupFile = new File(targetFile.getAbsolutePath() + ".bak");
            if (backupFile.exists()) {
                LOGGER.info("Target file missing, attempting recovery from backup {}", backupFile.getName());
                // Recovery loads the backup into the manager but writes no new target; the next
                // save creates it.
                return loadInternal(backupFile, manager);
            }
            // When neither file exists, loadFromJson is never called, so the manager keeps its
            // current entries and load returns false.
            return false;
        }
        
        boolean success = loadInternal(targetFile, manager);
        if (!success) {
            // Recovery if main file is corrupted
            File backupFile = new File(targetFile.getAbsolutePath() + ".bak");
            if (backupFile.exists()) {
                LOGGER.warn("Primary history file corrupted. Attempting recovery from backup: {}", backupFile.getName());
                // The result now depends only on whether the backup loaded.
                success = loadInternal(backupFile, manager);
            }
            
            // Quarantine corrupt file
            try {
                // The millisecond stamp gives each quarantined copy its own name.
                File corruptFile = new File(targetFile.getAbsolutePath() + ".corrupt_" + System.currentTimeMillis());
                // The target is moved aside even when backup recovery also failed, so it is gone
                // after any failed load.
                Files.move(targetFile.toPath(), corruptFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                LOGGER.warn("Moved corrupted craft history file to: {}", corruptFile.getName());
            } catch (Exception e) {
                LOGGER.error("Failed to quarantine corrupted craft history file", e);
            }
        }
        
        return success;
    }
    
    private static boolean loadInternal(File file, ZalviDexManager manager) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // If the parse fails or the top level is not a JSON object, loadInternal returns false
            // before loadFromJson runs, so the manager is unchanged. An exception thrown inside
            // loadFromJson can leave the manager partly filled, and a backup load clears it again.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            manager.loadFromJson(json);
            return true;
        } catch (Exception e) {
            LOGGER.error("Error reading JSON from {}", file.getName(), e);
            return false;
        }
    }
}
