package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer (not the real loader): the {@code client} entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
