// Stand-in for the Fabric loader: loaded mods come from the system property fabric.mods (comma-separated ids).
package net.fabricmc.loader.api;

import java.util.Arrays;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return Arrays.asList(System.getProperty("fabric.mods", "").split(",")).contains(id);
    }
}
