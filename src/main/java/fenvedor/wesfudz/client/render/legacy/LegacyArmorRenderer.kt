/*
 * Draws an entity's equipped armor pieces as small floating icons with durability readouts. The
 * render entry point gathers four non-empty equipment stacks and sorts them into top, left and
 * right groups by configured position. It then hands each group to renderGroup, which lays the
 * group out in horizontal or default mode. renderGroup calls renderItem and drawText for each
 * entry and uses getDurabilityText and getDurabilityColor for the readout. Every helper wraps its
 * own changes to the shared matrix stack in a method_22903/method_22909 pair, so the caller's
 * transforms stay intact.
 */
package fenvedor.wesfudz.client.render.legacy

import net.minecraft.class_1304
import net.minecraft.class_1309
import net.minecraft.class_1799
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4608
import net.minecraft.class_811
import fenvedor.wesfudz.client.ReflectionHelper
import fenvedor.wesfudz.config.ModConfig

object LegacyArmorRenderer {

    fun render(
        entity: class_1309,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int
    ) {
        val config = ModConfig.current
        if (!config.enabled) return

        val client = class_310.method_1551()
        
        // Skip the local player's own armor while in first person
        val player = client.field_1724
        // The entity's method_5628 value is compared with the client player's, and method_31034
        // must also return true before the skip happens; other entities are never skipped here.
        if (player != null && entity.method_5628() == player.method_5628() && client.field_1690.method_31044().method_31034()) return

        // Each slot uses its own configured position only when useCustomPositions is set;
        // otherwise all four share config.position. Empty stacks are dropped before grouping.
        val armorPositions = listOf(
            Pair(entity.method_6118(class_1304.field_6169), if (config.useCustomPositions) config.helmetPosition else config.position),
            Pair(entity.method_6118(class_1304.field_6174), if (config.useCustomPositions) config.chestplatePosition else config.position),
            Pair(entity.method_6118(class_1304.field_6172), if (config.useCustomPositions) config.leggingsPosition else config.position),
            Pair(entity.method_6118(class_1304.field_6166), if (config.useCustomPositions) config.bootsPosition else config.position)
        ).filter { !it.first.method_7960() }

        if (armorPositions.isEmpty()) return

        // Filtering keeps the listed slot order, so each group is drawn in order from field_6169
        // to field_6166.
        val topItems = armorPositions.filter { it.second == ModConfig.Position.TOP }.map { it.first }
        val leftItems = armorPositions.filter { it.second == ModConfig.Position.LEFT }.map { it.first }
        val rightItems = armorPositions.filter { it.second == ModConfig.Position.RIGHT }.map { it.first }

        renderGroup(topItems, ModConfig.Position.TOP, entity, matrices, vertexConsumers, light, config)
        renderGroup(leftItems, ModConfig.Position.LEFT, entity, matrices, vertexConsumers, light, config)
        renderGroup(rightItems, ModConfig.Position.RIGHT, entity, matrices, vertexConsumers, light, config)
    }

    /**
     * Only stacks that pass method_7963 get a readout. For example, max 100 and damage 25 gives
     * "75%" or "75". Percentages are truncated, so 99.9% shows as "99%".
     */
    private fun getDurabilityText(stack: class_1799, config: ModConfig): String {
        if (!stack.method_7963()) return ""
        return if (config.showDurabilityAsPercentage) {
            val remaining = 1.0 - stack.method_7919().toDouble() / stack.method_7936()
            "${(remaining * 100).toInt()}%"
        } else {
            "${stack.method_7936() - stack.method_7919()}"
        }
    }

    private fun renderGroup(
        items: List<class_1799>,
        position: ModConfig.Position,
        entity: class_1309,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
        config: ModConfig
    ) {
        // An empty group returns before method_22903, so a push always has its matching
        // method_22909 at the end.
        if (items.isEmpty()) return
        val client = class_310.method_1551()

        matrices.method_22903()

        val isHorizontal = config.displayMode == ModConfig.DisplayMode.HORIZONTAL

        if (isHorizontal) {
            // --- HORIZONTAL LAYOUT (icon with durability text to its right) ---
            val itemSize = 10f
            val spacing = 2f
            val entrySpacing = 6f

            // Pre-compute each entry's width: icon plus gap and scaled text width
            val entryWidths = items.map { stack ->
                val durStr = getDurabilityText(stack, config)
                // The font width is multiplied by 0.8 to match the text scale applied in drawText.
                val textWidth = if (durStr.isNotEmpty()) client.field_1772.method_1727(durStr) * 0.8f else 0f
                itemSize + if (durStr.isNotEmpty()) spacing + textWidth else 0f
            }

            // The top group sits 0.5 above the entity's method_17682 value, and the side groups
            // sit at half that value minus 0.2. Both also add heightOffset.
            val baseOffset = if (position == ModConfig.Position.TOP) entity.method_17682() + 0.5f + config.heightOffset else entity.method_17682() / 2f - 0.2f + config.heightOffset
            matrices.method_22904(0.0, baseOffset.toDouble(), 0.0)
            // This is applied after the vertical offset, so the sideways shift and scaling below
            // happen in the resulting frame.
            ReflectionHelper.multiplyMatrixStack(matrices, client.method_1561().method_24197())

            val posXOffset = when (position) {
                ModConfig.Position.LEFT   -> -0.90f
                ModConfig.Position.RIGHT  -> 0.90f
                else -> 0.0f
            }
            matrices.method_22904(posXOffset.toDouble(), 0.0, 0.0)

            // For example, config.scale 2 gives 0.05 units per layout pixel. The negated y factor
            // flips the vertical axis for the pixel coordinates used below.
            val scale = 0.025f * config.scale
            matrices.method_22905(scale, -scale, scale)

            if (position == ModConfig.Position.TOP) {
                // TOP: lay entries out side by side, centered horizontally
                val totalWidth = entryWidths.sum() + (items.size - 1) * entrySpacing
                var currentX = -totalWidth / 2f

                items.forEachIndexed { index, stack ->
                    renderItem(stack, currentX, 0f, itemSize, matrices, vertexConsumers, light)
                    val durStr = getDurabilityText(stack, config)
                    if (durStr.isNotEmpty()) {
                        drawText(durStr, currentX + itemSize + spacing, 1f, getDurabilityColor(stack), false, matrices, vertexConsumers, light)
                    }
                    currentX += entryWidths[index] + entrySpacing
                }
            } else {
                // LEFT and RIGHT: stack entries vertically, each centered on its own width
                val totalHeight = items.size * 14f
                var currentY = -totalHeight / 2f

                items.forEachIndexed { index, stack ->
                    val drawX = -entryWidths[index] / 2f
                    renderItem(stack, drawX, currentY, itemSize, matrices, vertexConsumers, light)
                    val durStr = getDurabilityText(stack, config)
                    if (durStr.isNotEmpty()) {
                        drawText(durStr, drawX + itemSize + spacing, currentY + 1f, getDurabilityColor(stack), false, matrices, vertexConsumers, light)
                    }
                    currentY += 14f
                }
            }

        } else {
            // --- DEFAULT LAYOUT (durability text centered below each icon) ---
            val baseOffset = if (position == ModConfig.Position.TOP) entity.method_17682() + 0.5f + config.heightOffset else entity.method_17682() / 2f - 0.2f + config.heightOffset
            matrices.method_22904(0.0, baseOffset.toDouble(), 0.0)
            ReflectionHelper.multiplyMatrixStack(matrices, client.method_1561().method_24197())

            val posXOffset = when (position) {
                ModConfig.Position.LEFT -> -0.90f
                ModConfig.Position.RIGHT -> 0.90f
                else -> 0.0f
            }
            matrices.method_22904(posXOffset.toDouble(), 0.0, 0.0)

            val scale = 0.025f * config.scale
            matrices.method_22905(scale, -scale, scale)

            var currentX = 0f
            var currentY = 0f

            if (position == ModConfig.Position.TOP) {
                val itemSpacing = 16f
                // For four items the icons start at -32 and step by 16. The text x adds 8 to
                // center it under each 16-wide icon.
                currentX = -((items.size * itemSpacing) / 2f)
            } else {
                val rowSpacing = 26f
                // For two items the rows start at -26, with text drawn 18 below each icon's top.
                currentY = -((items.size * rowSpacing) / 2f)
            }

            items.forEach { stack ->
                val durStr = getDurabilityText(stack, config)

                if (position == ModConfig.Position.TOP) {
                    renderItem(stack, currentX, 0f, 16f, matrices, vertexConsumers, light)
                    if (durStr.isNotEmpty()) {
                        drawText(durStr, currentX + 8f, 18f, getDurabilityColor(stack), true, matrices, vertexConsumers, light)
                    }
                    currentX += 16f
                } else {
                    val drawX = -8f // center the icon horizontally
                    renderItem(stack, drawX, currentY, 16f, matrices, vertexConsumers, light)
                    if (durStr.isNotEmpty()) {
                        drawText(durStr, 0f, currentY + 18f, getDurabilityColor(stack), true, matrices, vertexConsumers, light)
                    }
                    currentY += 26f
                }
            }
        }

        matrices.method_22909()
    }

    private fun renderItem(stack: class_1799, x: Float, y: Float, size: Float, matrices: class_4587, vertexConsumers: class_4597, light: Int) {
        val client = class_310.method_1551()
        matrices.method_22903()
        // The pivot moves to the cell's center because the stack scaling below is applied around
        // the origin. The small z offset, together with drawText's -0.02, separates the icon and
        // text layers.
        matrices.method_22904(x + size / 2.0, y + size / 2.0, -0.01)
        matrices.method_22905(size, -size, size)
        client.method_1480().method_23178(stack, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, client.field_1687, 0)
        matrices.method_22909()
    }

    private fun drawText(text: String, x: Float, y: Float, color: Int, centered: Boolean, matrices: class_4587, vertexConsumers: class_4597, light: Int) {
        val client = class_310.method_1551()
        val renderer = client.field_1772

        matrices.method_22903()
        matrices.method_22904(x.toDouble(), y.toDouble(), -0.02)

        val textScale = 0.8f
        matrices.method_22905(textScale, textScale, textScale)

        // When centered, the text shifts left by half its unscaled width. It still lands centered
        // because the 0.8 scale is already applied to the stack.
        val drawX = if (centered) -renderer.method_1727(text) / 2f else 0f
        
        renderer.method_27521(
            text,
            drawX,
            0f,
            color,
            true,
            matrices.method_23760().method_23761(),
            vertexConsumers,
            class_327.class_6415.field_33993,
            0,
            light
        )
        matrices.method_22909()
    }

    private fun getDurabilityColor(stack: class_1799): Int {
        // The remaining fraction is clamped at 0 from below. The hue runs from 0 at no durability
        // to 1/3 at full, so 50% gives 1/6, passed with saturation and value 1 and alpha 255.
        val durability = Math.max(0f, (stack.method_7936().toFloat() - stack.method_7919()) / stack.method_7936())
        val hue = durability / 3f
        return class_3532.method_60599(hue, 1.0f, 1.0f, 255)
    }
}
