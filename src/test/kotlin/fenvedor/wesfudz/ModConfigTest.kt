/*
 * Checks how settings loading treats a missing file, a partial one and one that is not valid JSON.
 * Each test begins with startGame, which deletes the file, so loading the mod is a first run.
 */
package fenvedor.wesfudz

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import fenvedor.wesfudz.config.ModConfig
import fenvedor.wesfudz.example.Game

class ModConfigTest {
    @Test
    fun `a first run writes the defaults as pretty JSON`() {
        startGame("1.21.1")
        assertEquals(ModConfig(), fileSettings())
        assertTrue(Game.settingsFile.readText().startsWith("{\n  \"enabled\": true,\n"))
    }

    @Test
    fun `keys absent from the file keep their defaults`() {
        startGame("1.21.1")
        Game.settingsFile.writeText("""{"scale": 1.5, "position": "LEFT"}""")
        // Only keys present in the file are taken: scale and position come from the file, and the
        // rest keep their defaults.
        ModConfig.load()
        assertEquals(ModConfig(scale = 1.5f, position = ModConfig.Position.LEFT), ModConfig.current)
    }

    @Test
    fun `an unreadable file is overwritten with the current settings`() {
        startGame("1.21.1")
        // The current settings, not the defaults, are what get written when the file cannot be
        // parsed.
        ModConfig.current = ModConfig(enabled = false)
        Game.settingsFile.writeText("""{"enabled": fal""")
        ModConfig.load()
        assertEquals(ModConfig(enabled = false), fileSettings())
    }
}
