/*
 * Opens each family's settings screen with G over a parent screen. It checks that the controls
 * show and change the settings, and that Done or closing writes the settings file and restores the
 * parent. openScreen fixes the starting values, so every label and every change is known in
 * advance.
 */
package fenvedor.wesfudz

import net.minecraft.class_2561
import net.minecraft.class_437
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource
import org.lwjgl.glfw.GLFW
import fenvedor.wesfudz.config.ModConfig
import fenvedor.wesfudz.config.ModConfig.DisplayMode
import fenvedor.wesfudz.config.ModConfig.Position
import fenvedor.wesfudz.example.Game

/** The settings screens of the three families: 1.21.1 legacy, 1.21.4 mid_modern, 1.21.10 modern. */
class ConfigScreenTest {
    private val parent = object : class_437(class_2561.method_43470("Game menu")) {}

    private fun openScreen(version: String): class_437 {
        startGame(version)
        // Set before the key press so the labels start from these values rather than the defaults.
        ModConfig.current = ModConfig(heightOffset = 0.5f, scale = 2f, helmetPosition = Position.RIGHT)
        // The parent is shown before G so that going back has a screen to return to.
        Game.client.method_1507(parent)
        Game.pressKey(GLFW.GLFW_KEY_G)
        Game.endTick()
        return Game.client.field_1755!!
    }

    // The legacy and modern on/off buttons show the game's ON and OFF, mid_modern's the mod's On and Off.
    private fun labels(screen: class_437) = screen.method_25396().map { it.method_25369().string.lowercase() }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `each control writes its own setting with its value in its label, and Done saves and goes back`(version: String) {
        val screen = openScreen(version)
        val drawn = Game.drawScreen().map { it.what }
        assertTrue("text \"Armor Indicator Settings\"" in drawn && "text \"Custom Positions\"" in drawn)
        assertEquals(
            listOf("enabled: on", "position: top", "height offset: 0.50", "scale: 2.00", "display mode: vertical",
                "durability format: remaining", "custom positions: off", "helmet: right", "chestplate: top",
                "leggings: top", "boots: top", "done"),
            labels(screen)
        )

        // Each control is used once, with Done left out. On/off controls flip, and position cycles
        // from top to left and wraps from right to top. The sliders land at three quarters: 1.25
        // for height offset and 1.625 for scale, which the label rounds to 1.63.
        screen.method_25396().dropLast(1).forEach { Game.use(it) }
        assertEquals(
            listOf("enabled: off", "position: left", "height offset: 1.25", "scale: 1.63", "display mode: horizontal",
                "durability format: percentage", "custom positions: on", "helmet: top", "chestplate: left",
                "leggings: left", "boots: left", "done"),
            labels(screen)
        )
        // Positional order: enabled, height offset, scale, position, custom positions, helmet,
        // chestplate, leggings, boots, percentage format, display mode.
        val changed = ModConfig(false, 1.25f, 1.625f, Position.LEFT, true, Position.TOP, Position.LEFT, Position.LEFT,
            Position.LEFT, true, DisplayMode.HORIZONTAL)
        // The controls change ModConfig.current at once, before anything is saved.
        assertEquals(changed, ModConfig.current)

        Game.use(screen.method_25396().last())
        assertSame(parent, Game.client.field_1755)
        // Done writes the file as well as going back.
        assertEquals(changed, fileSettings())
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `closing saves the settings and goes back`(version: String) {
        val screen = openScreen(version)
        // Turns Enabled off, so the file's enabled value shows whether closing saved.
        Game.use(screen.method_25396().first())
        screen.method_25419()
        assertSame(parent, Game.client.field_1755)
        assertFalse(fileSettings().enabled)
    }
}
