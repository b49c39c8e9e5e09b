// Stand-in for the game's TextRenderer (the game is not here): 6 units a character, and records the
// text drawn.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public enum class_6415 {
        field_33993
    }

    /** getWidth */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    /** draw */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        class_310.method_1551().draw("text \"" + text + "\"", color, matrix, x, y);
        return (int) x + method_1727(text);
    }
}
