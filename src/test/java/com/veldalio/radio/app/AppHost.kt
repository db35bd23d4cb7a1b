package com.veldalio.radio.app

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.veldalio.radio.player.PlayerService
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the app in Robolectric as Android would: VeldaLioApplication (created by Robolectric from the manifest), then
 * MainActivity, with the main looper advanced by hand. The API base URLs are pointed at [apiUrl] (this machine).
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
object AppHost {

    fun start(apiUrl: String): MainActivity {
        System.setProperty(API_URL_PROPERTY, apiUrl)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            ApplicationProvider.getApplicationContext(),
            androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Robolectric binds a service only when the host hands it the service's binder, as Android would
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // a phone has a browser: Chrome's package, which the app looks for before it shows a web view
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        service = Robolectric.buildService(PlayerService::class.java).create()
        val player = service!!.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java),
            player.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // animations off (as a device's developer setting can do), so endless animations can't keep the looper busy
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // and Compose's endless frame loops (a pop-up following its anchor) end, as under Compose's own test rule:
        // Robolectric runs each next frame at once, so a loop that asks for one each frame never lets the looper idle
        WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get()
    }

    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("no endless frame loops")
    }

    private var controller: ActivityController<MainActivity>? = null
    private var service: ServiceController<PlayerService>? = null

    /** Advances the main looper by [millis] of clock time, in small steps, letting background work land. */
    fun run(millis: Long, step: Long = 100) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            layOutCompose()
            meetConstraints()
            Thread.sleep(10)
            left -= step
        }
    }

    /**
     * Robolectric runs no draw pass, and that is where Compose measures and lays out what changed since the last one
     * (e.g. a lazy list's new items), and where a MotionLayout moves its views on (e.g. the player opening): lay out
     * every window's Compose roots and draw its motion layouts as a frame would.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOutCompose() {
        val views = views()
        views.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        views.filterIsInstance<MotionLayout>().forEach { it.draw(Canvas()) }
    }

    /**
     * The work the app enqueues runs once the constraints that this host meets are met, as on a device (the test
     * WorkManager meets none unless told): a network is connected here unless the host's connectivity says otherwise.
     */
    private fun meetConstraints() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val driver = runCatching { WorkManagerTestInitHelper.getTestDriver(context) }.getOrNull() ?: return
        val connected = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
        WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .filter { connected || it.constraints.requiredNetworkType == NetworkType.NOT_REQUIRED }
            .forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** The windows the app shows, in the order they were shown: the activity's, then its dialogs and pop-ups. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    /** The shown views of every window. */
    fun views(): List<View> = windows().flatMap { shown(it) }

    /** The window in front, that keys and swipes go to: the newest shown dialog or pop-up that takes focus, else [activity]'s. */
    private fun front(activity: MainActivity): View = windows().lastOrNull {
        it.isShown && ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
    } ?: activity.window.decorView

    /** Presses a key (e.g. KEYCODE_BACK) as the system sends it to the window in front: down, then up. */
    fun key(activity: MainActivity, code: Int) =
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { front(activity).dispatchKeyEvent(KeyEvent(it, code)) }

    /**
     * Drags the content of the window in front up (or down) by 60% of its height, as a finger does: down, moves over a
     * fifth of a second, then held still before it lifts (a drag, not a fling).
     */
    fun swipe(activity: MainActivity, up: Boolean) {
        val window = front(activity)
        val (from, to) = if (up) 0.7f to 0.1f else 0.1f to 0.7f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, at: Long, y: Float) = MotionEvent.obtain(start, start + at, action, window.width / 2f, window.height * y, 0)
            .let { window.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step * 20L, from + (to - from) * step / 10)
        send(MotionEvent.ACTION_UP, 300, to)
    }

    /** Delivers [intent] to the running activity, as Android does for a singleTask activity (e.g. a tapped notification's). */
    fun newIntent(intent: Intent) {
        controller?.newIntent(intent)
    }

    /**
     * The shown views of the windows that take a tap, the topmost first: dialogs and pop-ups (the newest on top), then
     * [activity]'s own; a modal window (a dialog) keeps the taps from those below it.
     */
    private fun stacked(activity: MainActivity): List<View> {
        val top = (windows().filter { it.isShown } - activity.window.decorView).reversed() + activity.window.decorView
        val modal = top.indexOfFirst {
            (it.layoutParams as? WindowManager.LayoutParams)?.let { params ->
                params.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
            } ?: false
        }
        return top.take(if (modal < 0) top.size else modal + 1).flatMap { shown(it) }
    }

    /** Runs the looper until [condition] holds or [millis] pass; returns whether it held. */
    fun runUntil(millis: Long, condition: () -> Boolean): Boolean {
        var left = millis
        while (left > 0) {
            if (condition()) return true
            run(100)
            left -= 100
        }
        return condition()
    }

    /**
     * The texts the screen shows, window by window as they were shown (the activity's, then dialogs and pop-ups), in
     * view-tree order: shown TextViews (hints of empty fields) and Compose text nodes; a switch, check box or selectable
     * item marked with its state ([on]/[off], [x]/[ ]) before its text, or the text on its row when it has none.
     */
    fun screen(activity: MainActivity): List<String> =
        (listOf(activity.window.decorView) + (windows() - activity.window.decorView)).flatMap { join(texts(it)) }

    /** A text shown, the rows of its window it spans, and the state mark before it (all it shows, for a bare switch). */
    private class Line(val text: String, val rows: ClosedFloatingPointRange<Float>, val mark: String? = null)

    private fun marked(mark: String, lines: List<Line>, rows: ClosedFloatingPointRange<Float>): List<Line> =
        if (lines.isEmpty()) listOf(Line(mark, rows, mark)) else listOf(Line("$mark ${lines[0].text}", lines[0].rows, mark)) + lines.drop(1)

    /** A bare mark joins the nearest unmarked text on its row (e.g. a switch beside its label), else stands alone. */
    private fun join(lines: List<Line>): List<String> {
        val out = lines.toMutableList()
        lines.forEachIndexed { at, bare ->
            if (bare.mark != bare.text) return@forEachIndexed
            val row = (bare.rows.start + bare.rows.endInclusive) / 2
            val to = out.indices.filter { out[it].mark == null && row in out[it].rows }.minByOrNull { kotlin.math.abs(it - at) }
                ?: return@forEachIndexed
            out[to] = Line("${bare.mark} ${out[to].text}", out[to].rows, bare.mark)
            out[at] = Line("", bare.rows, "")
        }
        return out.map { it.text }.filter { it.isNotBlank() }
    }

    private fun texts(view: View): List<Line> {
        // what a view laid out with no room holds (e.g. the big player before it opens) can't be seen
        if (!view.isShown || (view.isLaidOut && (view.width == 0 || view.height == 0))) return emptyList()
        val top = IntArray(2).also { view.getLocationInWindow(it) }[1].toFloat()
        val rows = top..top + view.height
        val own = when {
            view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            view is EditText && view.text.isNullOrEmpty() -> listOfNotNull(view.hint?.toString()).map { Line(it, rows) }
            view is CompoundButton -> marked(if (view.isChecked) "[on]" else "[off]",
                listOfNotNull(view.text?.toString()).filter { it.isNotBlank() }.map { Line(it, rows) }, rows)
            view is TextView -> listOfNotNull(view.text?.toString()).map { Line(it, rows) }
            else -> emptyList()
        }
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return (own + children).filter { it.text.isNotBlank() }
    }

    private fun semantics(node: SemanticsNode): List<Line> {
        val rows = node.positionInWindow.y..node.positionInWindow.y + node.size.height
        val lines = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() }.map { Line(it, rows) } +
            node.children.flatMap { semantics(it) }
        val mark = node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[on]" else "[off]" }
            ?: node.config.getOrNull(SemanticsProperties.Selected)?.let { if (it) "[x]" else "[ ]" }
        return if (mark == null) lines else marked(mark, lines, rows)
    }

    /** Taps the shown view or Compose node that shows [text] (or the clickable around it): the first match that takes the click. */
    fun tap(activity: MainActivity, text: String): Boolean = stacked(activity).any { view ->
        if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode).filter { text in labels(it) }.any { click(it) }
        else view is TextView && (view.text?.toString() == text || view.hint?.toString() == text) &&
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() == true
    }

    /** [node] if it takes a click, else the nearest node around it that does. */
    private fun clickable(node: SemanticsNode?): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Clicks [node] or the clickable around it. */
    private fun click(node: SemanticsNode): Boolean =
        clickable(node)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    /**
     * Toggles the switch or check box in the row that shows [text]: a view's beside it, or the Compose toggle that holds
     * the text or comes next after it (e.g. a setting's switch under its heading).
     */
    fun check(activity: MainActivity, text: String): Boolean = stacked(activity).any { view ->
        if (view is ViewRootForTest) {
            val all = nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            val at = all.indexOfFirst { text in labels(it) }
            val toggle = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            at >= 0 && (generateSequence(all[at]) { it.parent }.firstOrNull(toggle) ?: all.drop(at).firstOrNull(toggle))?.let { click(it) } == true
        } else view is TextView && view.text?.toString() == text &&
            ((view as? CompoundButton) ?: (view.parent as? ViewGroup)?.children?.filterIsInstance<CompoundButton>()?.firstOrNull())?.performClick() != null
    }

    /** Taps the shown view whose id is named [name] (e.g. radio_player, the mini player's button). */
    fun tapId(activity: MainActivity, name: String): Boolean {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return id != 0 && stacked(activity).firstOrNull { it.id == id }?.performClick() == true
    }

    /** Taps the clickable inside the one that holds [text] (e.g. a row's icon button), through the Compose semantics. */
    fun tapInside(activity: MainActivity, text: String): Boolean = stacked(activity).filterIsInstance<ViewRootForTest>().any { root ->
        val all = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        val label = all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        clickable(label?.parent)?.let { outer -> nodes(outer).drop(1).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            ?.let { click(it) } == true
    }

    /** Types [value] into the shown field whose hint, label or placeholder is [label], a key at a time as a keyboard does. */
    fun type(activity: MainActivity, label: String, value: String): Boolean {
        var enter: ((String) -> Unit)? = null
        for (view in stacked(activity)) {
            if (view is ViewRootForTest) {
                val owner = view.semanticsOwner
                val id = nodes(owner.unmergedRootSemanticsNode).firstOrNull {
                    it.config.getOrNull(SemanticsActions.SetText) != null && nodes(it).any { inner -> label in labels(inner) }
                }?.id ?: continue
                enter = { text -> nodes(owner.unmergedRootSemanticsNode).first { it.id == id }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) }
                break
            }
            if (view is EditText && (view.hint?.toString() == label ||
                    ((view.parent as? View)?.parent as? TextInputLayout)?.hint?.toString() == label)) {
                enter = { text -> view.setText(text) }
                break
            }
        }
        for (end in 1..value.length) {
            enter?.invoke(value.take(end)) ?: return false
            run(100)
        }
        return enter != null
    }

    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Leaves the app as Android does (the activity and the player service destroyed, their work cancelled, what's in flight landed), then Koin. */
    fun stop() {
        controller?.let { runCatching { it.pause().stop().destroy() } }
        service?.let { runCatching { it.destroy() } }
        controller = null
        service = null
        run(2000)
        stopKoin()
    }

    /** The setting that points the API and tracker base URLs at this machine (read in network/koin/Module.kt). */
    const val API_URL_PROPERTY = "radio.api.url"

    /** A loopback port where nothing listens: the API is unreachable. */
    const val UNREACHABLE_API = "http://127.0.0.1:9/"
}
