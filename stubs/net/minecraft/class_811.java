// Stand-in for the game's item display context (the game is not here).
package net.minecraft;

public enum class_811 {
    field_4319
}
