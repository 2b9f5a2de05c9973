package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's environment attributes (not the real game): keys whose values are set per world. */
public final class class_12206<T> {
    /** Whether respawn anchors work; where they don't, a used charged anchor explodes. */
    public static final class_12206<Boolean> field_63757 = new class_12206<>(false);

    private final T defaultValue;

    private class_12206(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** One world's attribute values. */
    public static final class Values {
        private final Map<class_12206<?>, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T method_75697(class_12206<T> attribute, class_2338 pos) {
            return values.containsKey(attribute) ? (T) values.get(attribute) : attribute.defaultValue;
        }

        public <T> void set(class_12206<T> attribute, T value) {
            values.put(attribute, value);
        }
    }
}
