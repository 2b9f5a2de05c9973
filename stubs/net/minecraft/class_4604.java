package net.minecraft;

/** Stand-in for Minecraft's Frustum (not the real game): the box that the camera sees. */
public record class_4604(class_238 view) {
    public boolean method_23093(class_1297 entity) {
        return view.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }
}
