// Stand-in for the game's Text (the game is not here).
package net.minecraft;

public interface class_2561 {
    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    String getString();

    /** asOrderedText */
    class_5481 method_30937();
}
