/*
 * Holds one crafting-history record keyed by recipe id and normalizes its fields when built: count
 * and running total are at least 1, item id and display name fall back to the recipe id, and a
 * non-positive timestamp becomes the current time. Repeat crafts go through addCrafted, which
 * grows the total and refreshes the timestamp that sorting and trimming rely on. toJson and
 * fromJson carry all seven fields through Gson, and fromJson fills absent keys with defaults
 * before the same constructor normalizes them. Equality and hashing use only the recipe id.
 */
package io.github.zalvidex.model;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Objects;

/**
 * Represents a single recorded crafting action.
 */
public class ZalviDexEntry {
    
    private final String recipeId;
    private final String itemId;
    private int count;
    private String displayName;
    private long timestamp;
    private boolean pinned;
    private int totalCrafted;
    
    public ZalviDexEntry(String recipeId, String itemId, int count, String displayName, long timestamp, boolean pinned, int totalCrafted) {
        this.recipeId = Objects.requireNonNull(recipeId, "recipeId must not be null");
        // A null item id falls back to the recipe id, so getItemId never returns null and
        // matchesSearch can lowercase it.
        this.itemId = itemId != null ? itemId : recipeId;
        // Clamps non-positive counts, so 0 or -3 is stored as 1.
        this.count = Math.max(1, count);
        this.displayName = (displayName != null && !displayName.isBlank()) ? displayName : recipeId;
        // A zero or negative timestamp, such as a corrupted stored value, is replaced by the
        // current time.
        this.timestamp = timestamp > 0 ? timestamp : System.currentTimeMillis();
        this.pinned = pinned;
        this.totalCrafted = Math.max(1, totalCrafted);
    }
    
    public ZalviDexEntry(String recipeId, String itemId, int count, String displayName) {
        // A new record starts unpinned, stamped now, with its running total equal to this craft's
        // count.
        this(recipeId, itemId, count, displayName, System.currentTimeMillis(), false, count);
    }
    
    public String getRecipeId() {
        return recipeId;
    }
    
    public String getItemId() {
        return itemId;
    }
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        // Holds only the latest craft's amount, not a sum; setCount(0) stores 1.
        this.count = Math.max(1, count);
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public void setDisplayName(String displayName) {
        // Null or blank names are ignored, so the previous name is kept.
        if (displayName != null && !displayName.isBlank()) {
            this.displayName = displayName;
        }
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(long timestamp) {
        // Unlike the constructor, this does not replace zero or negative values.
        this.timestamp = timestamp;
    }
    
    public boolean isPinned() {
        return pinned;
    }
    
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
    
    public int getTotalCrafted() {
        return totalCrafted;
    }
    
    public void addCrafted(int amount) {
        // The amount is clamped before adding, so a total of 5 plus an amount of 0 gives 6.
        // Refreshing the timestamp makes the entry the newest for sorting and the last to be
        // trimmed.
        this.totalCrafted += Math.max(1, amount);
        this.timestamp = System.currentTimeMillis();
    }
    
    public boolean matchesSearch(String query) {
        if (query == null || query.isBlank()) {
            return true;
        }
        // Locale.ROOT keeps case folding independent of the default locale; a query of " Iron "
        // becomes "iron" and matches an item id "iron_ingot".
        String cleanQuery = query.trim().toLowerCase(Locale.ROOT);
        return displayName.toLowerCase(Locale.ROOT).contains(cleanQuery) ||
               itemId.toLowerCase(Locale.ROOT).contains(cleanQuery) ||
               recipeId.toLowerCase(Locale.ROOT).contains(cleanQuery);
    }
    
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("recipeId", this.recipeId);
        json.addProperty("itemId", this.itemId);
        json.addProperty("count", this.count);
        json.addProperty("displayName", this.displayName);
        json.addProperty("timestamp", this.timestamp);
        json.addProperty("pinned", this.pinned);
        json.addProperty("totalCrafted", this.totalCrafted);
        return json;
    }
    
    public static ZalviDexEntry fromJson(JsonObject json) {
        // Returns null rather than throwing when the recipe id is absent, so callers must skip a
        // null result. Values of the wrong JSON type are not defaulted; the Gson getter's
        // exception reaches the caller.
        if (json == null || !json.has("recipeId")) {
            return null;
        }
        String recipeId = json.get("recipeId").getAsString();
        String itemId = json.has("itemId") ? json.get("itemId").getAsString() : recipeId;
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        String displayName = json.has("displayName") ? json.get("displayName").getAsString() : recipeId;
        long timestamp = json.has("timestamp") ? json.get("timestamp").getAsLong() : System.currentTimeMillis();
        boolean pinned = json.has("pinned") ? json.get("pinned").getAsBoolean() : false;
        // A missing total defaults to count, matching what the four-argument constructor does.
        int totalCrafted = json.has("totalCrafted") ? json.get("totalCrafted").getAsInt() : count;
        
        return new ZalviDexEntry(recipeId, itemId, count, displayName, timestamp, pinned, totalCrafted);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZalviDexEntry that = (ZalviDexEntry) o;
        // Two entries with the same recipe id are equal even if their counts, names or pin state
        // differ.
        return this.recipeId.equals(that.recipeId);
    }
    
    @Override
    public int hashCode() {
        return this.recipeId.hashCode();
    }
    
    @Override
    public String toString() {
        return "ZalviDexEntry{recipeId='" + recipeId + "', displayName='" + displayName + "', count=" + count + ", pinned=" + pinned + ", totalCrafted=" + totalCrafted + "}";
    }
}
