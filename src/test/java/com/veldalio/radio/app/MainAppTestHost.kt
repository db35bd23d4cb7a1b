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
        // the consent dialog the start shows a user who has recorded no choice: refused
        if (AppHost.tap(activity, "Avvis")) AppHost.run(1_000)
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

/** The Compose texts of every window the app shows, pop-ups (own windows) included, in tree order. */
fun allWindowsTexts(): List<String> {
    fun texts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
    fun walk(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is androidx.compose.ui.platform.ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
    return AppHost.windows().flatMap { walk(it) }
}
