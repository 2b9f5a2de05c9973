package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's ClientWorld (not the real game): adds, removes, finds and ticks entities. */
public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    public void method_53875(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    /**
     * This stub ignores the removal reason; Minecraft passes it to the removed entity.
     */
    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = entities.remove(id);
        if (entity != null) {
            entity.method_31472();
        }
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public List<class_1297> method_18112() {
        return List.copyOf(entities.values());
    }

    public void method_18116() {
        entities.values().removeIf(class_1297::method_31481);
        method_18112().forEach(class_1297::method_5773);
    }
}
