package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** Stand-in for Fabric Loader's FabricLoader (not the real loader): the game directory and the mod's entrypoints. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of(".");
    private Map<String, List<Object>> entrypoints = Map.of();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    /** Set by the launcher once it has created the entrypoints. */
    public void setup(Path gameDir, Map<String, List<Object>> entrypoints) {
        this.gameDir = gameDir;
        this.entrypoints = entrypoints;
    }
}
