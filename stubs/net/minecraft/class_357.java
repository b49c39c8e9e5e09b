// Stand-in for the game's SliderWidget (the game is not here). Its constructor neither labels nor
// applies the value; setting one keeps it within 0..1, applies it when changed, then relabels.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** setValue, which the game calls as the slider is dragged */
    public void method_25345(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) method_25344();
        method_25346();
    }

    /** updateMessage */
    protected abstract void method_25346();

    /** applyValue */
    protected abstract void method_25344();
}
