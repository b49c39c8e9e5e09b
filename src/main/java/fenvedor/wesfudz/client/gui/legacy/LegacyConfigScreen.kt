/*
 * Builds a settings screen whose widgets take their starting values from ModConfig.current and
 * write each change straight back into it, so edits take effect in memory at once while
 * persistence waits for ModConfig.save(). A left column holds the general options, and a right
 * column holds the custom-position toggle plus one position per armor piece. Leaving by the Done
 * button or by method_25419 follows the same order: save first, then switch field_22787 to parent.
 */
package fenvedor.wesfudz.client.gui.legacy

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5244
import net.minecraft.class_5676

import fenvedor.wesfudz.config.ModConfig

/**
 * parent is the screen restored on exit; it may be null, and it is handed to method_1507
 * unchanged.
 */
class LegacyConfigScreen(private val parent: class_437?) :
        class_437(
                class_2561.method_43471("armorindicator.config.title")
        ) {

    /**
     * Builds a translation key from the lowercased constant name, so every Position constant needs
     * a matching key; all five position buttons share this labeler.
     */
    private fun posText(pos: ModConfig.Position): class_2561 =
            class_2561.method_43471("armorindicator.config.position.${pos.name.lowercase()}")

    override fun method_25426() {
        // Two 150-wide columns sit evenly around the center, with the left spanning centerX-160 to
        // centerX-10 and the right starting at centerX+10. Rows are 25 apart, 20 tall plus 5
        // spacing. With width 400 and height 240, startY is 240/4 - 20 = 40, leftX is 40 and
        // rightX is 210.
        val centerX = field_22789 / 2
        val leftX = centerX - 160
        val rightX = centerX + 10
        val startY = field_22790 / 4 - 20

        // Each callback below ignores the widget argument and assigns the new value to
        // ModConfig.current at once; nothing here writes to disk.
        method_37063(
                class_5676.method_32613(ModConfig.current.enabled)
                        .method_32617(
                                leftX,
                                startY,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.enabled"),
                                { _, value -> ModConfig.current.enabled = value }
                        )
        )

        // Options are every Position constant in declaration order, and method_32619 selects the
        // stored position so the button opens on the current setting.
        method_37063(
                class_5676.method_32606<ModConfig.Position> { pos -> posText(pos) }
                        .method_32624(*ModConfig.Position.entries.toTypedArray())
                        .method_32619(ModConfig.current.position)
                        .method_32617(
                                leftX,
                                startY + 25,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.position"),
                                { _, value -> ModConfig.current.position = value }
                        )
        )

        // Height offset spans -1.0 to 2.0. The slider works in Double, so the stored Float is
        // widened here and narrowed again in the callback, and a stored value outside this range
        // gives a fraction outside 0..1.
        method_37063(
                ConfigSlider(
                        leftX,
                        startY + 50,
                        150,
                        20,
                        class_2561.method_43471("armorindicator.config.height"),
                        ModConfig.current.heightOffset.toDouble(),
                        -1.0,
                        2.0
                ) { value -> ModConfig.current.heightOffset = value.toFloat() }
        )

        // With a range of 0.5 to 2.0, a stored scale of 1.0 starts the slider at (1.0 - 0.5) / 1.5
        // = 1/3 of its travel.
        method_37063(
                ConfigSlider(
                        leftX,
                        startY + 75,
                        150,
                        20,
                        class_2561.method_43471("armorindicator.config.scale"),
                        ModConfig.current.scale.toDouble(),
                        0.5,
                        2.0
                ) { value -> ModConfig.current.scale = value.toFloat() }
        )

        // Labels come from the lowercased DisplayMode constant name, so each constant needs a key
        // under armorindicator.config.display_mode.
        method_37063(
                class_5676.method_32606<ModConfig.DisplayMode> { mode ->
                            class_2561.method_43471(
                                    "armorindicator.config.display_mode.${mode.name.lowercase()}"
                            )
                        }
                        .method_32624(*ModConfig.DisplayMode.entries.toTypedArray())
                        .method_32619(ModConfig.current.displayMode)
                        .method_32617(
                                leftX,
                                startY + 100,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.display_mode"),
                                { _, value -> ModConfig.current.displayMode = value }
                        )
        )

        // A Boolean with custom labels instead of method_32613, so true reads as the percentage
        // format and false as the raw value format; false is listed first.
        method_37063(
                class_5676.method_32606<Boolean> { percentage ->
                            if (percentage)
                                    class_2561.method_43471(
                                            "armorindicator.config.durability_format.percentage"
                                    )
                            else class_2561.method_43471("armorindicator.config.durability_format.value")
                        }
                        .method_32624(false, true)
                        .method_32619(ModConfig.current.showDurabilityAsPercentage)
                        .method_32617(
                                leftX,
                                startY + 125,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.durability_format"),
                                { _, value ->
                                    ModConfig.current.showDurabilityAsPercentage = value
                                }
                        )
        )

        method_37063(
                class_5676.method_32613(ModConfig.current.useCustomPositions)
                        .method_32617(
                                rightX,
                                startY,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.custom_positions"),
                                { _, value -> ModConfig.current.useCustomPositions = value }
                        )
        )

        // Helmet, chestplate, leggings and boots each get their own Position field in rows 1 to 4
        // of the right column, and all of them are added whether or not useCustomPositions is on.
        method_37063(
                class_5676.method_32606<ModConfig.Position> { pos -> posText(pos) }
                        .method_32624(*ModConfig.Position.entries.toTypedArray())
                        .method_32619(ModConfig.current.helmetPosition)
                        .method_32617(
                                rightX,
                                startY + 25,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.helmet"),
                                { _, value -> ModConfig.current.helmetPosition = value }
                        )
        )

        method_37063(
                class_5676.method_32606<ModConfig.Position> { pos -> posText(pos) }
                        .method_32624(*ModConfig.Position.entries.toTypedArray())
                        .method_32619(ModConfig.current.chestplatePosition)
                        .method_32617(
                                rightX,
                                startY + 50,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.chestplate"),
                                { _, value -> ModConfig.current.chestplatePosition = value }
                        )
        )

        method_37063(
                class_5676.method_32606<ModConfig.Position> { pos -> posText(pos) }
                        .method_32624(*ModConfig.Position.entries.toTypedArray())
                        .method_32619(ModConfig.current.leggingsPosition)
                        .method_32617(
                                rightX,
                                startY + 75,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.leggings"),
                                { _, value -> ModConfig.current.leggingsPosition = value }
                        )
        )

        method_37063(
                class_5676.method_32606<ModConfig.Position> { pos -> posText(pos) }
                        .method_32624(*ModConfig.Position.entries.toTypedArray())
                        .method_32619(ModConfig.current.bootsPosition)
                        .method_32617(
                                rightX,
                                startY + 100,
                                150,
                                20,
                                class_2561.method_43471("armorindicator.config.boots"),
                                { _, value -> ModConfig.current.bootsPosition = value }
                        )
        )

        // The button is centered, 200 wide from centerX - 100, at startY + 160, which leaves 15
        // pixels below the last row, since that row ends at startY + 145.
        method_37063(
                class_4185.method_46430(class_5244.field_24334) {
                            // Saving comes before method_1507, so the written config holds every
                            // edit before this screen is replaced; if field_22787 is null, the
                            // save still runs but no screen switch happens.
                            ModConfig.save()
                            field_22787?.method_1507(parent)
                        }
                        .method_46434(centerX - 100, startY + 160, 200, 20)
                        .method_46431()
        )
    }

    override fun method_25394(
            context: class_332,
            mouseX: Int,
            mouseY: Int,
            delta: Float
    ) {
        // super runs first so both strings drawn after it land on top. The header's x of centerX +
        // 85 is the middle of the right column (rightX + 150/2), and its y of height/4 - 35 equals
        // startY - 15, just above that column's first row.
        super.method_25394(context, mouseX, mouseY, delta)
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFF)

        // Header above the custom position column
        context.method_27534(
                field_22793,
                class_2561.method_43471("armorindicator.config.editor_title"),
                field_22789 / 2 + 85,
                field_22790 / 4 - 35,
                0xAAAAAA
        )
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25420(context, mouseX, mouseY, delta)
    }

    /**
     * Repeats the Done button's steps, saving and then calling method_1507(parent), so leaving
     * this way keeps the edits too.
     */
    override fun method_25419() {
        ModConfig.save()
        field_22787?.method_1507(parent)
    }
}
