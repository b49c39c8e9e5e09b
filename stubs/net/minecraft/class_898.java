// Stand-in for the game's EntityRenderDispatcher (the game is not here): the camera and its rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    public class_4184 field_4686 = new class_4184();

    public Quaternionf method_24197() {
        return field_4686.method_23767();
    }
}
