// Stand-in for the host: NeoForge's screen events, posted by the stand-in's Gui and Minecraft.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** An event about the open screen. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** The screen was initialised. */
    public static class Init {
        /** After the screen's own widgets were added. */
        public static class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(AbstractWidget widget) {
                getScreen().children().add(widget);
            }
        }
    }

    /** The screen was drawn. */
    public static class Render {
        /** After the screen drew itself. */
        public static class Post extends ScreenEvent {
            private final GuiGraphicsExtractor guiGraphics;
            private final int mouseX;
            private final int mouseY;
            private final float partialTick;

            public Post(Screen screen, GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
                super(screen);
                this.guiGraphics = guiGraphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.partialTick = partialTick;
            }

            public GuiGraphicsExtractor getGuiGraphics() {
                return guiGraphics;
            }

            public int getMouseX() {
                return mouseX;
            }

            public int getMouseY() {
                return mouseY;
            }

            public float getPartialTick() {
                return partialTick;
            }
        }
    }

    /** A mouse button was pressed over the screen. */
    public static class MouseButtonPressed {
        /** Before the screen handles it; cancelling keeps it from the screen. */
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final MouseButtonEvent mouseButtonEvent;

            public Pre(Screen screen, MouseButtonEvent mouseButtonEvent) {
                super(screen);
                this.mouseButtonEvent = mouseButtonEvent;
            }

            public MouseButtonEvent getMouseButtonEvent() {
                return mouseButtonEvent;
            }

            public double getMouseX() {
                return mouseButtonEvent.x();
            }

            public double getMouseY() {
                return mouseButtonEvent.y();
            }

            public int getButton() {
                return mouseButtonEvent.buttonInfo().button();
            }
        }
    }

    /** The mouse wheel turned over the screen. */
    public static class MouseScrolled {
        /** Before the screen handles it. */
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final double mouseX;
            private final double mouseY;
            private final double scrollDeltaY;

            public Pre(Screen screen, double mouseX, double mouseY, double scrollDeltaY) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.scrollDeltaY = scrollDeltaY;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }

            public double getScrollDeltaY() {
                return scrollDeltaY;
            }
        }
    }

    /** A key was pressed on the screen. */
    public static class KeyPressed {
        /** Before the screen handles it. */
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final KeyEvent keyEvent;

            public Pre(Screen screen, KeyEvent keyEvent) {
                super(screen);
                this.keyEvent = keyEvent;
            }

            public KeyEvent getKeyEvent() {
                return keyEvent;
            }
        }
    }

    /** A character was typed on the screen. */
    public static class CharacterTyped {
        /** Before the screen handles it. */
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final CharacterEvent characterEvent;

            public Pre(Screen screen, CharacterEvent characterEvent) {
                super(screen);
                this.characterEvent = characterEvent;
            }

            public CharacterEvent getCharacterEvent() {
                return characterEvent;
            }
        }
    }

    /** The screen is being replaced or closed. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) {
            super(screen);
        }
    }
}
