// Stand-in for the game's CyclingButtonWidget (the game is not here): a press steps to the next value,
// labels itself "Label: value" and calls its callback.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5679<T> callback;
    private T value;

    class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values, T value,
            Function<T, class_2561> valueToText, class_5679<T> callback) {
        super(x, y, width, height, optionText);
        this.optionText = optionText;
        this.values = values;
        this.valueToText = valueToText;
        this.callback = callback;
        this.value = value;
        relabel();
    }

    @Override
    public void method_25306() {
        // This stub always steps forward and wraps round, while the game's button steps back a
        // value when Shift is held during the press.
        value = values.get((values.indexOf(value) + 1) % values.size());
        relabel();
        callback.onValueChange(this, value);
    }

    private void relabel() {
        method_25355(class_2561.method_43473().method_10852(optionText).method_27693(": ").method_10852(valueToText.apply(value)));
    }

    /** builder */
    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    /** builder with its first value */
    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText, T initial) {
        return new class_5677<>(valueToText).method_32619(initial);
    }

    /** onOffBuilder */
    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(on -> on ? class_5244.field_24332 : class_5244.field_24333)
                .method_32624(true, false).method_32619(initial);
    }

    /** onOffBuilder */
    public static class_5677<Boolean> method_32614(boolean initial) {
        return method_32613(initial);
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        /** values */
        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        /** initially */
        public class_5677<T> method_32619(T value) {
            this.initial = value;
            return this;
        }

        /** build */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, values, initial != null ? initial : values.get(0), valueToText, callback);
        }
    }

    @FunctionalInterface
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
