// Stand-in for Fabric Loader's ModInitializer (the game is not here): the main entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
