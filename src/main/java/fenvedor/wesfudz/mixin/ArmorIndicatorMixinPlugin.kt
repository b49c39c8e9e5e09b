/*
 * Decides which of the legacy, mid_modern and modern mixin packages are applied, so only the
 * variant that fits the running game is woven in. versionType is worked out once from the loaded
 * game's version string, or by probing for classes if reading that version throws.
 * shouldApplyMixin then matches each mixin's package segment against versionType. Mixins with no
 * name, or outside those three packages, are always applied.
 */
package fenvedor.wesfudz.mixin

import net.fabricmc.loader.api.FabricLoader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin
import org.spongepowered.asm.mixin.extensibility.IMixinInfo

class ArmorIndicatorMixinPlugin : IMixinConfigPlugin {
    override fun onLoad(mixinPackage: String?) {}
    override fun getRefMapperConfig(): String? = null

    // 0 = legacy, 1 = mid_modern, 2 = modern
    private val versionType: Int by lazy {
        // The lazy block runs on the first shouldApplyMixin call, and every later call reuses the
        // cached result.
        try {
            val mcContainer = FabricLoader.getInstance().getModContainer("minecraft").orElse(null)
            if (mcContainer != null) {
                val versionStr = mcContainer.metadata.version.friendlyString
                // Only "1.21" strings are split by patch; any other version string, or a missing
                // game container, selects 2.
                if (versionStr.startsWith("1.21")) {
                    // A missing or non-numeric patch counts as 0: "1.21" gives 0, "1.21.4" gives
                    // 1, "1.21.10" gives 2; a suffix such as "-rc.1" is not part of the patch.
                    val patch = versionStr.split(".", "-").getOrNull(2)?.toIntOrNull() ?: 0
                    // Patch 0 to 1 selects legacy, 2 to 9 mid_modern, and 10 or more modern; for
                    // example "1.21.5" gives patch 5, so 1.
                    if (patch <= 1) 0 else if (patch <= 9) 1 else 2
                } else 2
            } else 2
        } catch (e: Exception) {
            // Fall back to probing for classes that only exist in newer versions
            if (runCatching { Class.forName("net.minecraft.class_11659") }.isSuccess) 2
            else if (runCatching { Class.forName("net.minecraft.class_10042") }.isSuccess) 1
            else 0
        }
    }

    override fun shouldApplyMixin(targetClassName: String?, mixinClassName: String?): Boolean {
        if (mixinClassName == null) return true
        
        // The segments are disjoint: ".mid_modern." does not contain ".modern.", so the order of
        // these checks does not matter.
        return when {
            mixinClassName.contains(".legacy.") -> versionType == 0
            mixinClassName.contains(".mid_modern.") -> versionType == 1
            mixinClassName.contains(".modern.") -> versionType == 2
            else -> true
        }
    }

    override fun acceptTargets(myTargets: Set<String?>?, otherTargets: Set<String?>?) {}
    override fun getMixins(): List<String>? = null
    override fun preApply(targetClassName: String?, targetClass: ClassNode?, mixinClassName: String?, mixinInfo: IMixinInfo?) {}
    override fun postApply(targetClassName: String?, targetClass: ClassNode?, mixinClassName: String?, mixinInfo: IMixinInfo?) {}
}
