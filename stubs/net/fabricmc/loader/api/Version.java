// Stand-in for Fabric Loader's Version (the game is not here).
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
