/*
 * Exercises the history model without the game: trimming to a limit, the pinned-then-newest order,
 * loading from JSON, and an entry's defaults when it reads JSON.
 */
package io.github.zalvidex.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The history's trimming, order and loading, and how an entry reads its JSON. */
class ZalviDexManagerTest {

    private static List<String> ids(ZalviDexManager manager) {
        return manager.getSortedEntries().stream().map(ZalviDexEntry::getRecipeId).toList();
    }

    @Test
    void trimKeepsPinnedAndDropsOldestUnpinnedAndOrdersPinnedThenNewest() {
        ZalviDexManager manager = new ZalviDexManager(5);
        for (int i = 0; i <= 5; i++) {
            // recordCraft returns the entry, whose timestamp is then set to 1..6 so that r0 is the
            // oldest; r0 is pinned right after it is added.
            manager.recordCraft("r" + i, null, 1, null).setTimestamp(i + 1);
            if (i == 0) {
                manager.togglePin("r0");
            }
        }
        manager.recordCraft("r6", null, 1, null);
        // Six entries remain under a limit of five: the pinned r0 is kept outside the count, and
        // r1, the oldest unpinned entry, is dropped.
        assertEquals(List.of("r0", "r6", "r5", "r4", "r3", "r2"), ids(manager));
        manager.clearUnpinned();
        assertEquals(List.of("r0"), ids(manager));
    }

    @Test
    void loadFromJsonSkipsRepeatedRecipeAndTrims() {
        JsonArray entries = new JsonArray();
        for (int i = 0; i < 7; i++) {
            entries.add(new ZalviDexEntry("r" + i, null, 1, null, 100 - i, false, 1).toJson());
        }
        // A second r0 after the seven, newer and with count 9, is skipped rather than merged.
        entries.add(new ZalviDexEntry("r0", null, 9, null, 200, false, 9).toJson());
        JsonObject root = new JsonObject();
        root.add("entries", entries);
        ZalviDexManager manager = new ZalviDexManager(5);
        manager.loadFromJson(root);
        // Counting down from 100 makes r0 the newest, and trimming to five drops r5 and r6.
        assertEquals(List.of("r0", "r1", "r2", "r3", "r4"), ids(manager));
        assertEquals(1, manager.findEntry("r0").getCount());
    }

    @Test
    void entryFromJsonNeedsRecipeIdAndDefaultsTheRest() {
        // Without a recipeId, the entry is rejected.
        assertNull(ZalviDexEntry.fromJson(JsonParser.parseString("{\"itemId\": \"minecraft:stick\"}").getAsJsonObject()));
        ZalviDexEntry entry = ZalviDexEntry.fromJson(JsonParser.parseString("{\"recipeId\": \"minecraft:stick\"}").getAsJsonObject());
        assertEquals("minecraft:stick", entry.getItemId());
        assertEquals("minecraft:stick", entry.getDisplayName());
        assertEquals(1, entry.getCount());
        assertEquals(1, entry.getTotalCrafted());
        assertFalse(entry.isPinned());
    }
}
