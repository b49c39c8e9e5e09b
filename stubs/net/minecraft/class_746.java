// Stand-in for the game's ClientPlayerEntity, the local player (the game is not here).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(int id, float height) {
        super(id, height);
    }
}
