// Stand-in for the game's VertexConsumerProvider (the game is not here); the stand-in renderers
// record what they draw in the client instead.
package net.minecraft;

public interface class_4597 {
}
