/*
 * Holds the mod's display settings and keeps them as pretty-printed JSON in the Fabric config
 * directory. The companion's shared instance is replaced by load() when the file parses, and
 * save() writes that instance back.
 */
package fenvedor.wesfudz.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import net.fabricmc.loader.api.FabricLoader

data class ModConfig(
    var enabled: Boolean = true,
    var heightOffset: Float = 0f,
    var scale: Float = 1.0f,
    var position: Position = Position.TOP,
    var useCustomPositions: Boolean = false,
    var helmetPosition: Position = Position.TOP,
    var chestplatePosition: Position = Position.TOP,
    var leggingsPosition: Position = Position.TOP,
    var bootsPosition: Position = Position.TOP,
    var showDurabilityAsPercentage: Boolean = false,
    var displayMode: DisplayMode = DisplayMode.VERTICAL
) {
    enum class Position { 
        TOP, LEFT, RIGHT
    }

    enum class DisplayMode {
        VERTICAL, HORIZONTAL
    }

    companion object {
        private val GSON: Gson = GsonBuilder().setPrettyPrinting().create()
        /**
         * Resolved once when the companion first initialises, so FabricLoader must already be
         * available at that point.
         */
        private val FILE: File = FabricLoader.getInstance().configDir.resolve("armorindicator.json").toFile()

        /**
         * Stays at the defaults until load() replaces it.
         */
        var current = ModConfig()

        fun load() {
            if (FILE.exists()) {
                try {
                    current = GSON.fromJson(FILE.readText(), ModConfig::class.java)
                } catch (e: Exception) {
                    // Unreadable config: report it and overwrite with the current settings
                    e.printStackTrace()
                    save()
                }
            } else {
                // No file yet, so write the defaults to create one.
                save()
            }
        }

        fun save() {
            val jsonStr = GSON.toJson(current)
            FILE.writeText(jsonStr)
        }
    }
}
