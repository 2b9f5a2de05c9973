package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's World (not the real game): block states by position and entities by id. */
public abstract class class_1937 {
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_12206.Values attributes = new class_12206.Values();
    private final boolean client;

    protected class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_27852(class_2246.field_10124);
    }

    /** Entities other than {@code except} whose position lies in the box. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.values().stream()
            .filter(e -> e != except && !e.method_31481() && box.method_1008(e.method_23317(), e.method_23318(), e.method_23321()))
            .toList();
    }

    public class_12206.Values method_75728() {
        return attributes;
    }
}
