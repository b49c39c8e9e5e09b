/*
 * Applied only when versionType is 1, this adds the same TAIL hook on class_922's method_4054.
 * Here the handler receives a render state S instead of an entity, and passes it with the
 * matrices, vertex consumers and light to MidModernArmorRenderer.render.
 */
package fenvedor.wesfudz.mixin.mid_modern

import net.minecraft.class_10042
import net.minecraft.class_10055
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_922
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import fenvedor.wesfudz.client.render.mid_modern.MidModernArmorRenderer

/**
 * Mid-Modern LivingEntityRendererMixin for Minecraft 1.21.2 to 1.21.9.
 */
@Mixin(class_922::class)
abstract class LivingEntityRendererMixin<T, S : class_10042, M> {
    
    @Inject(
        method = ["method_4054"],
        at = [At("TAIL")],
        remap = false
    )
    /**
     * Mixin requires these parameters to follow the target method's arguments in order, followed
     * by the CallbackInfo.
     */
    fun onRender(
        state: S,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
        ci: CallbackInfo
    ) {
        // Only class_10055 states are drawn; other states leave the original render as it was.
        if (state is class_10055) {
            MidModernArmorRenderer.render(state, matrices, vertexConsumers, light)
        }
    }
}
