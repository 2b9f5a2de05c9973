package net.minecraft;

/** Stand-in for Minecraft's ParticleType (not the real game); a simple type is its own effect. */
public class class_2396<T extends class_2394> implements class_2394 {
    @Override
    public class_2396<?> method_10295() {
        return this;
    }
}
