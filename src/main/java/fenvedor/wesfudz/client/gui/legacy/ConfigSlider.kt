/*
 * Wraps a base widget that stores a 0..1 fraction and converts it to and from the range min..max,
 * so the label and the onValueChanged callback see real values; min must differ from max.
 */
package fenvedor.wesfudz.client.gui.legacy

import net.minecraft.class_2561
import net.minecraft.class_357

class ConfigSlider(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        private val prefix: class_2561,
        initialValue: Double,
        private val min: Double,
        private val max: Double,
        private val onValueChanged: (Double) -> Unit
) :
        class_357(
                x,
                y,
                width,
                height,
                class_2561.method_43473(),
                (initialValue - min) / (max - min)
        ) {

    init {
        method_25346()
    }

    override fun method_25346() {
        // For example, min -1, max 2 and fraction 0.5 give -1 + 0.5 * 3 = 0.5, which is shown as
        // the prefix followed by ": 0.50".
        val actualValue = min + field_22753 * (max - min)
        method_25355(
                class_2561.method_43473()
                        .method_10852(prefix)
                        .method_27693(String.format(": %.2f", actualValue))
        )
    }

    override fun method_25344() {
        val actualValue = min + field_22753 * (max - min)
        onValueChanged(actualValue)
    }
}
