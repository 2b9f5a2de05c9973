package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's ConfigBuilder (not the real library): builds a screen of categories and entries. */
public final class ConfigBuilder {
    private final Map<class_2561, ConfigCategory> categories = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name, ConfigCategory::new);
    }

    public class_437 build() {
        return new Screen(parent, title, new ArrayList<>(categories.values()), savingRunnable);
    }

    /** The config screen: the user changes entries, then saves. */
    public static final class Screen extends class_437 {
        /**
         * This screen only holds its parts in fields and draws nothing, unlike Cloth Config's
         * screen, which shows the entries as widgets for the user to edit.
         */
        public final class_437 parent;
        public final class_2561 title;
        public final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        Screen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
            this.parent = parent;
            this.title = title;
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        /** Save: every entry's save consumer runs, then the saving runnable. */
        public void saveAll() {
            categories.forEach(c -> c.entries.forEach(ConfigCategory.Entry::save));
            savingRunnable.run();
        }
    }
}
