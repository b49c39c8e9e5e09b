// Stand-in for the game's PlayerEntityRenderState (the game is not here): the player's id, height,
// light and armour.
package net.minecraft;

public class class_10055 extends class_10042 {
    public int field_53528;
    public float field_53330;
    public int field_61820;
    public class_1799 field_55309 = class_1799.field_8037;
    public class_1799 field_53418 = class_1799.field_8037;
    public class_1799 field_53419 = class_1799.field_8037;
    public class_1799 field_53420 = class_1799.field_8037;
}
