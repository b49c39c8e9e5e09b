// Stand-in for the game's LivingEntityRenderState (the game is not here).
package net.minecraft;

public class class_10042 {
}
