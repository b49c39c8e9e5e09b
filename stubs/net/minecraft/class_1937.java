// Stand-in for the game's World (the game is not here).
package net.minecraft;

public abstract class class_1937 {
}
