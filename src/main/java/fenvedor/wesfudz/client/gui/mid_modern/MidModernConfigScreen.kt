/*
 * A settings screen that edits ModConfig.current in place through toggle buttons, cycle buttons
 * and sliders laid out in two columns. Each widget writes its setting as soon as it is used,
 * through a setter lambda, and then relabels itself from the getter. Saving happens in only two
 * places: the done button and method_25419. Both call ModConfig.save and then hand control back to
 * parent through field_22787.
 */
package fenvedor.wesfudz.client.gui.mid_modern

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5244
import fenvedor.wesfudz.config.ModConfig

class MidModernConfigScreen(private val parent: class_437?) : class_437(class_2561.method_43471("armorindicator.config.title")) {

    private fun label(key: String) = class_2561.method_43471(key).string
    private fun posText(pos: ModConfig.Position) = class_2561.method_43471("armorindicator.config.position.${pos.name.lowercase()}").string

    /**
     * Flips the value with set(!get()) and then rebuilds the label from get(), so the text shows
     * what was stored rather than what was assumed. The onText and offText arguments fall back to
     * the shared on and off keys.
     */
    private fun makeBoolBtn(x: Int, y: Int, w: Int, h: Int, labelKey: String, get: () -> Boolean, set: (Boolean) -> Unit, onText: () -> String = { label("armorindicator.config.on") }, offText: () -> String = { label("armorindicator.config.off") }): class_4185 {
        // The click lambda refers to the button it belongs to, so the variable is declared before
        // the builder assigns it.
        lateinit var btn: class_4185
        btn = class_4185.method_46430(class_2561.method_43473()) {
            set(!get())
            btn.method_25355(class_2561.method_43470("${label(labelKey)}: ${if (get()) onText() else offText()}"))
        }.method_46434(x, y, w, h).method_46431()
        // The builder was given empty text, so the first label is set here from the current value.
        btn.method_25355(class_2561.method_43470("${label(labelKey)}: ${if (get()) onText() else offText()}"))
        return btn
    }

    private fun <T> makeCycleBtn(x: Int, y: Int, w: Int, h: Int, labelKey: String, values: List<T>, get: () -> T, set: (T) -> Unit, toText: (T) -> String): class_4185 {
        // Wraps to the start of the list: with values [A, B, C] and current C, the index is (2 +
        // 1) % 3 = 0, so A. A value not in the list gives indexOf -1, which also leads to index 0.
        val getNext = { curr: T -> values[(values.indexOf(curr) + 1) % values.size] }
        lateinit var btn: class_4185
        btn = class_4185.method_46430(class_2561.method_43473()) {
            set(getNext(get()))
            btn.method_25355(class_2561.method_43470("${label(labelKey)}: ${toText(get())}"))
        }.method_46434(x, y, w, h).method_46431()
        btn.method_25355(class_2561.method_43470("${label(labelKey)}: ${toText(get())}"))
        return btn
    }

    override fun method_25426() {
        // The two 150-wide columns sit 160 left and 10 right of centre, leaving a 20-pixel gap.
        // With a width of 400, leftX is 40 and rightX is 210. Rows step down by 25.
        val leftX = field_22789 / 2 - 160
        val rightX = field_22789 / 2 + 10
        val startY = field_22790 / 4 - 20
        val positions = ModConfig.Position.entries.toList()
        val displayModes = ModConfig.DisplayMode.entries.toList()

        method_37063(makeBoolBtn(leftX, startY, 150, 20, "armorindicator.config.enabled", { ModConfig.current.enabled }, { ModConfig.current.enabled = it }))
        method_37063(makeCycleBtn(leftX, startY + 25, 150, 20, "armorindicator.config.position", positions, { ModConfig.current.position }, { ModConfig.current.position = it }, { posText(it) }))

        // The ": " suffix makes the slider read, for example, "label: 0.50". The value moves
        // between Double for the slider and Float for the config field.
        method_37063(MidConfigSlider(leftX, startY + 50, 150, 20, class_2561.method_43471("armorindicator.config.height").method_27693(": "), ModConfig.current.heightOffset.toDouble(), -1.0, 2.0, { ModConfig.current.heightOffset = it.toFloat() }))
        method_37063(MidConfigSlider(leftX, startY + 75, 150, 20, class_2561.method_43471("armorindicator.config.scale").method_27693(": "), ModConfig.current.scale.toDouble(), 0.5, 2.0, { ModConfig.current.scale = it.toFloat() }))

        method_37063(makeCycleBtn(leftX, startY + 100, 150, 20, "armorindicator.config.display_mode", displayModes, { ModConfig.current.displayMode }, { ModConfig.current.displayMode = it }, { class_2561.method_43471("armorindicator.config.display_mode.${it.name.lowercase()}").string }))
        method_37063(makeBoolBtn(leftX, startY + 125, 150, 20, "armorindicator.config.durability_format", { ModConfig.current.showDurabilityAsPercentage }, { ModConfig.current.showDurabilityAsPercentage = it }, { class_2561.method_43471("armorindicator.config.durability_format.percentage").string }, { class_2561.method_43471("armorindicator.config.durability_format.value").string }))

        method_37063(makeBoolBtn(rightX, startY, 150, 20, "armorindicator.config.custom_positions", { ModConfig.current.useCustomPositions }, { ModConfig.current.useCustomPositions = it }))
        method_37063(makeCycleBtn(rightX, startY + 25, 150, 20, "armorindicator.config.helmet", positions, { ModConfig.current.helmetPosition }, { ModConfig.current.helmetPosition = it }, { posText(it) }))
        method_37063(makeCycleBtn(rightX, startY + 50, 150, 20, "armorindicator.config.chestplate", positions, { ModConfig.current.chestplatePosition }, { ModConfig.current.chestplatePosition = it }, { posText(it) }))
        method_37063(makeCycleBtn(rightX, startY + 75, 150, 20, "armorindicator.config.leggings", positions, { ModConfig.current.leggingsPosition }, { ModConfig.current.leggingsPosition = it }, { posText(it) }))
        method_37063(makeCycleBtn(rightX, startY + 100, 150, 20, "armorindicator.config.boots", positions, { ModConfig.current.bootsPosition }, { ModConfig.current.bootsPosition = it }, { posText(it) }))

        // The done button is 200 wide and centred, placed 160 below the first row.
        method_37063(
            class_4185.method_46430(class_5244.field_24334) {
                ModConfig.save()
                field_22787?.method_1507(parent)
            }.method_46434(field_22789 / 2 - 100, startY + 160, 200, 20).method_46431()
        )
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        // The title is centred at y 20.
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFF)
        // The x position width / 2 + 85 equals rightX + 75, the centre of the right column, so
        // this heading sits over the custom position buttons.
        context.method_27534(field_22793, class_2561.method_43471("armorindicator.config.editor_title"), field_22789 / 2 + 85, field_22790 / 4 - 35, 0xAAAAAA)
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25420(context, mouseX, mouseY, delta)
    }

    /**
     * Closing takes the same save-and-return path as the done button, so changes are kept either
     * way.
     */
    override fun method_25419() {
        ModConfig.save()
        field_22787?.method_1507(parent)
    }
}
