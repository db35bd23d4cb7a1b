package com.veldalio.radio.app

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.startup_flow.main_application.MainAppFragment
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.Assert.assertTrue
import java.util.UUID

/**
 * Starts the app as [AppHost] does, against the API server's replacement, with a user that is signed in and has
 * been through the start-up steps before (a developer if asked: users/<uid>/developer), and runs it until MainAppFragment (the tabs) shows.
 */
object MainAppTestHost {

    fun start(developer: Boolean = false): MainActivity {
        val url = ApiServer.start()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("lytter-${UUID.randomUUID()}@example.no", "Passord123")
        if (developer) FirebaseDatabase.getInstance().getReference("users/${auth.currentUser!!.uid}/developer").setValue(true)
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("flag_first_time", true)
            .putBoolean("notification_startup_done", true)
            .putBoolean("interest_startup_done", true)
            .putBoolean("new_app_banner_done", true)
            .putString("start_up_flow", auth.currentUser!!.uid)
            .commit()
        val activity = AppHost.start(url)
        assertTrue("the tabs show", AppHost.runUntil(60_000) { mainApp(activity) != null })
        AppHost.run(2_000)
        return activity
    }

    fun stop() {
        AppHost.stop()
        ApiServer.stop()
    }

    fun mainApp(activity: MainActivity): MainAppFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? MainAppFragment

    /** The inner NavHost of the tabs. */
    fun tabs(activity: MainActivity): NavHostFragment =
        mainApp(activity)!!.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The fragment of the tab that shows now. */
    fun currentTab(activity: MainActivity): Fragment? = tabs(activity).childFragmentManager.primaryNavigationFragment
}

/** Taps the clickable inside the one that holds [text] (e.g. a row's icon button), through the Compose semantics. */
fun tapInside(activity: MainActivity, text: String): Boolean {
    fun views(view: android.view.View): List<android.view.View> =
        if (!view.isShown) emptyList()
        else listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
    fun nodes(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(node) + node.children.flatMap { nodes(it) }
    val onClick = androidx.compose.ui.semantics.SemanticsActions.OnClick
    for (root in views(activity.window.decorView).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()) {
        val all = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        val label = all.firstOrNull { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: continue
        var outer = label.parent
        while (outer != null && outer.config.getOrNull(onClick) == null) outer = outer.parent
        val inner = outer?.let { nodes(it).drop(1).firstOrNull { n -> n.config.getOrNull(onClick) != null } } ?: continue
        inner.config[onClick].action?.invoke()
        return true
    }
    return false
}

/** The Compose texts of every window the app shows, pop-ups (own windows) included, in tree order. */
@Suppress("UNCHECKED_CAST")
fun allWindowsTexts(): List<String> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>
    fun texts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
    fun walk(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is androidx.compose.ui.platform.ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots.toList().flatMap { walk(it) }
}
