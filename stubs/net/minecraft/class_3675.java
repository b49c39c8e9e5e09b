// Stand-in for the game's InputUtil (the game is not here): key types and keys by GLFW code.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668;

        /** createFromCode */
        public class_306 method_1447(int code) {
            return new class_306(code);
        }
    }

    public static final class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        /** getCode */
        public int method_1444() {
            return code;
        }
    }
}
