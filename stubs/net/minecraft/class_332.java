// Stand-in for the game's DrawContext (the game is not here): records what a screen draws.
package net.minecraft;

import org.joml.Matrix4f;

public class class_332 {
    private final Matrix4f screen = new Matrix4f();

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        class_310.method_1551().draw("text \"" + string + "\"", color, screen, centerX - textRenderer.method_1727(string) / 2, y);
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        class_310.method_1551().draw("fill to (" + x2 + ", " + y2 + ")", color, screen, x1, y1);
    }
}
