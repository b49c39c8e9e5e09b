// Stand-in for the game's LivingEntityRenderer (the game is not here): the mixins' target.
package net.minecraft;

public abstract class class_922 {
}
