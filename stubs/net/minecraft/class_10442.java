// Stand-in for the game's ItemModelManager (the game is not here): fills an item render state.
package net.minecraft;

public class class_10442 {
    /** clearAndUpdate */
    public void method_65598(class_10444 state, class_1799 stack, class_811 mode, class_1937 world, class_1309 entity, int seed) {
        state.stack = stack;
    }
}
