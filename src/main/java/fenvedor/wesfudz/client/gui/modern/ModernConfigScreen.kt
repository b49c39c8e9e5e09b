/*
 * Builds a two-column settings screen. Its buttons and sliders take their start values from
 * ModConfig.current and write each change straight back into it. The Done button and method_25419
 * both call ModConfig.save and then show the parent screen. Drawing adds a centred title and a
 * grey caption over the right column on top of the superclass rendering.
 */
package fenvedor.wesfudz.client.gui.modern

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5244
import net.minecraft.class_5676

import fenvedor.wesfudz.config.ModConfig

class ModernConfigScreen(private val parent: class_437?) : class_437(class_2561.method_43471("armorindicator.config.title")) {

    /**
     * Lowercases the constant's name to form the translation key, so a constant named ABC gives
     * armorindicator.config.position.abc.
     */
    private fun posText(pos: ModConfig.Position): class_2561 =
        class_2561.method_43471("armorindicator.config.position.${pos.name.lowercase()}")

    /**
     * With a field_22789 of 400, centerX is 200, so the left column spans 40 to 190 and the right
     * column spans 210 to 360, leaving a 20-pixel gap around the centre.
     */
    override fun method_25426() {
        val centerX = this.field_22789 / 2
        val leftX = centerX - 160
        val rightX = centerX + 10
        // Rows are 20 tall and step by 25, so with a height of 240 the first row sits at 40 and
        // the sixth left-column row at 165.
        var y = this.field_22790 / 4 - 20

        // --- Left Column: General Settings ---
        this.method_37063(class_5676.method_32614(ModConfig.current.enabled)
            .method_32617(leftX, y, 150, 20, class_2561.method_43471("armorindicator.config.enabled")) { _, value -> ModConfig.current.enabled = value })

        this.method_37063(class_5676.method_32606({ posText(it) }, ModConfig.current.position)
            .method_32624(*ModConfig.Position.entries.toTypedArray())
            .method_32617(leftX, y + 25, 150, 20, class_2561.method_43471("armorindicator.config.position")) { _, value -> ModConfig.current.position = value })

        // The stored float is widened to a double for the slider and narrowed back on each change;
        // this slider covers -1.0 to 2.0.
        this.method_37063(ConfigSlider(leftX, y + 50, 150, 20,
            class_2561.method_43471("armorindicator.config.height"),
            ModConfig.current.heightOffset.toDouble(), -1.0, 2.0) { ModConfig.current.heightOffset = it.toFloat() })

        this.method_37063(ConfigSlider(leftX, y + 75, 150, 20,
            class_2561.method_43471("armorindicator.config.scale"),
            ModConfig.current.scale.toDouble(), 0.5, 2.0) { ModConfig.current.scale = it.toFloat() })

        this.method_37063(class_5676.method_32606({ class_2561.method_43471("armorindicator.config.display_mode.${it.name.lowercase()}") }, ModConfig.current.displayMode)
            .method_32624(*ModConfig.DisplayMode.entries.toTypedArray())
            .method_32617(leftX, y + 100, 150, 20, class_2561.method_43471("armorindicator.config.display_mode")) { _, value -> ModConfig.current.displayMode = value })

        // The value list false then true sets the order in which the two durability formats are
        // offered.
        this.method_37063(class_5676.method_32606({ percentage -> if (percentage) class_2561.method_43471("armorindicator.config.durability_format.percentage") else class_2561.method_43471("armorindicator.config.durability_format.value") }, ModConfig.current.showDurabilityAsPercentage)
            .method_32624(false, true)
            .method_32617(leftX, y + 125, 150, 20, class_2561.method_43471("armorindicator.config.durability_format")) { _, value -> ModConfig.current.showDurabilityAsPercentage = value })

        // --- Right Column: Custom Positions ---
        var rightY = y
        this.method_37063(class_5676.method_32614(ModConfig.current.useCustomPositions)
            .method_32617(rightX, rightY, 150, 20, class_2561.method_43471("armorindicator.config.custom_positions")) { _, value -> ModConfig.current.useCustomPositions = value })
        rightY += 25

        // One array serves all four armor-piece buttons, so each offers the same choices as the
        // general position button.
        val positions = ModConfig.Position.entries.toTypedArray()
        this.method_37063(class_5676.method_32606({ posText(it) }, ModConfig.current.helmetPosition).method_32624(*positions).method_32617(rightX, rightY, 150, 20, class_2561.method_43471("armorindicator.config.helmet")) { _, value -> ModConfig.current.helmetPosition = value })
        rightY += 25
        this.method_37063(class_5676.method_32606({ posText(it) }, ModConfig.current.chestplatePosition).method_32624(*positions).method_32617(rightX, rightY, 150, 20, class_2561.method_43471("armorindicator.config.chestplate")) { _, value -> ModConfig.current.chestplatePosition = value })
        rightY += 25
        this.method_37063(class_5676.method_32606({ posText(it) }, ModConfig.current.leggingsPosition).method_32624(*positions).method_32617(rightX, rightY, 150, 20, class_2561.method_43471("armorindicator.config.leggings")) { _, value -> ModConfig.current.leggingsPosition = value })
        rightY += 25
        this.method_37063(class_5676.method_32606({ posText(it) }, ModConfig.current.bootsPosition).method_32624(*positions).method_32617(rightX, rightY, 150, 20, class_2561.method_43471("armorindicator.config.boots")) { _, value -> ModConfig.current.bootsPosition = value })

        // --- Bottom: Done Button ---
        this.method_37063(class_4185.method_46430(class_5244.field_24334) {
            // Saves first, then shows the parent; the null-safe call skips the switch when
            // field_22787 is null.
            ModConfig.save()
            this.field_22787?.method_1507(this.parent)
        }
            .method_46434(centerX - 100, y + 160, 200, 20)
            .method_46431())
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        // The title is centred at height 20 in white; the caption is centred at centerX + 85, the
        // middle of the right column (rightX + 75), and 15 pixels above its first row.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF)
        context.method_27534(this.field_22793, class_2561.method_43471("armorindicator.config.editor_title"), this.field_22789 / 2 + 85, this.field_22790 / 4 - 35, 0xAAAAAA)
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25420(context, mouseX, mouseY, delta)
    }

    override fun method_25419() {
        // These are the same save-then-return steps as the Done button, so edits are saved whether
        // the screen is left here or through Done.
        ModConfig.save()
        this.field_22787?.method_1507(this.parent)
    }
}
