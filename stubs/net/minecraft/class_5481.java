// Stand-in for the game's OrderedText (the game is not here); the game reads it through a visitor.
package net.minecraft;

public interface class_5481 {
    String asString();
}
