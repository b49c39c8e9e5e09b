// Stand-in for the game's PlayerEntity (the game is not here).
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(int id, float height) {
        super(id, height);
    }
}
