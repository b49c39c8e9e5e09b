/*
 * Loads the config, registers a settings key built through ReflectionHelper, and uses the game
 * version to pick one of three config screen classes. The pick is made once, before the tick
 * handler is registered. The handler captures that pick and, for each pending press of the key,
 * loads the class by name and opens it.
 */
package fenvedor.wesfudz.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_304
import net.minecraft.class_3675
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW
import fenvedor.wesfudz.config.ModConfig

class ArmorindicatorClient : ClientModInitializer {
    /**
     * configKey is set only in onInitializeClient, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var configKey: class_304
    }

    override fun onInitializeClient() {
        ModConfig.load()
        // The default binding is the G key; ReflectionHelper picks whichever KeyBinding
        // constructor this game build offers.
        configKey = KeyBindingHelper.registerKeyBinding(ReflectionHelper.createKeyBinding(
            "key.armorindicator.settings",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            "category.armorindicator.main"
        ))

        // 0 = legacy, 1 = mid-modern, 2 = modern config screen
        val versionType = try {
            val fabricLoader = FabricLoader.getInstance()
            val mc = fabricLoader.getModContainer("minecraft").orElse(null)
            if (mc != null) {
                val versionStr = mc.metadata.version.friendlyString
                if (versionStr.startsWith("1.21")) {
                    // "1.21.5" and "1.21.5-rc.1" give 5, so type 1; "1.21" has no third part, so 0
                    // and legacy. Any non-1.21 version gets type 2.
                    val subVer = versionStr.split(".", "-").getOrNull(2)?.toIntOrNull() ?: 0
                    // For example, "1.21.1" gives 0 and "1.21.10" gives 2.
                    if (subVer <= 1) 0 else if (subVer <= 9) 1 else 2
                } else 2
            } else 2
        } catch (e: Exception) {
            // Fallback to detect version based on Minecraft internal class identifiers
            if (runCatching { Class.forName("net.minecraft.class_11659") }.isSuccess) {
                // class_11659 is tested first, so a build where both classes load gets type 2.
                2
            } else if (runCatching { Class.forName("net.minecraft.class_10042") }.isSuccess) {
                1
            } else {
                0
            }
        }

        ClientTickEvents.END_CLIENT_TICK.register { client ->
            while (configKey.method_1436()) {
                // The when only selects a class name; Class.forName throws inside the tick
                // callback if that class is absent.
                val screenClass = when (versionType) {
                    0 -> Class.forName("fenvedor.wesfudz.client.gui.legacy.LegacyConfigScreen")
                    1 -> Class.forName("fenvedor.wesfudz.client.gui.mid_modern.MidModernConfigScreen")
                    else -> Class.forName("fenvedor.wesfudz.client.gui.modern.ModernConfigScreen")
                }
                // Each screen class needs a public constructor taking one class_437, and
                // client.field_1755 is passed to it.
                val screen = screenClass.getConstructor(class_437::class.java).newInstance(client.field_1755)
                client.method_1507(screen as class_437)
            }
        }
    }
}
