// Stand-in for Fabric API's KeyBindingHelper (the game is not here). The binding's own constructor
// already maps its key to it, as the game's does; the controls list that Fabric adds it to is not
// part of this stand-in.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
