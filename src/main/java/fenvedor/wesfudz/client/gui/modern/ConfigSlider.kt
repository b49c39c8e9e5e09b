/*
 * Maps a stored 0-to-1 fraction linearly onto min to max, labels itself with the prefix and that
 * value to two decimals, and passes each applied value to the callback.
 */
package fenvedor.wesfudz.client.gui.modern

import net.minecraft.class_2561
import net.minecraft.class_357

class ConfigSlider(
    x: Int, y: Int, width: Int, height: Int,
    private val prefix: class_2561,
    initialValue: Double,
    private val min: Double,
    private val max: Double,
    private val onValueChanged: (Double) -> Unit
) : class_357(x, y, width, height, class_2561.method_43473(), (initialValue - min) / (max - min)) {

    init {
        method_25346()
    }

    override fun method_25346() {
        // For example, min -1.0, max 2.0 and a fraction of 0.5 give -1.0 + 0.5 * 3.0 = 0.5.
        val actualValue = min + field_22753 * (max - min)
        this.field_22754 = class_2561.method_43473().method_10852(prefix).method_27693(String.format(": %.2f", actualValue))
    }

    override fun method_25344() {
        val actualValue = min + field_22753 * (max - min)
        onValueChanged(actualValue)
    }
}
