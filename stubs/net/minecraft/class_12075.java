// Stand-in for the game's CameraRenderState (the game is not here).
package net.minecraft;

public class class_12075 {
}
