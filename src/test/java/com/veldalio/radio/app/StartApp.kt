package com.veldalio.radio.app

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command (see README), not a test of its own: starts the app in Robolectric, against the API server's
 * replacement (-Dstart.api=stub, the default) or an unreachable API (-Dstart.api=none), runs the main looper for
 * -Dstart.seconds (default 20) and prints what the screen shows each time it changes. -Dstart.steps runs steps after
 * the start, separated by ';': `tap:Text` taps what shows Text, `type:Label=value` types into a field,
 * `check:Text` ticks the check box beside Text, `wait:millis` runs the looper.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun start() {
        val server = if (System.getProperty("start.api", "stub") == "stub") ApiServer.start() else null
        // with the API's replacement, the realtime database holds what the backend keeps there (now playing, schedules)
        if (server != null) JsonParser.parseString(File(ApiServer.dataDir, "realtime-database.json").readText()).asJsonObject
            .entrySet().forEach { (key, value) -> FirebaseDatabase.getInstance().getReference(key).setValue(value) }
        try {
            val activity = AppHost.start(server ?: AppHost.UNREACHABLE_API)
            var last: List<String>? = null
            fun show(at: String) {
                val host = activity.supportFragmentManager.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment
                val now = listOf("${host.navController.currentDestination?.label}") + AppHost.screen(activity)
                if (now == last) return
                println("--- $at: ${now[0]}")
                now.drop(1).forEach { println("    $it") }
                last = now
            }
            val seconds = System.getProperty("start.seconds", "20").toInt()
            for (tick in 1..seconds * 10) {
                AppHost.run(100)
                show("${tick * 100} ms")
            }
            for (step in System.getProperty("start.steps", "").split(';').filter { it.isNotBlank() }) {
                val (verb, arg) = step.split(':', limit = 2)
                val done = when (verb) {
                    "tap" -> AppHost.tap(activity, arg)
                    "type" -> arg.split('=', limit = 2).let { AppHost.type(activity, it[0], it[1]) }
                    "check" -> ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, arg, View.FIND_VIEWS_WITH_TEXT) }
                        .firstNotNullOfOrNull { (it.parent as? ViewGroup)?.children?.filterIsInstance<CompoundButton>()?.firstOrNull() }
                        ?.let { it.performClick(); true } ?: false
                    else -> true.also { AppHost.run(arg.toLong()) }
                }
                println(">>> $step${if (done) "" else " (nothing to do it on)"}")
                AppHost.run(1000)
                show("after $step")
            }
        } finally {
            server?.let { ApiServer.stop() }
        }
    }
}
