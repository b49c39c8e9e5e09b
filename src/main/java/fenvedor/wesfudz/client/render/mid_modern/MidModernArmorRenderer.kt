/*
 * Draws the item stacks held in a class_10055 state as floating icons near the entity, each with a
 * remaining-durability label where one applies. The stacks are paired with configured positions.
 * The render method sorts them into TOP, LEFT and RIGHT groups, and renderGroup lays out each
 * group in either a horizontal or a stacked mode. renderItem and drawText then draw each icon and
 * label through methods found by reflection when the object is initialized. If a lookup fails,
 * that part is silently not drawn.
 */
package fenvedor.wesfudz.client.render.mid_modern

import net.minecraft.class_10055
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4608
import net.minecraft.class_811
import net.minecraft.class_918

import fenvedor.wesfudz.client.ReflectionHelper
import fenvedor.wesfudz.config.ModConfig

object MidModernArmorRenderer {

    /**
     * Looked up once by its exact parameter list; a failed lookup leaves null, and renderItem then
     * draws no icons.
     */
    private val renderItemMethod = runCatching {
        class_918::class.java.getMethod(
            "method_23178",
            class_1799::class.java, class_811::class.java, Integer.TYPE, Integer.TYPE, class_4587::class.java, class_4597::class.java, class_1937::class.java, Integer.TYPE
        ).apply {
            isAccessible = true
        }
    }.getOrNull()

    /**
     * Matched only by name and a count of 10 parameters; null here makes drawText skip all labels.
     */
    private val drawTextMethod = class_327::class.java.methods.find { it.name == "method_27521" && it.parameterCount == 10 }?.apply {
        isAccessible = true
    }
    
    /**
     * Unlike the two lookups above, this one is not wrapped in runCatching, so if it fails, the
     * first use of the object throws.
     */
    private val textLayerTypeNormal = Class.forName("net.minecraft.class_327\$class_6415").getField("field_33993").get(null)

    /**
     * Returns without drawing when the config is disabled, or when the state's field_53528 matches
     * the local player's id and the option chain below returns true.
     */
    fun render(state: class_10055, matrices: class_4587, vertexConsumers: class_4597, light: Int) {
        val config = ModConfig.current
        if (!config.enabled) return

        val client = class_310.method_1551()
        val player = client.field_1724
        if (player != null && state.field_53528 == player.method_5628()) {
            if (client.field_1690.method_31044().method_31034()) return
        }


        // With useCustomPositions off, all four stacks share config.position and so land in one
        // group. Stacks for which method_7960 returns true are dropped.
        val items = listOf(
            Pair(state.field_55309, if (config.useCustomPositions) config.helmetPosition else config.position),
            Pair(state.field_53418, if (config.useCustomPositions) config.chestplatePosition else config.position),
            Pair(state.field_53419, if (config.useCustomPositions) config.leggingsPosition else config.position),
            Pair(state.field_53420, if (config.useCustomPositions) config.bootsPosition else config.position)
        ).filter { it.first.method_7960().not() }

        if (items.isEmpty()) return

        // Each group keeps the list order (helmet, chestplate, leggings, boots config slots), and
        // the groups draw TOP, then LEFT, then RIGHT.
        val topItems = items.filter { it.second == ModConfig.Position.TOP }.map { it.first }
        val leftItems = items.filter { it.second == ModConfig.Position.LEFT }.map { it.first }
        val rightItems = items.filter { it.second == ModConfig.Position.RIGHT }.map { it.first }

        renderGroup(topItems, ModConfig.Position.TOP, state, matrices, vertexConsumers, light, config)
        renderGroup(leftItems, ModConfig.Position.LEFT, state, matrices, vertexConsumers, light, config)
        renderGroup(rightItems, ModConfig.Position.RIGHT, state, matrices, vertexConsumers, light, config)
    }

    /**
     * Empty when method_7963 is false, so no label is drawn. Example: method_7936 = 250 and
     * method_7919 = 50 give "80%", or "200" in raw mode. toInt truncates, so 33.3 becomes 33.
     */
    private fun getDurabilityText(stack: class_1799, config: ModConfig): String {
        if (!stack.method_7963()) return ""
        return if (config.showDurabilityAsPercentage) {
            ((1.0 - stack.method_7919().toDouble() / stack.method_7936().toDouble()) * 100).toInt().toString() + "%"
        } else {
            "${stack.method_7936() - stack.method_7919()}"
        }
    }

    /**
     * Transforms are relative to the caller's stack. Both layout branches repeat the same offset,
     * rotation, side and scale steps, so a change to one must be copied to the other.
     */
    private fun renderGroup(items: List<class_1799>, position: ModConfig.Position, state: class_10055, matrices: class_4587, vertexConsumers: class_4597, light: Int, config: ModConfig) {
        if (items.isEmpty()) return
        val client = class_310.method_1551()

        // Balanced by method_22909 at the end, so this group's transforms don't carry into the
        // next group.
        matrices.method_22903()

        val isHorizontal = config.displayMode == ModConfig.DisplayMode.HORIZONTAL

        if (isHorizontal) {
            val iconSize = 10f
            val gap = 2f
            val itemSpacing = 6f
            
            // Calculate widths
            val itemWidths = items.map { stack ->
                val text = getDurabilityText(stack, config)
                // The 0.8 factor matches the scale drawText applies, so the widths agree with the
                // drawn text. A stack without a label takes only the 10-unit icon width.
                val textWidth = if (text.isNotEmpty()) client.field_1772.method_1727(text) * 0.8f else 0f
                iconSize + (if (text.isNotEmpty()) gap + textWidth else 0f)
            }

            // Example: with field_53330 = 1.8 and heightOffset 0, TOP sits at 2.3 and the sides at
            // 0.7.
            val verticalOffset = when (position) {
                ModConfig.Position.TOP -> state.field_53330 + 0.5f + config.heightOffset
                else -> (state.field_53330 / 2.0f) - 0.2f + config.heightOffset
            }

            matrices.method_22904(0.0, verticalOffset.toDouble(), 0.0)
            val dispatcher = client.method_1561()
            val camera = dispatcher.field_4686!!
            val rotation = camera.method_23767()
            ReflectionHelper.multiplyMatrixStack(matrices, rotation)

            // Applied after the rotation, so the ±0.9 shift is in the rotated frame.
            val side = when (position) {
                ModConfig.Position.LEFT -> -0.9f
                ModConfig.Position.RIGHT -> 0.9f
                else -> 0.0f
            }
            matrices.method_22904(side.toDouble(), 0.0, 0.0)

            val scale = 0.025f * config.scale
            // The negative y factor flips the axis, so y offsets in the code below move the
            // opposite way from those above.
            matrices.method_22905(scale, -scale, scale)

            if (position == ModConfig.Position.TOP) {
                // Example: widths 20 and 10 give 20 + 10 + 6 = 36, so drawing starts at -18 and
                // the row is centered.
                val totalWidth = itemWidths.sum() + (items.size - 1) * itemSpacing
                var currentX = -totalWidth / 2f
                
                items.forEachIndexed { index, stack ->
                    val width = itemWidths[index]
                    renderItem(stack, currentX, 0f, iconSize, matrices, vertexConsumers, light)
                    
                    val durText = getDurabilityText(stack, config)
                    if (durText.isNotEmpty()) {
                        drawText(durText, currentX + iconSize + gap, 1f, getDurabilityColor(stack), false, matrices, vertexConsumers, light)
                    }
                    currentX += width + itemSpacing
                }
            } else {
                val lineHeight = 14f
                // Example: three lines give a height of 42, starting at -21. Each line is centered
                // on its own width, not the widest one.
                val totalHeight = items.size * lineHeight
                var currentY = -totalHeight / 2f
                
                items.forEachIndexed { index, stack ->
                    val width = itemWidths[index]
                    val startX = -width / 2f
                    
                    renderItem(stack, startX, currentY, iconSize, matrices, vertexConsumers, light)
                    
                    val durText = getDurabilityText(stack, config)
                    if (durText.isNotEmpty()) {
                        drawText(durText, startX + iconSize + gap, currentY + 1f, getDurabilityColor(stack), false, matrices, vertexConsumers, light)
                    }
                    currentY += lineHeight
                }
            }
        } else {
            val verticalOffset = when (position) {
                ModConfig.Position.TOP -> state.field_53330 + 0.5f + config.heightOffset
                else -> (state.field_53330 / 2.0f) - 0.2f + config.heightOffset
            }

            matrices.method_22904(0.0, verticalOffset.toDouble(), 0.0)
            val dispatcher = client.method_1561()
            val camera = dispatcher.field_4686!!
            val rotation = camera.method_23767()
            ReflectionHelper.multiplyMatrixStack(matrices, rotation)

            val side = when (position) {
                ModConfig.Position.LEFT -> -0.9f
                ModConfig.Position.RIGHT -> 0.9f
                else -> 0.0f
            }
            matrices.method_22904(side.toDouble(), 0.0, 0.0)

            val scale = 0.025f * config.scale
            matrices.method_22905(scale, -scale, scale)

            var startX = 0f
            var startY = 0f
            val itemSpacing = 16f

            if (position == ModConfig.Position.TOP) {
                // Example: four items give a half width of 32. Icons start at -32, and each label
                // is centered 8 units into its 16-unit slot.
                val halfWidth = (items.size * itemSpacing) / 2f
                startX = -halfWidth
            } else {
                // Each entry advances 26 units (16 plus 10), so this centers the column. Four
                // items start at -52.
                val halfHeight = (items.size * 26) / 2f
                startY = -halfHeight
            }

            items.forEach { stack ->
                val durText = getDurabilityText(stack, config)
                if (position == ModConfig.Position.TOP) {
                    renderItem(stack, startX, 0f, itemSpacing, matrices, vertexConsumers, light)
                    if (durText.isNotEmpty()) {
                        drawText(durText, startX + itemSpacing / 2f, 18f, getDurabilityColor(stack), true, matrices, vertexConsumers, light)
                    }
                    startX += itemSpacing
                } else {
                    renderItem(stack, -itemSpacing / 2f, startY, itemSpacing, matrices, vertexConsumers, light)
                    if (durText.isNotEmpty()) {
                        drawText(durText, 0f, startY + 18f, getDurabilityColor(stack), true, matrices, vertexConsumers, light)
                    }
                    startY += itemSpacing + 10f
                }
            }
        }
        
        matrices.method_22909()
    }

    /**
     * Centers the stack in a size-by-size box at (x, y). The -size y factor flips back the flip
     * made by the caller's scale. Exceptions are printed and the pop still runs.
     */
    private fun renderItem(stack: class_1799, x: Float, y: Float, size: Float, matrices: class_4587, vertexConsumers: class_4597, light: Int) {
        val client = class_310.method_1551()
        matrices.method_22903()
        matrices.method_22904(x + size / 2.0, y + size / 2.0, -0.01)
        matrices.method_22905(size, -size, size)
        
        try {
            if (renderItemMethod != null) {
                val itemRenderer = client.method_1480()
                renderItemMethod.invoke(itemRenderer, stack, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, client.field_1687, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        matrices.method_22909()
    }

    /**
     * Draws at depth -0.02, in front of icons at -0.01, and at 0.8 scale.
     */
    private fun drawText(text: String, x: Float, y: Float, color: Int, centered: Boolean, matrices: class_4587, vertexConsumers: class_4597, light: Int) {
        val client = class_310.method_1551()
        val textRenderer = client.field_1772
        matrices.method_22903()
        matrices.method_22904(x.toDouble(), y.toDouble(), -0.02)
        matrices.method_22905(0.8f, 0.8f, 0.8f)
        
        // The width is measured in unscaled text units but applied after the 0.8 scale, so
        // centering stays correct.
        val drawX = if (centered) -textRenderer.method_1727(text) / 2f else 0f
        
        try {
            if (drawTextMethod != null) {
                drawTextMethod.invoke(textRenderer, 
                    text, drawX, 0f, color, true, 
                    matrices.method_23760().method_23761(), vertexConsumers, 
                    textLayerTypeNormal, 0, light
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        matrices.method_22909()
    }

    /**
     * Only reached for stacks with a label, that is, where method_7963 is true. The remaining
     * fraction is clamped at 0 and divided by 3, so the first argument ranges from 0 to 1/3. For
     * example, a half-used stack gives about 0.167.
     */
    private fun getDurabilityColor(stack: class_1799): Int {
        val durability = maxOf(0f, (stack.method_7936().toFloat() - stack.method_7919()) / stack.method_7936())
        return class_3532.method_60599(durability / 3.0f, 1.0f, 1.0f, 255)
    }
}
