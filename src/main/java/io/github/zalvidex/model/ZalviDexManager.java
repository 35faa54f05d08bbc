/*
 * Keeps the crafting history as a list holding one entry per recipe id and caps how many unpinned
 * entries it keeps. recordCraft updates the matching entry or appends a new one, then trimToSize
 * drops the oldest unpinned entries beyond maxHistory; pinned entries are never trimmed, so the
 * list can grow past the cap. Readers get copies ordered pinned first and then newest first, which
 * filterEntries narrows by search text and toJson writes out, while loadFromJson replaces the
 * whole list from that same form. The copy-on-write list lets each iteration run over a snapshot
 * of the list.
 */
package io.github.zalvidex.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Manages the list of ZalviDexEntry objects, keeping order, max size, and search.
 */
public class ZalviDexManager {
    
    public static final int DEFAULT_MAX_HISTORY = 20;
    
    private int maxHistory;
    // Use CopyOnWriteArrayList for safe thread reading of history
    private final List<ZalviDexEntry> entries = new CopyOnWriteArrayList<>();
    
    public ZalviDexManager() {
        this(DEFAULT_MAX_HISTORY);
    }
    
    public ZalviDexManager(int maxHistory) {
        // The limit has a floor of 5, so 0 or 3 becomes 5.
        this.maxHistory = Math.max(5, maxHistory);
    }
    
    public int getMaxHistory() {
        return maxHistory;
    }
    
    public void setMaxHistory(int maxHistory) {
        this.maxHistory = Math.max(5, maxHistory);
        // Lowering the limit drops surplus unpinned entries at once.
        trimToSize();
    }
    
    /**
     * Adds a new craft or updates the existing entry.
     */
    public synchronized ZalviDexEntry recordCraft(String recipeId, String itemId, int count, String displayName) {
        // A null or blank id records nothing and returns null.
        if (recipeId == null || recipeId.isBlank()) {
            return null;
        }
        
        // Lookup is by exact, case-sensitive recipe id.
        ZalviDexEntry existing = findEntry(recipeId);
        if (existing != null) {
            // Update existing entry
            existing.setCount(count);
            // The item id of an existing entry is final, so an update keeps the item id it was
            // first recorded with.
            existing.setDisplayName(displayName);
            // This also refreshes the timestamp, moving the entry to the top of the unpinned
            // group.
            existing.addCrafted(count);
            trimToSize();
            return existing;
        } else {
            // Create and append new entry
            ZalviDexEntry newEntry = new ZalviDexEntry(recipeId, itemId, count, displayName);
            // Position in the list does not matter, because readers sort by timestamp and trimming
            // sorts by timestamp.
            entries.add(newEntry);
            trimToSize();
            return newEntry;
        }
    }
    
    public synchronized ZalviDexEntry findEntry(String recipeId) {
        if (recipeId == null) return null;
        for (ZalviDexEntry entry : entries) {
            // Returns the first match; recordCraft and loadFromJson keep ids unique, so there is
            // at most one.
            if (entry.getRecipeId().equals(recipeId)) {
                return entry;
            }
        }
        return null;
    }
    
    public synchronized boolean togglePin(String recipeId) {
        ZalviDexEntry entry = findEntry(recipeId);
        if (entry != null) {
            entry.setPinned(!entry.isPinned());
            // Returns the new pin state; an unknown id also returns false, the same as unpinning.
            return entry.isPinned();
        }
        return false;
    }
    
    public synchronized boolean removeEntry(String recipeId) {
        if (recipeId == null) return false;
        // True if any entry with that id was removed.
        return entries.removeIf(e -> e.getRecipeId().equals(recipeId));
    }
    
    public synchronized void clearUnpinned() {
        entries.removeIf(e -> !e.isPinned());
    }
    
    public synchronized void clearAll() {
        entries.clear();
    }
    
    /**
     * Returns a copy of entries, sorted so pinned items are at the top,
     * and chronological order from newest to oldest within each group.
     */
    public synchronized List<ZalviDexEntry> getSortedEntries() {
        // Entries are split into two groups, so pinned entries always come before unpinned ones
        // whatever their timestamps.
        List<ZalviDexEntry> pinned = new ArrayList<>();
        List<ZalviDexEntry> unpinned = new ArrayList<>();
        
        for (ZalviDexEntry entry : entries) {
            if (entry.isPinned()) {
                pinned.add(entry);
            } else {
                unpinned.add(entry);
            }
        }
        
        // Sort chronologically (newest first)
        pinned.sort(Comparator.comparingLong(ZalviDexEntry::getTimestamp).reversed());
        // List.sort is stable, so entries with equal timestamps keep their list order.
        unpinned.sort(Comparator.comparingLong(ZalviDexEntry::getTimestamp).reversed());
        
        List<ZalviDexEntry> result = new ArrayList<>(pinned.size() + unpinned.size());
        result.addAll(pinned);
        result.addAll(unpinned);
        // The list itself cannot be modified, but it holds the manager's own entry objects, so
        // calling their setters changes the stored history.
        return Collections.unmodifiableList(result);
    }
    
    public synchronized List<ZalviDexEntry> filterEntries(String query) {
        if (query == null || query.isBlank()) {
            // A null or blank query returns the full sorted list.
            return getSortedEntries();
        }
        // Filtering after sorting keeps the pinned-then-newest order.
        return getSortedEntries().stream()
            .filter(e -> e.matchesSearch(query))
            .collect(Collectors.toUnmodifiableList());
    }
    
    public synchronized int size() {
        return entries.size();
    }
    
    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }
    
    /**
     * Trims list to maxHistory, keeping pinned items and dropping oldest unpinned items.
     */
    public synchronized void trimToSize() {
        List<ZalviDexEntry> unpinned = new ArrayList<>();
        for (ZalviDexEntry entry : entries) {
            if (!entry.isPinned()) {
                unpinned.add(entry);
            }
        }
        
        // For example, with maxHistory 20, 23 unpinned and 4 pinned entries, the 3 oldest unpinned
        // entries are removed and 24 remain.
        if (unpinned.size() > maxHistory) {
            // Sort oldest first to remove oldest
            unpinned.sort(Comparator.comparingLong(ZalviDexEntry::getTimestamp));
            int toRemove = unpinned.size() - maxHistory;
            for (int i = 0; i < toRemove; i++) {
                // remove(Object) matches by equals, which compares recipe ids; because ids are
                // unique, this removes exactly that entry.
                entries.remove(unpinned.get(i));
            }
        }
    }
    
    public synchronized JsonObject toJson() {
        JsonObject root = new JsonObject();
        // loadFromJson does not read this value.
        root.addProperty("version", 1);
        
        JsonArray array = new JsonArray();
        // The file lists entries in sorted order, pinned first and then newest first.
        for (ZalviDexEntry entry : getSortedEntries()) {
            array.add(entry.toJson());
        }
        root.add("entries", array);
        return root;
    }
    
    public synchronized void loadFromJson(JsonObject root) {
        // The list is cleared first, so a null root or a root without entries leaves the manager
        // empty. If a getter throws partway through, the entries added so far stay.
        entries.clear();
        if (root == null || !root.has("entries")) {
            return;
        }
        
        JsonArray array = root.getAsJsonArray("entries");
        for (JsonElement element : array) {
            // Array items that are not objects are skipped.
            if (element.isJsonObject()) {
                ZalviDexEntry entry = ZalviDexEntry.fromJson(element.getAsJsonObject());
                // If a recipe id appears more than once, the first copy wins and later ones are
                // dropped.
                if (entry != null && findEntry(entry.getRecipeId()) == null) {
                    entries.add(entry);
                }
            }
        }
        // Trims against the current limit, so a file holding more than maxHistory unpinned entries
        // loses its oldest ones on load.
        trimToSize();
    }
}
