// Stand-in for the game's ClickableWidget (the game is not here): a box with a label, drawn centred.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    protected class_2561 field_22754;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_22754 = message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        field_22754 = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return field_22754;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, field_22754, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
