package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Stand-in for Minecraft's ClientPlayNetworkHandler (not the real game): the packets the mod watches, and disconnect. */
public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** Entity spawn: the entity is created and added to the client world. */
    public void method_11112(class_2604 packet) {
        class_1297 entity = packet.method_11169().method_5883(client.field_1687, packet.method_11175(), packet.method_11174(), packet.method_11176());
        entity.method_5838(packet.method_11167());
        client.field_1687.method_53875(entity);
    }

    /** Custom payload: decoded by the codec registered for its channel and handed to its receiver; unknown channels are ignored. */
    public void method_11152(class_2960 channel, class_9129 buf) {
        class_9139<? super class_9129, ? extends class_8710> codec = PayloadTypeRegistry.playS2C().get(channel);
        if (codec != null) {
            ClientPlayNetworking.receive(codec.decode(buf), client);
        }
    }

    /** Disconnect: Fabric API's callback runs, then the client leaves its world. */
    public void method_52781() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, client);
        client.field_1687 = null;
    }
}
