/*
 * Checks mod start-up: the settings key, the mixin and settings screen picked for each version,
 * and how G at the end of a tick opens the screen and closing it goes back. It also holds
 * fileSettings and startGame, which the other test classes use to read the settings file and to
 * begin each test from a fresh game.
 */
package fenvedor.wesfudz

import com.google.gson.Gson
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.minecraft.class_2561
import net.minecraft.class_437
import net.minecraft.class_5498
import net.minecraft.class_746
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource
import org.lwjgl.glfw.GLFW
import fenvedor.wesfudz.client.ArmorindicatorClient
import fenvedor.wesfudz.client.gui.mid_modern.MidModernConfigScreen
import fenvedor.wesfudz.config.ModConfig
import fenvedor.wesfudz.example.Game

/**
 * Reads the settings as saved on disk, apart from ModConfig.current, so tests can tell saved
 * settings from ones only held in memory.
 */
fun fileSettings(): ModConfig = Gson().fromJson(Game.settingsFile.readText(), ModConfig::class.java)

/**
 * Starts the game of the version given (null: not known) with no settings file and the local player
 * (id 1) in first person, loads the mod and gives the one mixin applied. The tick listeners of the
 * previous start in this JVM are dropped, as a new game would not have them.
 */
fun startGame(version: String?): String {
    val tick = ClientTickEvents.END_CLIENT_TICK
    (tick.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(tick) as MutableList<*>).clear()
    // With no property, the loader reports no "minecraft" mod, which is the unknown-version case.
    if (version == null) System.clearProperty("minecraft.version") else System.setProperty("minecraft.version", version)
    // Deleted so that loading the mod is a first run that writes the defaults.
    Game.settingsFile.delete()
    ModConfig.current = ModConfig()
    Game.client.method_1507(null)
    Game.client.field_1724 = class_746(1, 1.8f)
    // First person, the perspective in which the local player's indicator is not drawn.
    Game.client.field_1690.method_31043(class_5498.field_26664)
    return Game.applyMixins(Game.loadMod()).single()
}

class ModTest {
    @Test
    fun `the client start loads the settings and registers the settings key`() {
        startGame("1.21.1")
        assertTrue(Game.settingsFile.exists())
        with(ArmorindicatorClient.configKey) {
            assertEquals("key.armorindicator.settings", method_1431())
            assertEquals("category.armorindicator.main", method_1423())
            assertEquals(GLFW.GLFW_KEY_G, method_1429().method_1444())
        }
    }

    @ParameterizedTest
    @CsvSource(
        "1.21, legacy, LegacyConfigScreen",
        "1.21.1, legacy, LegacyConfigScreen",
        "1.21.2, mid_modern, MidModernConfigScreen",
        "1.21.2-rc.1, mid_modern, MidModernConfigScreen",
        "1.21.9, mid_modern, MidModernConfigScreen",
        "1.21.10, modern, ModernConfigScreen",
        "1.20.4, modern, ModernConfigScreen",
        ", modern, ModernConfigScreen"
    )
    fun `the running version's family gives the one mixin applied and the settings screen`(version: String?, family: String, screen: String) {
        assertEquals("fenvedor.wesfudz.mixin.$family.LivingEntityRendererMixin", startGame(version))
        Game.pressKey(GLFW.GLFW_KEY_G)
        Game.endTick()
        assertEquals(screen, Game.client.field_1755!!.javaClass.simpleName)
    }

    @Test
    fun `G at the end of a tick opens the settings screen over the screen shown before`() {
        startGame("1.21.4")
        val previous = object : class_437(class_2561.method_43470("Game menu")) {}
        Game.client.method_1507(previous)
        // An end of tick with no G press keeps the screen as it was.
        Game.endTick()
        assertSame(previous, Game.client.field_1755)

        Game.pressKey(GLFW.GLFW_KEY_G)
        Game.endTick()
        val screen = Game.client.field_1755
        assertTrue(screen is MidModernConfigScreen)
        // Closing the settings screen goes back to the screen it opened over.
        screen!!.method_25419()
        assertSame(previous, Game.client.field_1755)
    }
}
