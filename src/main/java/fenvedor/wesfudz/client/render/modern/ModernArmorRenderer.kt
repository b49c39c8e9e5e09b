/*
 * Draws floating armor icons with durability labels next to an entity during world rendering.
 * render reads ModConfig, drops empty slots, sorts the four armor stacks into TOP, LEFT and RIGHT
 * groups, and calls renderGroup once per group. renderGroup sets up a transform on the shared
 * matrix stack and lays each entry out in a row or column, then delegates to renderItem and
 * drawText. getDurabilityText and getDurabilityColor supply each label and its color. Every helper
 * wraps its changes in method_22903 and method_22909, so the stack returns to its prior state
 * after each call.
 */
package fenvedor.wesfudz.client.render.modern

import net.minecraft.class_10055
import net.minecraft.class_10444
import net.minecraft.class_11659
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4608
import net.minecraft.class_811
import fenvedor.wesfudz.client.ReflectionHelper
import fenvedor.wesfudz.config.ModConfig

object ModernArmorRenderer {

    fun render(
        state: class_10055,
        matrices: class_4587,
        queue: class_11659
    ) {
        // Config is read once per call, so toggling it takes effect on the next frame.
        val config = ModConfig.current
        if (!config.enabled) return

        val client = class_310.method_1551()
        val player = client.field_1724

        // Hide if it's our own player in first person
        if (player != null && state.field_53528 == player.method_5628() && client.field_1690.method_31044().method_31034()) return

        val useCustom = config.useCustomPositions
        // Order is helmet, chestplate, leggings, boots, and filtering keeps that order inside each
        // group; with useCustomPositions off every slot shares config.position.
        val items = listOf(
            state.field_55309 to (if (useCustom) config.helmetPosition else config.position),
            state.field_53418 to (if (useCustom) config.chestplatePosition else config.position),
            state.field_53419 to (if (useCustom) config.leggingsPosition else config.position),
            state.field_53420 to (if (useCustom) config.bootsPosition else config.position)
        ).filter { !it.first.method_7960() }

        if (items.isEmpty()) return

        val topItems = items.filter { it.second == ModConfig.Position.TOP }.map { it.first }
        val leftItems = items.filter { it.second == ModConfig.Position.LEFT }.map { it.first }
        val rightItems = items.filter { it.second == ModConfig.Position.RIGHT }.map { it.first }

        renderGroup(topItems, ModConfig.Position.TOP, state, matrices, queue, config)
        renderGroup(leftItems, ModConfig.Position.LEFT, state, matrices, queue, config)
        renderGroup(rightItems, ModConfig.Position.RIGHT, state, matrices, queue, config)
    }

    /**
     * Returns an empty string when method_7963 is false, and callers treat that as "no label",
     * which also drops the label width from layout.
     */
    private fun getDurabilityText(stack: class_1799, config: ModConfig): String {
        if (!stack.method_7963()) return ""
        return if (config.showDurabilityAsPercentage) {
            // Truncates toward zero: max 250 with damage 1 gives 99.6, shown as "99%".
            val durability = (1.0 - stack.method_7919().toDouble() / stack.method_7936()) * 100
            "${durability.toInt()}%"
        } else {
            val remaining = stack.method_7936() - stack.method_7919()
            "$remaining"
        }
    }

    private fun renderGroup(
        items: List<class_1799>,
        position: ModConfig.Position,
        renderState: class_10055,
        matrices: class_4587,
        queue: class_11659,
        config: ModConfig
    ) {
        if (items.isEmpty()) return
        val client = class_310.method_1551()

        // Matched by method_22909 at the end, so the translations and scales below do not leak
        // into the next group's layout.
        matrices.method_22903()

        val light = renderState.field_61820
        val isHorizontal = config.displayMode == ModConfig.DisplayMode.HORIZONTAL

        if (isHorizontal) {
            val iconSize = 10f
            val labelSpacing = 2f
            val gap = 6f
            
            // Label width is scaled by 0.8 to match the 0.8 text scale in drawText; e.g. a 15-unit
            // text gives 10 + 2 + 12 = 24.
            val itemWidths = items.map { stack ->
                val durText = getDurabilityText(stack, config)
                val textWidth = if (durText.isNotEmpty()) client.field_1772.method_1727(durText) * 0.8f else 0f
                iconSize + (if (durText.isNotEmpty()) labelSpacing + textWidth else 0f)
            }

            // With field_53330 = 1.8 and heightOffset 0, TOP lifts to 2.3 and the sides to 0.7.
            val playerYOffset = if (position == ModConfig.Position.TOP) renderState.field_53330 + 0.5f + config.heightOffset else (renderState.field_53330 / 2f) - 0.2f + config.heightOffset
            matrices.method_22904(0.0, playerYOffset.toDouble(), 0.0)
            
            // The !! throws a NullPointerException if field_4686 is null, so this must run only
            // while it is set.
            val camera = client.method_1561().field_4686!!
            ReflectionHelper.multiplyMatrixStack(matrices, camera.method_23767())

            // The side shift is applied after the camera rotation, so LEFT and RIGHT stay offset
            // to the viewer's sides.
            val xSideOffset = when (position) {
                ModConfig.Position.LEFT -> -0.9f
                ModConfig.Position.RIGHT -> 0.9f
                else -> 0f
            }
            matrices.method_22904(xSideOffset.toDouble(), 0.0, 0.0)
            
            val currentScale = 0.025f * config.scale
            // The negative Y scale turns the downward-growing layout Y values below into downward
            // screen placement.
            matrices.method_22905(currentScale, -currentScale, currentScale)

            if (position == ModConfig.Position.TOP) {
                // Widths 24 and 10 give 34 + 6 = 40, so X starts at -20 and the second entry at
                // -20 + 24 + 6 = 10.
                val totalWidth = itemWidths.sum() + (gap * (items.size - 1))
                var currentX = -totalWidth / 2f
                
                for (i in items.indices) {
                    val stack = items[i]
                    val entryWidth = itemWidths[i]
                    
                    renderItem(stack, currentX, 0f, iconSize, matrices, queue, light)
                    
                    val durabilityText = getDurabilityText(stack, config)
                    if (durabilityText.isNotEmpty()) {
                        val color = getDurabilityColor(stack)
                        drawText(durabilityText, currentX + iconSize + labelSpacing, 1f, color, false, matrices, queue, light)
                    }
                    
                    currentX += entryWidth + gap
                }
            } else {
                val entryHeight = 14f
                // Centers the column: three entries start at -21 and step by 14.
                var currentY = -(items.size * entryHeight) / 2f
                
                for (i in items.indices) {
                    val stack = items[i]
                    val entryWidth = itemWidths[i]
                    // Each side entry is centered on its own width, so rows with and without
                    // labels line up on their midpoints.
                    val xPos = -entryWidth / 2f
                    
                    renderItem(stack, xPos, currentY, iconSize, matrices, queue, light)
                    
                    val durabilityText = getDurabilityText(stack, config)
                    if (durabilityText.isNotEmpty()) {
                        val color = getDurabilityColor(stack)
                        drawText(durabilityText, xPos + iconSize + labelSpacing, currentY + 1f, color, false, matrices, queue, light)
                    }
                    
                    currentY += entryHeight
                }
            }
        } else {
            val playerYOffset = if (position == ModConfig.Position.TOP) renderState.field_53330 + 0.5f + config.heightOffset else (renderState.field_53330 / 2f) - 0.2f + config.heightOffset
            matrices.method_22904(0.0, playerYOffset.toDouble(), 0.0)
            
            val camera = client.method_1561().field_4686!!
            ReflectionHelper.multiplyMatrixStack(matrices, camera.method_23767())

            val xSideOffset = when (position) {
                ModConfig.Position.LEFT -> -0.9f
                ModConfig.Position.RIGHT -> 0.9f
                else -> 0f
            }
            matrices.method_22904(xSideOffset.toDouble(), 0.0, 0.0)
            
            val currentScale = 0.025f * config.scale
            matrices.method_22905(currentScale, -currentScale, currentScale)

            var currentX = 0f
            var currentY = 0f
            
            if (position == ModConfig.Position.TOP) {
                // Three items start at -24, placing 16-wide icons at -24, -8 and 8.
                currentX = -(items.size * 16) / 2f
            } else {
                // Three items start at -39 with 26-unit steps, leaving room for the label drawn 18
                // below each icon.
                currentY = -(items.size * 26) / 2f
            }

            for (stack in items) {
                val durabilityText = getDurabilityText(stack, config)

                if (position == ModConfig.Position.TOP) {
                    renderItem(stack, currentX, 0f, 16f, matrices, queue, light)
                    if (durabilityText.isNotEmpty()) {
                        val color = getDurabilityColor(stack)
                        // Centered under the icon by passing the icon's midpoint and center =
                        // true.
                        drawText(durabilityText, currentX + 8f, 18f, color, true, matrices, queue, light)
                    }
                    currentX += 16f
                } else {
                    renderItem(stack, -8f, currentY, 16f, matrices, queue, light)
                    if (durabilityText.isNotEmpty()) {
                        val color = getDurabilityColor(stack)
                        drawText(durabilityText, 0f, currentY + 18f, color, true, matrices, queue, light)
                    }
                    currentY += 26f
                }
            }
        }

        matrices.method_22909()
    }

    /**
     * Positions one stack by translating to its slot center and scaling to size, then fills a
     * fresh class_10444 through method_65598 and submits it with method_65604.
     */
    private fun renderItem(stack: class_1799, x: Float, y: Float, size: Float, matrices: class_4587, queue: class_11659, light: Int) {
        val client = class_310.method_1551()
        matrices.method_22903()
        
        // Center the item in its logical slot
        matrices.method_22904(x + size / 2.0, y + size / 2.0, -0.01)
        
        // Scale to logical size
        matrices.method_22905(size, -size, size)
        
        val itemRenderState = class_10444()
        
        client.method_65386().method_65598(
            itemRenderState,
            stack,
            class_811.field_4319,
            client.field_1687,
            null,
            0
        )
        
        itemRenderState.method_65604(matrices, queue, light, class_4608.field_21444, 0)
        matrices.method_22909()
    }

    /**
     * Draws a label at 0.8 scale; when center is true, tx is half the unscaled width, and the 0.8
     * scale applied first keeps it consistent with the scaled glyphs.
     */
    private fun drawText(text: String, x: Float, y: Float, color: Int, center: Boolean, matrices: class_4587, queue: class_11659, light: Int) {
        val client = class_310.method_1551()
        val textRenderer = client.field_1772
        matrices.method_22903()
        matrices.method_22904(x.toDouble(), y.toDouble(), -0.02)
        matrices.method_22905(0.8f, 0.8f, 0.8f)
        
        val tx = if (center) (-textRenderer.method_1727(text) / 2f) else 0f
        
        queue.method_73478(
            matrices,
            tx,
            0f,
            class_2561.method_43470(text).method_30937(),
            true,
            class_327.class_6415.field_33993,
            light,
            color,
            0,
            0
        )
        matrices.method_22909()
    }

    private fun getDurabilityColor(stack: class_1799): Int {
        // Damage above the maximum gives a negative remaining count, which Math.max clamps to a
        // fraction of 0.
        val remaining = stack.method_7936() - stack.method_7919()
        val fraction = Math.max(0f, remaining.toFloat() / stack.method_7936())
        // Passes a third of the fraction with the other arguments fixed, so 75 of 100 remaining
        // becomes 0.25.
        return class_3532.method_60599(fraction / 3f, 1f, 1f, 255)
    }
}
