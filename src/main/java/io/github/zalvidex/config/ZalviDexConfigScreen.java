/*
 * Shows a settings screen with five cycle buttons stacked down the centre, one per config value,
 * and a Done button below them. Each button starts from the current config value, and each change
 * is written straight into that ModConfigSpec value through set. Nothing reaches disk until Done
 * or onClose calls CLIENT_SPEC.save(), after which the parent screen passed to the constructor is
 * shown again.
 */
package io.github.zalvidex.config;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Custom configuration screen for Craft History allowing settings tuning with full tooltips.
 */
public class ZalviDexConfigScreen extends Screen {
    private final Screen parent;

    public ZalviDexConfigScreen(Screen parent) {
        super(Component.translatable("zalvidex.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Worked layout for a width of 320: centerX is 160, the buttons span x 50 to 270, rows sit
        // at y 40, 66, 92, 118 and 144, and Done sits at y 180.
        int centerX = this.width / 2;
        int startY = 40;
        int spacing = 26;
        int buttonWidth = 220;

        // History Size cycle
        this.addRenderableWidget(CycleButton.builder(val -> Component.literal(String.valueOf(val)), () -> ZalviDexConfig.CLIENT.maxHistorySize.get())
                .withValues(List.of(10, 15, 20, 30, 50, 100))
                .withTooltip(val -> Tooltip.create(Component.translatable("zalvidex.config.max_history.desc")))
                .create(centerX - buttonWidth / 2, startY, buttonWidth, 20, Component.translatable("zalvidex.config.max_history"), (button, value) -> {
                    // set only changes the in-memory value; it is written to disk later by save.
                    // The offered values 10 to 100 all fall inside the spec's 5 to 100 range.
                    ZalviDexConfig.CLIENT.maxHistorySize.set(value);
                }));

        // Bulk steps cycle
        this.addRenderableWidget(CycleButton.builder(val -> Component.literal(String.valueOf(val)), () -> ZalviDexConfig.CLIENT.maxBulkSteps.get())
                .withValues(List.of(16, 32, 64, 128, 256))
                .withTooltip(val -> Tooltip.create(Component.translatable("zalvidex.config.max_bulk_steps.desc")))
                .create(centerX - buttonWidth / 2, startY + spacing, buttonWidth, 20, Component.translatable("zalvidex.config.max_bulk_steps"), (button, value) -> {
                    // The offered values 16 to 256 all lie within the spec's 1 to 256 range.
                    ZalviDexConfig.CLIENT.maxBulkSteps.set(value);
                }));

        // Panel side cycle
        this.addRenderableWidget(CycleButton.builder(side -> switch (side) {
                // The switch covers all three PanelSide constants, so it needs no default branch;
                // a new constant would fail to compile until it gets its own case here.
                case AUTO -> Component.translatable("zalvidex.config.panel_side.auto");
                case RIGHT -> Component.translatable("zalvidex.config.panel_side.right");
                case LEFT -> Component.translatable("zalvidex.config.panel_side.left");
            }, () -> ZalviDexConfig.CLIENT.panelSide.get())
                .withValues(ZalviDexConfig.PanelSide.values())
                .withTooltip(val -> Tooltip.create(Component.translatable("zalvidex.config.panel_side.desc")))
                .create(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, 20, Component.translatable("zalvidex.config.panel_side"), (button, value) -> {
                    ZalviDexConfig.CLIENT.panelSide.set(value);
                }));

        // Auto collapse on/off button
        this.addRenderableWidget(CycleButton.onOffBuilder(ZalviDexConfig.CLIENT.autoCollapse.get())
                .withTooltip(val -> Tooltip.create(Component.translatable("zalvidex.config.auto_collapse.desc")))
                .create(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, 20, Component.translatable("zalvidex.config.auto_collapse"), (button, value) -> {
                    // onOffBuilder cycles between true and false, starting from the value read
                    // when the screen is initialised.
                    ZalviDexConfig.CLIENT.autoCollapse.set(value);
                }));

        // Sound feedback on/off button
        this.addRenderableWidget(CycleButton.onOffBuilder(ZalviDexConfig.CLIENT.soundFeedback.get())
                .withTooltip(val -> Tooltip.create(Component.translatable("zalvidex.config.sound_feedback.desc")))
                .create(centerX - buttonWidth / 2, startY + spacing * 4, buttonWidth, 20, Component.translatable("zalvidex.config.sound_feedback"), (button, value) -> {
                    ZalviDexConfig.CLIENT.soundFeedback.set(value);
                }));

        // Done button to save and exit
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
            // Saving before switching screens keeps changes made through the buttons when leaving
            // by Done.
            ZalviDexConfig.CLIENT_SPEC.save();
            if (this.minecraft != null) {
                this.minecraft.gui.setScreen(this.parent);
            }
        }).bounds(centerX - 100, startY + spacing * 5 + 10, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The super call draws the widgets first; the title is then centred at y 16, above the
        // first button row at y 40.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.textRenderer().accept(TextAlignment.CENTER, this.width / 2, 16, null, this.title);
    }

    @Override
    public void onClose() {
        // Closing by other means, such as the Escape key, also saves, so changes are kept
        // whichever way the screen is left.
        ZalviDexConfig.CLIENT_SPEC.save();
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(this.parent);
        }
    }
}
