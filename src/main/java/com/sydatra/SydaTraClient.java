package com.sydatra;

import com.sydatra.anchor.FakeAnchorManager;
import com.sydatra.config.ConfigManager;
import com.sydatra.crystal.CrystalPredictionManager;
import com.sydatra.net.DisablePayload;
import com.sydatra.net.ServerOptOut;
import com.sydatra.performance.PerformanceManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Client-side entrypoint for Crystal Optimizer.
 *
 * <p>Everything here is <em>client-only</em>:
 * <ul>
 *     <li>crystal/anchor handling is purely predictive and corrected by the server;</li>
 *     <li>the only packet handled here is the plugin-message {@link DisablePayload}, which a
 *         server may send to opt the player out of client-side optimisations.</li>
 * </ul>
 */
public class SydaTraClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Load the config before anything else reads it.
        ConfigManager.load();

        SydaTra.LOGGER.info(
            "{} initialised - client-side optimisation mod (vanilla-safe: no reach, no damage, no extra packets).",
            SydaTra.MOD_NAME
        );

        // --- Opt-out plugin-message channel ---
        // Register the S2C type so the networking API knows how to decode it on this side.
        PayloadTypeRegistry.playS2C().register(DisablePayload.ID, DisablePayload.CODEC);

        // When the server asks us to turn off, disable client-side features for this session.
        ClientPlayNetworking.registerGlobalReceiver(DisablePayload.ID, (payload, context) -> {
            // The flag stays set until the disconnect handler below calls ServerOptOut.reset(), so
            // the next server starts with features enabled again.
            ServerOptOut.setDisabled(true);
            SydaTra.LOGGER.info("Server requested opt-out - client-side features disabled for this session.");
        });

        // --- Per-tick pipeline ---
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The order is fixed: crystal predictions first, then anchor expiry, then performance
            // upkeep. All three run once at the end of every client tick.
            CrystalPredictionManager.getInstance().tick(client);
            FakeAnchorManager.getInstance().tick(client);
            PerformanceManager.getInstance().tick(client);
        });

        // --- World lifecycle: drop all transient predictions so nothing leaks across servers ---
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Anchor predictions are keyed by block position. Clearing them here stops an entry
            // left over from one server from matching a position in the next world.
            CrystalPredictionManager.getInstance().reset();
            FakeAnchorManager.getInstance().reset();
            ServerOptOut.reset();
        });
    }
}
