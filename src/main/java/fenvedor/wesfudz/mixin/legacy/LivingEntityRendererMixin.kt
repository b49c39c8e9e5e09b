/*
 * Applied only when versionType is 0, this injects at the TAIL of class_922's method_4054. When
 * the entity is a class_1657, it passes the entity, matrices, vertex consumers and light to
 * LegacyArmorRenderer.render.
 */
package fenvedor.wesfudz.mixin.legacy

import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_922
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import fenvedor.wesfudz.client.render.legacy.LegacyArmorRenderer

/**
 * Legacy LivingEntityRendererMixin for Minecraft 1.21 to 1.21.1.
 */
@Mixin(class_922::class)
abstract class LivingEntityRendererMixin<T : class_1309> {
    
    /**
     * With remap = false, the target is looked up by the literal name method_4054.
     */
    @Inject(
        method = ["method_4054"],
        at = [At("TAIL")],
        remap = false
    )
    fun onRender(
        entity: T,
        yaw: Float,
        tickDelta: Float,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
        ci: CallbackInfo
    ) {
        // Other entity types are skipped, and the original render has already finished by this
        // point.
        if (entity is class_1657) {
            LegacyArmorRenderer.render(entity, matrices, vertexConsumers, light)
        }
    }
}
