// Stand-in for the game's OrderedRenderCommandQueue (the game is not here): records the text submitted.
package net.minecraft;

public interface class_11659 {
    /** submitText */
    default void method_73478(class_4587 matrices, float x, float y, class_5481 text, boolean dropShadow,
            class_327.class_6415 layerType, int light, int color, int backgroundColor, int outlineColor) {
        class_310.method_1551().draw("text \"" + text.asString() + "\"", color, matrices.method_23760().method_23761(), x, y);
    }
}
