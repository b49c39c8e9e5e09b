/*
 * A slider whose fraction field_22753 stands for a value between min and max. The constructor
 * turns initialValue into that fraction, method_25346 rebuilds the label as prefix plus the value
 * to two decimals, and method_25344 passes the same mapped value to onValueChanged.
 */
package fenvedor.wesfudz.client.gui.mid_modern

import net.minecraft.class_2561
import net.minecraft.class_339
import net.minecraft.class_357

class MidConfigSlider(
    x: Int, y: Int, width: Int, height: Int,
    private val prefix: class_2561,
    initialValue: Double,
    private val min: Double,
    private val max: Double,
    private val onValueChanged: (Double) -> Unit
) : class_357(x, y, width, height, class_2561.method_43473(), (initialValue - min) / (max - min)) {

    init {
        // The superclass was given empty text, so the label is filled in here before any drag.
        method_25346()
    }

    override fun method_25346() {
        // With min -1.0 and max 2.0, a fraction of 0.5 gives -1.0 + 0.5 * 3.0 = 0.5.
        val actual = min + field_22753 * (max - min)
        try {
            // The message setter is looked up by either its intermediary or its named form
            val setMessageMethod = class_339::class.java.methods.firstOrNull { it.name == "method_25355" || it.name == "setMessage" }
            if (setMessageMethod != null) {
                val text = class_2561.method_43473()
                    .method_10852(prefix)
                    .method_27693(String.format("%.2f", actual))
                setMessageMethod.invoke(this, text)
            }
        } catch (e: Exception) {
            // On failure the old label stays.
            e.printStackTrace()
        }
    }

    override fun method_25344() {
        onValueChanged(min + field_22753 * (max - min))
    }
}
