/*
 * Runs the mod end to end without a launcher. Game reads fabric.mod.json from the classpath,
 * creates and calls its entry points, and asks the mixin config's plugin which client mixin may
 * apply. It then builds players wearing armour and calls that mixin's render handler, while the
 * shared client records what is drawn. The client's drawn list is the one piece of state
 * everything shares: render and drawScreen clear it first and return a copy. main keeps the order
 * the code needs: set the game folder, load the mod, pick the mixin, render, press G and end a
 * tick to open the settings screen, use its controls, press Done, then render again.
 */
package fenvedor.wesfudz.example

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_10042
import net.minecraft.class_10055
import net.minecraft.class_11659
import net.minecraft.class_12075
import net.minecraft.class_1304
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_357
import net.minecraft.class_3675
import net.minecraft.class_4264
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_746
import org.lwjgl.glfw.GLFW
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import fenvedor.wesfudz.mixin.legacy.LivingEntityRendererMixin as LegacyMixin
import fenvedor.wesfudz.mixin.mid_modern.LivingEntityRendererMixin as MidModernMixin
import fenvedor.wesfudz.mixin.modern.LivingEntityRendererMixin as ModernMixin

/**
 * Plays the game's part, since no game is here: loads the mod as Fabric Loader would, applies its
 * mixins as Mixin would, and drives it on the stand-ins in stubs/.
 */
object Game {
    val client: class_310 = class_310.method_1551()
    /**
     * This is a getter, so the config folder is worked out from fabric.gameDir on every access, as
     * the property stands then, and the folder is created if it is absent.
     */
    val settingsFile get() = FabricLoader.getInstance().configDir.resolve("armorindicator.json").toFile()
    /**
     * Head, chest, legs, feet: the order in which player pairs the armour strings with slots.
     */
    private val armorSlots = listOf(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166)

    private fun readJson(resource: String): JsonObject =
        JsonParser.parseString(Game::class.java.classLoader.getResource(resource)!!.readText()).asJsonObject

    /**
     * The class named in the JSON needs a no-argument constructor that reflection can call.
     */
    private fun create(className: String): Any = Class.forName(className).getDeclaredConstructor().newInstance()

    /** Creates and calls the entry points that fabric.mod.json names, main ones first. */
    fun loadMod(): JsonObject {
        val mod = readJson("fabric.mod.json")
        val entrypoints = mod.getAsJsonObject("entrypoints")
        // Every main entry point finishes before any client entry point starts.
        entrypoints.getAsJsonArray("main").forEach { (create(it.asString) as ModInitializer).onInitialize() }
        entrypoints.getAsJsonArray("client").forEach { (create(it.asString) as ClientModInitializer).onInitializeClient() }
        return mod
    }

    /** Asks the plugin of the mod's mixin config about each client mixin; gives those it lets apply. */
    fun applyMixins(mod: JsonObject): List<String> {
        // Only the first mixin config listed is read.
        val config = readJson(mod.getAsJsonArray("mixins")[0].asString)
        val mixinPackage = config.get("package").asString
        val plugin = create(config.get("plugin").asString) as IMixinConfigPlugin
        // onLoad runs before any shouldApplyMixin call, and each client mixin is asked about the
        // same target class. Names come back with the package prefixed, such as
        // fenvedor.wesfudz.mixin.legacy.LivingEntityRendererMixin.
        plugin.onLoad(mixinPackage)
        return config.getAsJsonArray("client").map { "$mixinPackage.${it.asString}" }
            .filter { plugin.shouldApplyMixin("net.minecraft.class_922", it) }
    }

    /** A player wearing the armour given as id:maximum damage:damage, helmet to boots, "-" for none. */
    fun player(id: Int, armor: List<String>): class_1657 {
        val player = class_1657(id, 1.8f)
        // zip stops at the shorter list, so entries past the fourth are ignored and a shorter list
        // leaves the later slots empty; "-" also leaves a slot empty. For "diamond_helmet:363:90"
        // the helmet slot gets a stack with maximum damage 363 and damage 90. An entry with fewer
        // than three parts, or with a part that is not a number, throws.
        armor.zip(armorSlots).filter { it.first != "-" }.forEach { (item, slot) ->
            val (name, maxDamage, damage) = item.split(":")
            player.method_5673(slot, class_1799(name, maxDamage.toInt(), damage.toInt()))
        }
        return player
    }

    /** The render state that the game fills from the player before rendering it. */
    fun renderState(player: class_1657) = class_10055().apply {
        // Slots with nothing equipped come back as the air stack, which counts as empty.
        field_53528 = player.method_5628()
        field_53330 = player.method_17682()
        field_61820 = LIGHT
        field_55309 = player.method_6118(class_1304.field_6169)
        field_53418 = player.method_6118(class_1304.field_6174)
        field_53419 = player.method_6118(class_1304.field_6172)
        field_53420 = player.method_6118(class_1304.field_6166)
    }

    /** Renders the entity through the applied mixin's handler, as the game of its family calls it. */
    fun render(mixin: String, entity: class_1309): List<class_310.Drawn> {
        // Clearing first means the result holds only this render's draws.
        client.drawn.clear()
        val matrices = class_4587()
        val vertexConsumers = object : class_4597 {}
        val ci = CallbackInfo("render", false)
        // Only players get an id, a height and armour in the state; any other entity gets a bare
        // state with none of these.
        val state = if (entity is class_1657) renderState(entity) else class_10042()
        // The family is read from a package segment of the mixin name. Legacy takes the entity
        // itself, mid_modern takes a render state, and anything else gets the modern signature
        // with a render queue and a camera state. A new anonymous subclass of the mixin is made on
        // each call.
        when {
            ".legacy." in mixin -> object : LegacyMixin<class_1309>() {}.onRender(entity, 0f, 0f, matrices, vertexConsumers, LIGHT, ci)
            ".mid_modern." in mixin -> object : MidModernMixin<class_1309, class_10042, Any>() {}.onRender(state, matrices, vertexConsumers, LIGHT, ci)
            else -> object : ModernMixin<class_1309, class_10042, Any>() {}.onRender(state, matrices, object : class_11659 {}, class_12075(), ci)
        }
        // A copy, so the next clear does not empty what was returned.
        return client.drawn.toList()
    }

    /**
     * Counts one press on the binding mapped to the code, and does nothing when no binding is
     * mapped. The press is only acted on when a tick listener takes it during endTick.
     */
    fun pressKey(code: Int) = class_304.method_1420(class_3675.class_307.field_1668.method_1447(code))

    fun endTick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)

    fun drawScreen(): List<class_310.Drawn> {
        client.drawn.clear()
        // A screen must be open, or the !! throws; the mouse is at 0, 0 and the tick delta is 0.
        client.field_1755!!.method_25394(class_332(), 0, 0, 0f)
        return client.drawn.toList()
    }

    /** Presses a button, or drags a slider to three quarters. */
    fun use(control: Any) = if (control is class_357) control.method_25345(0.75) else (control as class_4264).method_25306()

    /**
     * The light value passed to every render path, either in the handler call or in the player
     * render state.
     */
    const val LIGHT = 0xF000F0
}

fun main(args: Array<String>) {
    // Set only when absent, and before anything reads settingsFile, so the settings land under
    // run/config unless the launch gave another folder.
    if (System.getProperty("fabric.gameDir") == null) System.setProperty("fabric.gameDir", "run")
    val client = Game.client
    // minecraft.version also decides which mixin family applies, through the loader's "minecraft"
    // mod.
    println("Minecraft ${System.getProperty("minecraft.version") ?: "version not known"}")

    val mod = Game.loadMod()
    println("Loaded ${mod.get("id").asString}; settings at ${Game.settingsFile}")
    // single throws unless exactly one mixin was allowed.
    val mixin = Game.applyMixins(mod).single()
    println("Mixin applied: $mixin")

    // The local player has id 1, so player 2 below is the one being seen.
    client.field_1724 = class_746(1, 1.8f)
    // Each argument is one armour piece in helmet-to-boots order. With no arguments, the default
    // gives a helmet at 90 damage, no chestplate, undamaged leggings and a pumpkin.
    val other = Game.player(2, args.toList().ifEmpty { "diamond_helmet:363:90 - iron_leggings:225:0 carved_pumpkin:0:0".split(" ") })
    println("\nPlayer 2 rendered, seen by player 1:")
    Game.render(mixin, other).forEach { println("  $it") }

    // The key press alone opens nothing; the end-of-tick listeners act on it.
    Game.pressKey(GLFW.GLFW_KEY_G)
    Game.endTick()
    val screen = client.field_1755!!
    println("\nG pressed: ${screen.javaClass.simpleName} opened")
    Game.drawScreen().forEach { println("  $it") }

    // Each button once, Enabled twice so that the indicator stays on, and each slider.
    val controls = screen.method_25396()
    // The last control is left out because it is Done, which would close the screen.
    controls.dropLast(1).forEach { Game.use(it) }
    Game.use(controls.first())
    println("\nEach control used:")
    Game.drawScreen().forEach { println("  $it") }

    // Done saves the settings to the file and goes back to the screen shown before G, as the
    // screen tests check.
    Game.use(controls.last())
    println("\nDone pressed: screen now ${client.field_1755?.javaClass?.simpleName ?: "none"}; the settings file holds")
    println(Game.settingsFile.readText())
    println("\nPlayer 2 rendered again:")
    Game.render(mixin, other).forEach { println("  $it") }
}
