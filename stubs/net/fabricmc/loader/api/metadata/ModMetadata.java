// Stand-in for Fabric Loader's ModMetadata (the game is not here).
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
}
