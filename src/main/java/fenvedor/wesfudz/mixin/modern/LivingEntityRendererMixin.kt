/*
 * Applied only when versionType is 2, this TAIL hook on class_922's method_4054 receives a render
 * state, matrices, a class_11659 and a class_12075. It passes the state, matrices and class_11659
 * to ModernArmorRenderer.render, with no vertex consumers or light. class_11659 is also the class
 * the plugin probes for when it picks 2.
 */
package fenvedor.wesfudz.mixin.modern

import net.minecraft.class_10042
import net.minecraft.class_10055
import net.minecraft.class_11659
import net.minecraft.class_12075
import net.minecraft.class_4587
import net.minecraft.class_922
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import fenvedor.wesfudz.client.render.modern.ModernArmorRenderer

/**
 * Modern LivingEntityRendererMixin for versions rendering through the ordered render command queue.
 */
@Mixin(class_922::class)
abstract class LivingEntityRendererMixin<T, S : class_10042, M> {
    
    @Inject(
        method = ["method_4054"],
        at = [At("TAIL")],
        remap = false
    )
    fun onRender(
        state: S,
        matrices: class_4587,
        orderedRenderCommandQueue: class_11659,
        cameraRenderState: class_12075,
        ci: CallbackInfo
    ) {
        // Only class_10055 states reach ModernArmorRenderer; other states are left as the original
        // render drew them.
        if (state is class_10055) {
            ModernArmorRenderer.render(state, matrices, orderedRenderCommandQueue)
        }
    }
}
