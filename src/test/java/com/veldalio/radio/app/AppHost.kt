package com.veldalio.radio.app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.text.AnnotatedString
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.veldalio.radio.player.PlayerService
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
            Thread.sleep(10)
            left -= step
        }
    }

    /**
     * Robolectric runs no draw pass, and that is where Compose measures and lays out what changed since the last one
     * (e.g. a lazy list's new items): lay out every window's Compose roots as a frame would.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOutCompose() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        roots.toList().flatMap { shown(it) }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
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

    /** The texts the screen shows, in view-tree order: shown TextViews (hints of empty fields) and Compose text nodes. */
    fun screen(activity: MainActivity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            view is EditText && view.text.isNullOrEmpty() -> listOfNotNull(view.hint?.toString())
            view is TextView -> listOfNotNull(view.text?.toString())
            else -> emptyList()
        }
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return (own + children).filter { it.isNotBlank() }
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { semantics(it) })

    /** Taps the first shown view or Compose node that shows [text] (or the clickable around it). */
    fun tap(activity: MainActivity, text: String): Boolean {
        for (view in shown(activity.window.decorView)) {
            if (view is ViewRootForTest) {
                val node = nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { text in labels(it) } ?: continue
                var clickable: SemanticsNode? = node
                while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
                clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: continue
                return true
            }
            if (view is TextView && (view.text?.toString() == text || view.hint?.toString() == text)) {
                var clickable: View? = view
                while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
                return (clickable ?: view).performClick()
            }
        }
        return false
    }

    /** Types [value] into the shown field whose hint or label is [label]. */
    fun type(activity: MainActivity, label: String, value: String): Boolean {
        for (view in shown(activity.window.decorView)) {
            if (view is ViewRootForTest) {
                val node = nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull {
                    label in labels(it) && it.config.getOrNull(SemanticsActions.SetText) != null
                } ?: continue
                node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
                return true
            }
            if (view is EditText && (view.hint?.toString() == label ||
                    ((view.parent as? View)?.parent as? TextInputLayout)?.hint?.toString() == label)) {
                view.setText(value)
                return true
            }
        }
        return false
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
