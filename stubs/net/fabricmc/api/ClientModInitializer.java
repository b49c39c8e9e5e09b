// Stand-in for Fabric Loader's ClientModInitializer (the game is not here): the client entry point.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
