// Stand-in for the game's ItemRenderState (the game is not here): holds the item that the item model
// manager put in it, and records it when rendered.
package net.minecraft;

public class class_10444 {
    class_1799 stack = class_1799.field_8037;

    /** render */
    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
        if (!stack.method_7960()) {
            class_310.method_1551().draw("item " + stack, null, matrices.method_23760().method_23761(), 0, 0);
        }
    }
}
