// Stand-in for the game's LivingEntity (the game is not here): an id, a height and the armour slots.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 {
    private final int id;
    private final float height;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(int id, float height) {
        this.id = id;
        this.height = height;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** getHeight */
    public float method_17682() {
        return height;
    }

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
}
