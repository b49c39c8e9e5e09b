/*
 * Checks the armour indicator drawn by each mixin family's render handler. The three versions
 * share the same inputs and the same expected draws, so the families must agree to three decimals.
 * Each test starts the game for its version, sets ModConfig.current, renders a player built by
 * Game.player, and compares the client's Drawn strings.
 */
package fenvedor.wesfudz

import net.minecraft.class_1304
import net.minecraft.class_1309
import net.minecraft.class_1799
import net.minecraft.class_5498
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource
import fenvedor.wesfudz.config.ModConfig
import fenvedor.wesfudz.config.ModConfig.DisplayMode
import fenvedor.wesfudz.config.ModConfig.Position
import fenvedor.wesfudz.example.Game

/**
 * The renderers of the three families, 1.21.1 legacy, 1.21.4 mid_modern and 1.21.10 modern, through
 * their mixin handlers. A player is 1.8 high; each layout unit is 0.025 times the scale.
 */
class ArmorRendererTest {
    /**
     * The helmet is undamaged at 363, there is no chestplate, and the leggings are at full damage,
     * 225 of 225. The pumpkin's maximum damage of 0 makes it not damageable, so it gets no value.
     */
    private val armor = "diamond_helmet:363:0 - iron_leggings:225:225 carved_pumpkin:0:0"

    private fun render(mixin: String, config: ModConfig, armor: String = this.armor, playerId: Int = 2): List<String> {
        // This runs after startGame, which the caller evaluates first as an argument and which
        // resets the settings to defaults.
        ModConfig.current = config
        return Game.render(mixin, Game.player(playerId, armor.split(" "))).map { it.toString() }
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `worn pieces in a row above the player, helmet to boots, each remaining value centred below`(version: String) {
        // Icons sit 0.4 apart, 16 units at scale 1, and values sit 0.25 (10 units) below their
        // icon, with text 0.001 off the icons in z. 363 of 363 remaining is green; 0 remaining is
        // red.
        assertEquals(
            listOf(
                "item diamond_helmet at (-0.400, 2.100, -0.000)",
                "text \"363\" #FF00FF00 at (-0.580, 1.850, -0.001)",
                "item iron_leggings at (0.000, 2.100, -0.000)",
                "text \"0\" #FFFF0000 at (-0.060, 1.850, -0.001)",
                "item carved_pumpkin at (0.400, 2.100, -0.000)"
            ),
            render(startGame(version), ModConfig())
        )
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `horizontal layout with percentages beside each icon`(version: String) {
        // 90 damage of 363 leaves 273, and 273/363 is 75.2%, shown as "75%" in a colour between
        // full green and the red of 0%. Each value sits 0.175 right of and 0.1 above its icon,
        // which is 7 and 4 units.
        assertEquals(
            listOf(
                "item diamond_helmet at (-0.750, 2.175, -0.000)",
                "text \"75%\" #FF7EFF00 at (-0.575, 2.275, -0.001)",
                "item iron_leggings at (0.060, 2.175, -0.000)",
                "text \"0%\" #FFFF0000 at (0.235, 2.275, -0.001)",
                "item carved_pumpkin at (0.750, 2.175, -0.000)"
            ),
            render(startGame(version), ModConfig(showDurabilityAsPercentage = true, displayMode = DisplayMode.HORIZONTAL),
                "diamond_helmet:363:90 - iron_leggings:225:225 carved_pumpkin:0:0")
        )
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `custom positions put each piece in its own group, top then left then right`(version: String) {
        // The chestplate slot is empty, so its default TOP draws nothing, and each piece's own
        // position overrides the global LEFT.
        val config = ModConfig(position = Position.LEFT, useCustomPositions = true, helmetPosition = Position.LEFT,
            leggingsPosition = Position.RIGHT, bootsPosition = Position.TOP)
        // The lone top piece centres at x 0. The left and right groups sit at ±0.9 and lower down,
        // with values at the same x offsets from their icon as in the default layout: -0.18 for
        // "363" and -0.06 for "0".
        assertEquals(
            listOf(
                "item carved_pumpkin at (0.000, 2.100, -0.000)",
                "item diamond_helmet at (-0.900, 0.825, -0.000)",
                "text \"363\" #FF00FF00 at (-1.080, 0.575, -0.001)",
                "item iron_leggings at (0.900, 0.825, -0.000)",
                "text \"0\" #FFFF0000 at (0.840, 0.575, -0.001)"
            ),
            render(startGame(version), config)
        )
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `a side group in the horizontal layout stacks down, scaled and raised by the settings`(version: String) {
        val config = ModConfig(position = Position.RIGHT, displayMode = DisplayMode.HORIZONTAL, scale = 2f, heightOffset = 1f)
        // Rows step down by 0.7, which is 14 units at scale 2. Each value sits 0.35 right of and
        // 0.2 above its icon, the horizontal layout's 7 and 4 units doubled by the scale.
        assertEquals(
            listOf(
                "item diamond_helmet at (0.490, 2.500, -0.001)",
                "text \"363\" #FF00FF00 at (0.840, 2.700, -0.001)",
                "item iron_leggings at (0.730, 1.800, -0.001)",
                "text \"0\" #FFFF0000 at (1.080, 2.000, -0.001)",
                "item carved_pumpkin at (0.900, 1.100, -0.001)"
            ),
            render(startGame(version), config)
        )
    }

    @ParameterizedTest
    @ValueSource(strings = ["1.21.1", "1.21.4", "1.21.10"])
    fun `nothing is drawn when disabled, for the local player in first person, or for other entities`(version: String) {
        val mixin = startGame(version)
        assertEquals(emptyList<String>(), render(mixin, ModConfig(enabled = false)))
        // Player 1 is the local player, whom startGame leaves in first person.
        assertEquals(emptyList<String>(), render(mixin, ModConfig(), playerId = 1))
        // Moving the perspective option away from the one startGame sets makes the local player's
        // indicator appear, with all five draws.
        Game.client.field_1690.method_31043(class_5498.field_26665)
        assertEquals(5, render(mixin, ModConfig(), playerId = 1).size)

        val zombie = object : class_1309(3, 1.95f) {}
        zombie.method_5673(class_1304.field_6169, class_1799("iron_helmet", 165, 0))
        // A non-player draws nothing even with a helmet equipped; Game.render gives it a bare
        // state with no armour.
        assertTrue(Game.render(mixin, zombie).isEmpty())
    }
}
