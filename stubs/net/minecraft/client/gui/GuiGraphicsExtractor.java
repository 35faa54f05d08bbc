// Stand-in for the host: a recorder of what a screen draws, not a renderer.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Keeps the text drawn, the items drawn and the tooltip set, so a run can see what the screen shows. */
public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    public List<Component> tooltip = List.of();
    private final TextRenderer textRenderer = new TextRenderer();

    public TextRenderer textRenderer() {
        return textRenderer;
    }

    /**
     * Draws nothing and records nothing in this stub, while the game draws the texture.
     */
    public void blit(Identifier texture, int x, int y, int width, int height, float u0, float v0, float u1, float v1) {
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void item(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int mouseX, int mouseY) {
        tooltip = lines;
    }

    /** Draws text. */
    public class TextRenderer {
        public void accept(int x, int y, Component text) {
            texts.add(text.getString());
        }

        public void accept(TextAlignment alignment, int x, int y, Object style, Component text) {
            texts.add(text.getString());
        }
    }
}
