// Stand-in for Fabric Loader (the game is not here). The game folder is the launch property
// fabric.gameDir (the working folder when unset); the "minecraft" mod reports the version that the
// property minecraft.version gives, and is missing when it is unset.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return new FabricLoader() {};
    }

    default Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of(System.getProperty("fabric.gameDir", "."), "config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    default Optional<ModContainer> getModContainer(String id) {
        String version = System.getProperty("minecraft.version");
        if (!id.equals("minecraft") || version == null) return Optional.empty();
        return Optional.of(() -> () -> () -> version);
    }
}
