// Stand-in for the game's ClientWorld (the game is not here); no world is loaded here.
package net.minecraft;

public abstract class class_638 extends class_1937 {
}
