/*
 * The host: a plain stand-in for the Android device that runs the app under Robolectric. It starts the app from
 * the manifest's launcher with the local replacement of the app server (stubs/server) running and the app pointed
 * at it, and it follows the activities the app starts and finishes (launching them, returning their results), as
 * the phone would. The IM replacement (LocalIm) is joined to that server as the IM cloud is to the real one: it looks
 * the accounts' tokens and names up there and takes the messages and team changes the server makes. StartApp drives
 * it from typed commands; the job tests drive it too.
 */
package com.example.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.baseui.retrofit.NetworkHelper
import com.example.dypreferred.util.intentActivity
import com.example.shopserver.ShopServer
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.netease.nimlib.sdk.LocalIm
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.function.Function

class Phone {
    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val intent: Intent)

    val app: Application = RuntimeEnvironment.getApplication()
    val server: ShopServer = ShopServer.start(0)
    private val stack = ArrayList<Screen>()
    private var outside: Pair<Activity, Intent>? = null
    private var toastsSeen = 0
    private var answered: Any? = null
    private val declared by lazy {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().toSet()
    }

    init {
        System.setProperty("app.server.url", server.url())
        // Robolectric keeps static state between tests where a phone starts a new process: ARouter's context and
        // the Retrofit services, built for the last test's application and server.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        ReflectionHelpers.setStaticField(NetworkHelper::class.java, "mBaseApi", null)
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L) // PictureSelector's double-tap guard
        val apiUrl = ReflectionHelpers.getStaticField<Any>(Class.forName("com.example.baseui.retrofit.NetworkHelperExKt"), "apiUrl\$delegate")
        ReflectionHelpers.setField(apiUrl, "_value", NetworkHelper.getDefault())
        LocalIm.reset()
        LocalIm.tokenSource = Function { server.imToken(it) }
        LocalIm.nameSource = Function { server.imName(it) }
        server.setImPoster(LocalIm::post)
        server.setImTeams(LocalIm::setMember)
    }

    /** Taps the launcher icon. */
    fun start(): Phone {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        settle()
        return this
    }

    fun stop() = server.stop()

    val activity: Activity get() = stack.last().controller.get()

    /** Whether the app's last screen has finished. */
    val closed: Boolean get() = stack.isEmpty()

    /** The views of the screen: the activity's window, then the dialogs shown over it. */
    fun roots(): List<View> = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    fun idName(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** The visible views, the top dialog's first. */
    private fun shown(): List<View> = roots().asReversed().flatMap { views(it).toList() }

    /** The visible view with that id name, else with that text; the top dialog first. */
    fun find(key: String): View = shown().let { all ->
        all.firstOrNull { idName(it) == key } ?: all.firstOrNull { it is TextView && it.text.toString() == key }
        ?: throw NoSuchElementException("no view $key")
    }

    /** Types into a text field; in the field of a wheel (NumberPicker), turns the wheel to that value as a swipe would. */
    fun type(id: String, text: String) = also {
        val field = find(id) as EditText
        val wheel = field.parent as? NumberPicker
        if (wheel == null) {
            field.setText(text)
        } else {
            val value = wheel.displayedValues?.indexOf(text)?.takeIf { it >= 0 }?.plus(wheel.minValue) ?: text.toInt()
            ReflectionHelpers.callInstanceMethod<Unit>(wheel, "setValueInternal", ClassParameter.from(Int::class.java, value), ClassParameter.from(Boolean::class.java, true))
        }
        settle()
    }

    /** Presses the keyboard's action key (search, done…) in that text field. */
    fun enter(id: String) = also { (find(id) as EditText).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }; settle() }

    /**
     * Taps, as a finger would, the nearest clickable view that holds the view with that id name; else that holds that
     * text (or a line of text), trying each view that shows it until a tap does something.
     */
    fun click(key: String) = press(key, View::isClickable) { it.performClick() || it is CompoundButton }

    /** Holds a finger on the nearest long-clickable view found as click finds it. */
    fun longClick(key: String) = press(key, View::isLongClickable, View::performLongClick)

    private fun press(key: String, holds: (View) -> Boolean, tap: (View) -> Boolean) = also {
        val all = shown()
        val targets = all.firstOrNull { idName(it) == key }?.let { listOf(it) } ?: all.filter { it is TextView && it.text.toString() == key }
            .ifEmpty { all.filter { it is TextView && key in it.text.lines() } }
        if (targets.isEmpty()) throw NoSuchElementException("no view $key")
        targets.map { v -> generateSequence(v) { it.parent as? View }.firstOrNull(holds) ?: v }.distinct().firstOrNull(tap)
        settle()
    }

    /** Opens a route, as a notification or a link would. */
    fun openRoute(path: String) = also { intentActivity(path); settle() }

    /** Swipes that view, or its nearest scrollable ancestor, up by one screen; where nothing scrolls, nothing moves. */
    fun scroll(key: String) = also {
        when (val v = generateSequence(find(key)) { it.parent as? View }.firstOrNull { it is RecyclerView || it is ScrollView || it is NestedScrollView }) {
            is RecyclerView -> v.smoothScrollBy(0, v.height)
            is ScrollView -> v.smoothScrollBy(0, v.height)
            is NestedScrollView -> v.smoothScrollBy(0, v.height)
        }
        settle()
    }

    fun back() = also {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.dismiss() ?: activity.onBackPressed()
        settle()
    }

    /** The visible texts of the screen, as "[id] text" lines, and the clickable views with an id and no text, as "[id] <tap>". */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).mapNotNull {
            when {
                it is TextView -> "[${idName(it)}] " + it.text?.toString().orEmpty().ifEmpty { it.hint?.let { h -> "($h)" } ?: "" }
                it.isClickable && idName(it).isNotEmpty() && views(it).none { t -> t is TextView && t.text.isNotEmpty() } -> "[${idName(it)}] <tap>"
                else -> null
            }
        }.toList()
    }

    /** The toasts shown since the last call. */
    fun toasts(): List<String> {
        val shown = shadowOf(app).shownToasts
        return shown.drop(toastsSeen).map { ReflectionHelpers.getField<CharSequence>(shadowOf(it), "text").toString() }.also { toastsSeen = shown.size }
    }

    val waitingFor: Intent? get() = outside?.second

    /** Draws the screen: the activity's window, then each dialog where its window sits, over a dimmed screen. */
    fun png(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in roots().drop(1)) {
            val attrs = dialog.layoutParams as WindowManager.LayoutParams
            if (attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            val frame = Rect()
            Gravity.apply(attrs.gravity, dialog.width, dialog.height, Rect(0, 0, bitmap.width, bitmap.height), frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            dialog.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Answers the activity started for a result outside the app with the file; in PictureSelector's own gallery,
     * picks it there: the gallery closes, the app's compress engine (if any) and then its listener get the file.
     */
    fun pick(file: File) = also {
        if (activity.javaClass.simpleName == "PictureSelectorSupporterActivity") {
            val config = SelectorProviders.getInstance().selectorConfig
            val media = LocalMedia.generateLocalMedia(activity, file.absolutePath)
            activity.finish()
            settle()
            config.compressFileEngine?.onStartCompress(activity, arrayListOf(Uri.fromFile(file))) { _, out -> media.compressPath = out }
            settle()
            config.onResultCallListener.onResult(arrayListOf(media))
            settle()
            return@also
        }
        val (caller, intent) = outside ?: error("nothing asks for a file")
        outside = null
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    private fun open(intent: Intent, caller: Activity?) {
        val component = intent.resolveActivity(app.packageManager)
        val cls = component?.takeIf { it.packageName == app.packageName }?.let { runCatching { Class.forName(it.className) }.getOrNull() }
        if (cls == null) {
            outside = caller?.let { it to intent }
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.asReversed().forEach { it.controller.pause().stop().destroy() }
            stack.clear()
        } else {
            stack.lastOrNull()?.controller?.pause()?.stop()
        }
        @Suppress("UNCHECKED_CAST")
        stack.add(Screen(Robolectric.buildActivity(cls as Class<Activity>, intent).setup(), caller, intent))
    }

    /** Answers the app's prompt for permissions that the manifest declares as a user who taps allow. */
    private fun allow(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answered || !declared.containsAll(request.requestedPermissions.toList())) return
        answered = request
        if (outside?.second?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) outside = null
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Lets the app run: the main looper and its clock, the requests on other threads, then started and finished activities. */
    fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            while (true) {
                val started = shadowOf(app).nextStartedActivity ?: break
                open(started, stack.lastOrNull()?.controller?.get())
            }
            stack.lastOrNull()?.let { allow(it.controller.get()) }
            val done = stack.filter { it.controller.get().isFinishing }
            if (done.isNotEmpty()) {
                done.forEach { screen ->
                    stack.remove(screen)
                    val finished = screen.controller.get()
                    if (outside?.first === finished) outside = null
                    screen.controller.pause().stop().destroy()
                    screen.caller?.takeIf { c -> stack.any { it.controller.get() === c } }?.let {
                        shadowOf(it).receiveResult(screen.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
                    }
                }
                stack.lastOrNull()?.controller?.restart()?.resume()
            }
            if (stack.isEmpty()) return
        }
    }
}
