package net.minecraft;

/** Stand-in for Minecraft's BlockPos (not the real game); the components are its x, y and z getters. */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10084() {
        return new class_2338(method_10263, method_10264 + 1, method_10260);
    }

    public class_2338 method_10062() {
        return this;
    }

    @Override
    public String toString() {
        return "(" + method_10263 + ", " + method_10264 + ", " + method_10260 + ")";
    }
}
