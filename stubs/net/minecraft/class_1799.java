// Stand-in for the game's ItemStack (the game is not here): an item id, its maximum damage and its
// damage; damageable when the maximum is above 0, empty when the item is air.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0, 0);
    private final String id;
    private final int maxDamage;
    private final int damage;

    public class_1799(String id, int maxDamage, int damage) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /** isEmpty */
    public boolean method_7960() {
        return id.equals("air");
    }

    /** isDamageable */
    public boolean method_7963() {
        return maxDamage > 0;
    }

    /** getDamage */
    public int method_7919() {
        return damage;
    }

    /** getMaxDamage */
    public int method_7936() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return id;
    }
}
