// Stand-in for the host: a one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Typed characters append and Backspace deletes while it is focused and editable; each change goes to the responder. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private Consumer<String> responder = value -> { };
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /** Focus is only taken away where the mod does so; nothing else here moves it. */
    public void setCanLoseFocus(boolean canLoseFocus) {
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public boolean canConsumeInput() {
        return visible && active && isFocused() && editable;
    }

    public boolean keyPressed(KeyEvent event) {
        // Handles Backspace alone, unlike the game's box, which also handles cursor keys and
        // Delete.
        if (!canConsumeInput() || event.key() != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    public boolean charTyped(CharacterEvent event) {
        if (!canConsumeInput()) {
            return false;
        }
        // Appends without a length cap or character filter, unlike the game's box, which inserts
        // at the cursor and caps length at 32 by default.
        setValue(value + Character.toString(event.codepoint()));
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            graphics.textRenderer().accept(x, y, value.isEmpty() && hint != null ? hint : Component.literal(value));
        }
    }
}
