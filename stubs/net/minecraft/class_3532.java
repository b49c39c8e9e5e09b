// Stand-in for the game's MathHelper (the game is not here).
package net.minecraft;

import java.awt.Color;

public class class_3532 {
    /** hsvToArgb */
    public static int method_60599(float hue, float saturation, float value, int alpha) {
        return alpha << 24 | Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }
}
