// Stand-in for the game's KeyBinding (the game is not here). As in the game, a new binding maps its
// key to itself, and a press of a key counts one press on the binding mapped to that key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = type.method_1447(code);
        KEY_TO_BINDINGS.put(code, this);
    }

    /** onKeyPressed */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key.method_1444());
        if (binding != null) binding.timesPressed++;
    }

    /** wasPressed: takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** getTranslationKey */
    public String method_1431() {
        return translationKey;
    }

    /** getCategory */
    public String method_1423() {
        return category;
    }

    /** getDefaultKey */
    public class_3675.class_306 method_1429() {
        return boundKey;
    }
}
