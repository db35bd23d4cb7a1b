/*
 * Gives tests a plain ComponentActivity holding composable content and reads it back through
 * Compose semantics. show builds the activity, sets WorkManager up if needed, sets the content and
 * idles the main looper. texts and tap walk every ViewRootForTest in the window's view tree and
 * collect text and content descriptions from the unmerged semantics nodes. fake builds a dynamic
 * proxy for an interface that routes each call by method name.
 */
package com.veldalio.radio.app.ui.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** Shows profile composables in a plain activity and reads/taps them through the semantics tree. */
object ProfileTestHost {

    fun show(content: @Composable () -> Unit): ComponentActivity {
        // setup() takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the app's WorkManager is set up at launch (androidx.startup); a bare activity has to do it itself
        if (!WorkManager.isInitialized()) WorkManagerTestInitHelper.initializeTestWorkManager(
            activity.applicationContext, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        activity.setContent(content = content)
        // Idling lets composition and layout finish before texts reads the tree.
        idle()
        return activity
    }

    /**
     * Advances the main looper's clock by 500 ms, running tasks that fall due in that window as
     * well as those already pending.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    fun texts(activity: ComponentActivity): List<String> = nodes(activity).flatMap { labels(it) }

    /** Runs the click action of the node showing [text] (or of the clickable around it). */
    fun tap(activity: ComponentActivity, text: String) {
        // Fails with every label on screen, so the message shows what was drawn instead.
        var node: SemanticsNode? = nodes(activity).firstOrNull { text in labels(it) } ?: error("'$text' not shown in ${texts(activity)}")
        // Climbs to the nearest ancestor with an OnClick action, since a label often sits inside a
        // clickable row; if none has one the loop ends on null and the !! below fails.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * The unmerged tree keeps each Text node separate, so a label inside a merged button is still
     * found.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Text holds annotated strings. Content descriptions are included so icons such as a back
     * button can be found by description.
     */
    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** An implementation of the interface [T] that answers each call by the method's name (null when unanswered). */
inline fun <reified T> fake(noinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T
