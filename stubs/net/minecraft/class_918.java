// Stand-in for the game's ItemRenderer (the game is not here): records the item drawn.
package net.minecraft;

public class class_918 {
    /** renderItem */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        class_310.method_1551().draw("item " + stack, null, matrices.method_23760().method_23761(), 0, 0);
    }
}
