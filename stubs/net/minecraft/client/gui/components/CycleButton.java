// Stand-in for the host: a button that cycles through values.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Shows "name: value"; a click steps to the next value and reports it. */
public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final Function<T, Tooltip> tooltip;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.tooltip = builder.tooltip;
        this.onValueChange = onValueChange;
        this.value = builder.initialValue.get();
        setTooltip(tooltip.apply(value));
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, Supplier<T> initialValue) {
        return new Builder<>(valueText, initialValue);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return builder(on -> Component.literal(on ? "ON" : "OFF"), () -> initialValue).withValues(List.of(true, false));
    }

    @Override
    public Component getMessage() {
        return Component.literal(super.getMessage().getString() + ": " + valueText.apply(value).getString());
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The step is always forward and the shift modifier of the click is ignored, whereas the
        // game's cycle button steps back to the previous value on a shift-click.
        value = values.get((values.indexOf(value) + 1) % values.size());
        setTooltip(tooltip.apply(value));
        onValueChange.onValueChange(this, value);
    }

    /** Told each new value. */
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    /** Builds a cycle button. */
    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private final Supplier<T> initialValue;
        private List<T> values = List.of();
        private Function<T, Tooltip> tooltip = value -> null;

        private Builder(Function<T, Component> valueText, Supplier<T> initialValue) {
            this.valueText = valueText;
            this.initialValue = initialValue;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return withValues(List.of(values));
        }

        public Builder<T> withTooltip(Function<T, Tooltip> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
