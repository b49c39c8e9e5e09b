// Stand-in for the game's MinecraftClient (the game is not here). It keeps the current screen, shown
// in a fixed scaled window of 427 by 240, the local player and the options; what the renderers draw
// is recorded in drawn, in order, where the matrix stack put it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_638 field_1687;
    public final List<Drawn> drawn = new ArrayList<>();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_918 itemRenderer = new class_918();
    private final class_10442 itemModelManager = new class_10442();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: null closes the screen shown. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_10442 method_65386() {
        return itemModelManager;
    }

    void draw(String what, Integer color, Matrix4f matrix, float x, float y) {
        drawn.add(new Drawn(what, color, matrix.transformPosition(x, y, 0, new Vector3f())));
    }

    public record Drawn(String what, Integer color, Vector3f at) {
        @Override
        public String toString() {
            String colour = color == null ? "" : String.format(" #%08X", color);
            return String.format("%s%s at (%.3f, %.3f, %.3f)", what, colour, at.x, at.y, at.z);
        }
    }
}
