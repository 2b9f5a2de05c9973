package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's Block (not the real game): a block with its default state. */
public class class_2248 {
    private final class_2680 defaultState;

    public class_2248() {
        this(Map.of());
    }

    protected class_2248(Map<class_2769<?>, Comparable<?>> defaultValues) {
        defaultState = new class_2680(this, defaultValues);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
