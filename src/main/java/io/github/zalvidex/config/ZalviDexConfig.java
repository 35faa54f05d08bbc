/*
 * Builds one client-side NeoForge config spec holding five settings under a "general" section. The
 * static block runs the private constructor once through Builder.configure, which returns both the
 * filled-in instance and the finished spec, exposed as CLIENT and CLIENT_SPEC. Code reads a
 * setting with CLIENT.<field>.get(), and the config screen changes values with set and writes them
 * to disk through CLIENT_SPEC.save().
 */
package io.github.zalvidex.config;

import io.github.zalvidex.model.ZalviDexManager;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ZalviDexConfig {
    public static final ZalviDexConfig CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // configure hands the builder to the constructor, so every value is defined before the
        // spec is built; CLIENT and CLIENT_SPEC therefore always come from the same pair.
        final Pair<ZalviDexConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(ZalviDexConfig::new);
        CLIENT = specPair.getLeft();
        CLIENT_SPEC = specPair.getRight();
    }

    // Values
    public final ModConfigSpec.IntValue maxHistorySize;
    public final ModConfigSpec.IntValue maxBulkSteps;
    public final ModConfigSpec.EnumValue<PanelSide> panelSide;
    public final ModConfigSpec.BooleanValue autoCollapse;
    public final ModConfigSpec.BooleanValue soundFeedback;

    public enum PanelSide {
        AUTO,
        RIGHT,
        LEFT
    }

    private ZalviDexConfig(ModConfigSpec.Builder builder) {
        // Every key defined between this push and the pop at the end of the constructor is stored
        // under the "general" section.
        builder.push("general");

        // Accepted range is 5 to 100; the default comes from the manager's constant.
        maxHistorySize = builder
                .comment("Maximum number of recent unpinned crafts to keep in history.")
                .translation("zalvidex.config.max_history.desc")
                .defineInRange("maxHistorySize", ZalviDexManager.DEFAULT_MAX_HISTORY, 5, 100);

        // BulkCraftWorker uses the smaller of its requested steps and this value, so a request for
        // 100 with this set to 64 runs at most 64 steps.
        maxBulkSteps = builder
                .comment("Safety limit for shift-click auto-crafting loop iterations.")
                .translation("zalvidex.config.max_bulk_steps.desc")
                .defineInRange("maxBulkSteps", 64, 1, 256);

        panelSide = builder
                .comment("Preferred side for the history panel relative to the crafting table (AUTO, RIGHT, LEFT).")
                .translation("zalvidex.config.panel_side.desc")
                .defineEnum("panelSide", PanelSide.AUTO);

        autoCollapse = builder
                .comment("Automatically collapse the panel into a toggle button when screen space is tight (e.g. 1280x720 at GUI Scale 4).")
                .translation("zalvidex.config.auto_collapse.desc")
                .define("autoCollapseOnSmallScreens", true);

        soundFeedback = builder
                .comment("Play a soft click sound when recipes are placed or crafted.")
                .translation("zalvidex.config.sound_feedback.desc")
                .define("soundFeedback", true);

        builder.pop();
    }
}
