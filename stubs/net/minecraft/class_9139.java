package net.minecraft;

/** Stand-in for Minecraft's PacketCodec (not the real game): decodes a value from a buffer. */
public interface class_9139<B, V> {
    V decode(B buf);

    /** A codec for a value that carries no data: every decode gives that one value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        // Unlike the game's unit codec, this one cannot encode.
        return buf -> value;
    }
}
