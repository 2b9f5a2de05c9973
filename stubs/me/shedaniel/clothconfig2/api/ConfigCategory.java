package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigCategory (not the real library): a named list of entries. */
public final class ConfigCategory {
    public final class_2561 name;
    public final List<Entry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 name) {
        this.name = name;
    }

    public ConfigCategory addEntry(Entry<?> entry) {
        entries.add(entry);
        return this;
    }

    /** One entry: its value as the user left it, kept within the entry's bounds. */
    public static final class Entry<T> {
        public final class_2561 name;
        public final T defaultValue;
        public final class_2561[] tooltip;
        private final Consumer<T> saveConsumer;
        private final UnaryOperator<T> bounds;
        private T value;

        Entry(class_2561 name, T value, T defaultValue, class_2561[] tooltip, Consumer<T> saveConsumer, UnaryOperator<T> bounds) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.tooltip = tooltip;
            this.saveConsumer = saveConsumer;
            this.bounds = bounds;
            this.value = value;
        }

        /**
         * Values here change only through setValue, unlike Cloth Config's entries, which take them
         * from their on-screen widgets.
         */
        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = bounds.apply(value);
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
