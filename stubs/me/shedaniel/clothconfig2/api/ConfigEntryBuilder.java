package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder (not the real library): boolean toggles and int sliders. */
public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, v -> v);
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new FieldBuilder<>(name, value, v -> Math.max(min, Math.min(max, v)));
    }

    /** Builds one entry. */
    public static final class FieldBuilder<T> {
        private final class_2561 name;
        private final T value;
        private final UnaryOperator<T> bounds;
        private T defaultValue;
        private class_2561[] tooltip = {};
        private Consumer<T> saveConsumer = v -> { };

        FieldBuilder(class_2561 name, T value, UnaryOperator<T> bounds) {
            this.name = name;
            this.value = value;
            this.bounds = bounds;
        }

        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public FieldBuilder<T> setTooltip(class_2561... tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public ConfigCategory.Entry<T> build() {
            return new ConfigCategory.Entry<>(name, value, defaultValue, tooltip, saveConsumer, bounds);
        }
    }
}
