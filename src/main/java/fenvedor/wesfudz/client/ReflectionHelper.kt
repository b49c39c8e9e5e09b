/*
 * Reaches game APIs whose shape differs between versions through reflection. One matrix-stack
 * method is looked up once at object init and invoked later. A key binding is built from whichever
 * four-argument constructor exists.
 */
package fenvedor.wesfudz.client

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import net.minecraft.class_304
import net.minecraft.class_3675
import net.minecraft.class_4587

object ReflectionHelper {
    private var multiplyMethod: Method? = null

    init {
        try {
            // Takes the first public one-argument method named method_22907 or multiply; if
            // several match, the pick follows getMethods order, which Java leaves unspecified.
            multiplyMethod = class_4587::class.java.methods.firstOrNull { (it.name == "method_22907" || it.name == "multiply") && it.parameterCount == 1 }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun multiplyMatrixStack(matrices: class_4587, quaternion: Any) {
        try {
            // This does nothing when no method was found, and invocation errors are printed, not
            // rethrown.
            multiplyMethod?.invoke(matrices, quaternion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createKeyBinding(translationKey: String, type: class_3675.class_307, code: Int, categoryString: String): class_304 {
        try {
            val constructors = class_304::class.java.constructors
            
            // Signature (String, Type, int, String)
            val legacyConstructor = constructors.firstOrNull { it.parameterCount == 4 && it.parameterTypes[3] == String::class.java }
            // A constructor whose last parameter is String is tried first and gets categoryString
            // directly.
            if (legacyConstructor != null) {
                return legacyConstructor.newInstance(translationKey, type, code, categoryString) as class_304
            }

            // Signature (String, Type, int, Category)
            val newConstructor = constructors.firstOrNull { it.parameterCount == 4 && it.parameterTypes[3] != String::class.java }
            if (newConstructor != null) {
                val categoryClass = newConstructor.parameterTypes[3]
                // Otherwise categoryString is converted through a static factory on the last
                // parameter's type that takes one String and returns that type.
                val createMethod = categoryClass.declaredMethods.firstOrNull { Modifier.isStatic(it.modifiers) && it.returnType == categoryClass && it.parameterCount == 1 && it.parameterTypes[0] == String::class.java }
                if (createMethod != null) {
                    // Lets the factory be called even when it is not public.
                    createMethod.isAccessible = true
                    val categoryObj = createMethod.invoke(null, categoryString)
                    return newConstructor.newInstance(translationKey, type, code, categoryObj) as class_304
                }
            }
            throw IllegalStateException("Could not find KeyBinding constructor")
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, including the IllegalStateException above, is printed and then
            // rethrown to the caller.
            throw e
        }
    }
}
