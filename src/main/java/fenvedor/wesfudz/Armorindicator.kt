/*
 * Common mod entry point whose onInitialize hook does no work.
 */
package fenvedor.wesfudz

import net.fabricmc.api.ModInitializer

class Armorindicator : ModInitializer {
    override fun onInitialize() {
    }
}
