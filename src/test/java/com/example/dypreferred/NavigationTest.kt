/*
 * Loads every ARouter route group generated in the app's source and checks each route against the
 * running app. The routes property takes group class names from the file names in the routes
 * directory, instantiates each IRouteGroup, and merges what loadInto fills into a single map from
 * path to RouteMeta. One test completes a postcard for every path and checks its destination:
 * activities must be in the manifest, and every other route must yield an instance of its provider
 * class. The other test sends each declared extra through ARouter.inject into a built activity and
 * reads fields back by reflection, to check that some field received the value.
 */
package com.example.dypreferred

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.example.dypreferred.util.ex.GsonService
import com.example.host.Phone
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * The route groups under src/main/java/com/alibaba/android/arouter/routes, as the running app has them.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    /** Every route of every group file: path to its meta. */
    private val routes: Map<String, RouteMeta> = File("src/main/java/com/alibaba/android/arouter/routes").list()!!
        .filter { it.startsWith("ARouter\$\$Group\$\$") }.map { it.removeSuffix(".java") }
        .flatMap { group ->
            HashMap<String, RouteMeta>().also {
                (Class.forName("com.alibaba.android.arouter.routes.$group").getDeclaredConstructor().newInstance() as IRouteGroup).loadInto(it)
            }.entries
        }.associate { it.key to it.value }

    @Test
    fun everyRouteResolvesToItsDeclaredTargetAndProvidersAreFoundByClass() {
        // A spot check that groups were actually loaded. With an empty listing, the loop below
        // would pass without checking anything.
        assertTrue(routes.keys.containsAll(listOf("/set/set", "/ticket/delivery_detail", "/login/login")))
        for ((path, meta) in routes) {
            val postcard = ARouter.getInstance().build(path)
            // completion fills in the destination and, for providers, the provider instance.
            LogisticsCenter.completion(postcard)
            assertEquals(path, meta.destination, postcard.destination)
            if (meta.type == RouteType.ACTIVITY) {
                // resolveActivity returns null for an activity missing from the manifest.
                assertNotNull("$path is not in the manifest", phone.app.packageManager.resolveActivity(Intent(phone.app, meta.destination), 0))
            } else {
                // Every route that is not an activity is treated here as a provider.
                assertTrue(path, meta.destination.isInstance(postcard.provider))
            }
        }
        // Providers must also be reachable by their interface class, not only by path.
        assertTrue(ARouter.getInstance().navigation(GsonService::class.java) is GsonService)
        assertTrue(ARouter.getInstance().navigation(SerializationService::class.java) is SerializationService)
    }

    /**
     * Walks up the superclasses until a class name starts with "android". Fields of app base
     * classes therefore count, but framework fields do not. Static fields are skipped, and the
     * rest are made readable.
     */
    private fun fields(c: Class<*>): List<Field> = generateSequence(c) { it.superclass }
        .takeWhile { !it.name.startsWith("android") }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }.toList()

    /** Values of each type code, to be told apart from what the fields held before. */
    private fun samples(code: Int, target: Class<*>): List<Any> = when (code) {
        // These codes follow ARouter's TypeKind order: 0 boolean, 3 int, 8 String and 9
        // Serializable. Every other code fails the test.
        0 -> listOf(true, false)
        3 -> listOf(7, 11)
        8 -> listOf("a7", "b11")
        // One instance of each Serializable type the target's fields have: the injector takes the one it reads.
        9 -> fields(target).map { it.type }.filter {
            // Primitives, String, numbers and Boolean are excluded because codes 0 to 8 cover
            // them.
            Serializable::class.java.isAssignableFrom(it) && !it.isPrimitive && it != String::class.java && !Number::class.java.isAssignableFrom(it)
                    && it != java.lang.Boolean::class.java
        }.distinct().mapNotNull { type ->
            runCatching {
                when {
                    // Enums use their first constant. Interfaces and abstract types cannot be
                    // built and are skipped. Any type Gson fails on is dropped by runCatching.
                    type.isEnum -> type.enumConstants!!.first()
                    type.isInterface || Modifier.isAbstract(type.modifiers) -> null
                    else -> Gson().fromJson("{}", type)
                }
            }.getOrNull()
        }
        else -> throw AssertionError("type code $code")
    }

    /** The names of the target's fields holding value after the injector ran on an intent carrying it under key. */
    private fun injected(target: Class<*>, key: String, value: Any): Set<String> {
        // Robolectric's get returns the activity without running onCreate. Only its intent carries
        // the extra.
        val activity = Robolectric.buildActivity(target.asSubclass(Activity::class.java), Intent().apply {
            when (value) {
                is Boolean -> putExtra(key, value)
                is Int -> putExtra(key, value)
                is String -> putExtra(key, value)
                else -> putExtra(key, value as Serializable)
            }
        }).get()
        // If inject throws, no field counts as reached.
        if (runCatching { ARouter.getInstance().inject(activity) }.isFailure) return emptySet()
        // Booleans, ints and strings match by equality. Other objects must be the very instance
        // that was put into the intent.
        return fields(target).filter { f -> f.get(activity).let { if (value is Boolean || value is Int || value is String) it == value else it === value } }
            .map { it.name }.toSet()
    }

    @Test
    fun everyDeclaredExtraReachesAFieldThroughTheInjectorWithItsTypeCode() {
        val missed = ArrayList<String>()
        // No caller sends the extra that the home group declares for /home/home, and HomeActivity reads none.
        for ((path, meta) in routes - "/home/home") {
            // paramsType maps each extra key to its type code. A route without params contributes
            // nothing.
            for ((key, code) in meta.paramsType.orEmpty()) {
                val values = samples(code, meta.destination)
                // For code 9, each sample has a different type, so a hit by any sample counts (a
                // union). For other codes, one field must take both values (an intersection). For
                // example, an int extra counts only if the same field holds 7 after the first run
                // and 11 after the second.
                val holders = if (code == 9) values.flatMap { injected(meta.destination, key, it) }.toSet()
                else values.map { injected(meta.destination, key, it) }.reduce { a, b -> a intersect b }
                if (holders.isEmpty()) missed += "$path: $key ($code) -> ${meta.destination.simpleName}"
            }
        }
        // Every miss is collected first, so one failure lists them all.
        assertEquals(emptyList<String>(), missed)
    }
}
