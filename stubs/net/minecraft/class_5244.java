// Stand-in for the game's ScreenTexts (the game is not here). The game's own language file is not
// here either, so its texts are English literals.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_24332 = class_2561.method_43470("ON");
    public static final class_2561 field_24333 = class_2561.method_43470("OFF");
    public static final class_2561 field_24334 = class_2561.method_43470("Done");
}
