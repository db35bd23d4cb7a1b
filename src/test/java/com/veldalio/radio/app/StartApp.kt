package com.veldalio.radio.app

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.app.services.firebase_messaging.FirebaseNotificationService
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.PlayerService
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (see README), not a test of its own: starts the app in Robolectric, on the host's session and
 * audio stand-ins, against the API server's replacement (-Dstart.api=stub, the default) or an unreachable API
 * (-Dstart.api=none), runs the main looper for -Dstart.seconds (default 20) and prints what the app's windows show
 * each time it changes, its toasts, what the player plays, what it logs, the work that runs and the other apps it
 * opens, the pages its web views load and the notifications it posts. -Dstart.steps runs steps after the start,
 * separated by ';': `tap:Text` taps what shows Text, `tap:#id` the view with that id, `tap:notification` the newest
 * notification, `inside:Text` the button inside the row that shows Text, `type:Label=value` types into a field (by its
 * label, hint or placeholder), `check:Text` toggles the switch or check box in the row that shows Text, `key:BACK`
 * presses a key, `swipe:up`/`swipe:down` drags the content, `push:title=..&body=..&px-type=..` hands the messaging
 * service a push, `search:Query` sends a voice search, `browse:id` lists a folder of the Android Auto tree, `data:path`
 * prints what the realtime database holds there, `wait:millis` runs the looper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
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
            val app = ApplicationProvider.getApplicationContext<Application>()
            val connection = MusicServiceUtils.provideMusicServiceConnection(app)
            var last: List<String>? = null
            var lastPlayer = "player: none"
            var lastLine = "player: none"
            var toasts = 0
            val records = File(app.cacheDir, "kinesis_firehose_recorder/records")
            var logged = 0
            val works = HashMap<java.util.UUID, WorkInfo.State>()
            val pages = HashMap<WebView, String>()
            val notifications = app.getSystemService(NotificationManager::class.java)!!
            val posted = HashMap<String, String>()
            var newest: Notification? = null
            fun show(at: String, step: Boolean = false) {
                val host = activity.supportFragmentManager.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment
                val now = listOf("${host.navController.currentDestination?.label}") + AppHost.screen(activity)
                if (now != last) {
                    println("--- $at: ${now[0]}")
                    now.drop(1).forEach { println("    $it") }
                    last = now
                }
                val state = connection.playbackState.value?.state ?: PlaybackStateCompat.STATE_NONE
                val player = "player: ${STATES[state] ?: state} ${connection.nowPlaying.value?.description?.title ?: ""}".trim()
                val line = player + if (state == PlaybackStateCompat.STATE_NONE) "" else " at ${connection.currentTime / 1000} s"
                // on each change of what plays, and after each step where it moved on
                if (player != lastPlayer || (step && line != lastLine)) println(line).also { lastLine = line }
                lastPlayer = player
                WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
                    .filter { works.put(it.id, it.state) != it.state }
                    .forEach { println("work: ${it.tags.firstOrNull { tag -> '.' in tag }?.substringAfterLast('.')} ${it.state} ${it.outputData.keyValueMap}") }
                if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
                toasts = ShadowToast.shownToastCount()
                // what the app logs (the recorder keeps the records it can't submit from here): the action and the show
                if (records.exists()) records.readLines().drop(logged).forEach { record ->
                    println("log: " + listOfNotNull(Regex("\"action\":\"([^\"]*)\"").find(record)?.groupValues?.get(1),
                        Regex("\"show\":\\{[^}]*\\}").find(record)?.value).joinToString(" "))
                    logged++
                }
                AppHost.views().filterIsInstance<WebView>().forEach { view ->
                    shadowOf(view).lastLoadedUrl?.takeIf { pages.put(view, it) != it }?.let { println("web: $it") }
                }
                // each notification the app posts (by its tag and id: one posted again as it was isn't new)
                notifications.activeNotifications.forEach {
                    val extras = it.notification.extras
                    val line = "notification: ${extras.getCharSequence(Notification.EXTRA_TITLE)} " +
                        "${extras.getCharSequence(Notification.EXTRA_TEXT) ?: extras.getCharSequence(Notification.EXTRA_BIG_TEXT)}"
                    if (posted.put("${it.tag}/${it.id}", line) != line) println(line).also { _ -> newest = it.notification }
                }
                generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.packageName != app.packageName }
                    .forEach { println("opens: ${describe(it)}") }
            }
            fun run(millis: Long, at: (Long) -> String) {
                for (tick in 1..millis / 100) {
                    AppHost.run(100)
                    show(at(tick * 100))
                }
            }
            run(System.getProperty("start.seconds", "20").toLong() * 1000) { "$it ms" }
            for (step in System.getProperty("start.steps", "").split(';').filter { it.isNotBlank() }) {
                val (verb, arg) = step.split(':', limit = 2)
                val done = when (verb) {
                    // a tapped notification hands its intent on to the app (once: a tap cancels it)
                    "tap" -> if (arg == "notification") newest?.let { AppHost.newIntent(shadowOf(it.contentIntent).savedIntent); newest = null } != null
                        else if (arg.startsWith("#")) AppHost.tapId(activity, arg.drop(1)) else AppHost.tap(activity, arg)
                    "inside" -> AppHost.tapInside(activity, arg)
                    "type" -> arg.split('=', limit = 2).let { AppHost.type(activity, it[0], it[1]) }
                    "check" -> AppHost.check(activity, arg)
                    "key" -> KeyEvent.keyCodeFromString("KEYCODE_$arg").takeIf { it != KeyEvent.KEYCODE_UNKNOWN }?.let { AppHost.key(activity, it) } != null
                    "swipe" -> (arg == "up" || arg == "down").also { if (it) AppHost.swipe(activity, arg == "up") }
                    // a push as Play services hands it to the app's messaging service: notification (title, body) and data
                    "push" -> Robolectric.buildService(FirebaseNotificationService::class.java).create().also {
                        it.get().onMessageReceived(RemoteMessage(Bundle().apply {
                            putString("gcm.n.e", "1")
                            arg.split('&').map { it.split('=', limit = 2) }
                                .forEach { (key, value) -> putString(if (key == "title" || key == "body") "gcm.n.$key" else key, value) }
                        }))
                    }.destroy().let { true }
                    // a voice search as an assistant sends it, and a folder of the tree that Android Auto shows
                    "search" -> connection.transportControls?.playFromSearch(arg, null) != null
                    "browse" -> true.also { browse(app, arg) }
                    // what the backend's realtime database holds at a path (<uid>: the signed-in user's)
                    "data" -> true.also {
                        println("data: $arg = " + StartupTestHost.read(arg.replace("<uid>", "${FirebaseAuth.getInstance().currentUser?.uid}")))
                    }
                    else -> true
                }
                println(">>> $step${if (done) "" else " (nothing to do it on)"}")
                run(if (verb == "wait") arg.toLong() else 1000) { "after $step" }
                show("after $step", step = true)
            }
        } finally {
            server?.let { ApiServer.stop() }
        }
    }

    /** Prints the items of the browse tree's folder [id] as a car's media browser lists them. */
    private fun browse(app: Application, id: String) {
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, ComponentName(app, PlayerService::class.java), object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() = browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) =
                    println("browse: $parentId: " + children.joinToString { "${it.mediaId} ${it.description.title}" })
            })
        }, null).apply { connect() }
    }

    /** An intent as a line: its action, data and extras (an intent inside, e.g. a chooser's, in brackets). */
    private fun describe(intent: Intent): String = (listOfNotNull(intent.action, intent.dataString) +
        intent.extras?.keySet().orEmpty().sorted().map { key ->
            when (val value = @Suppress("DEPRECATION") intent.extras!!.get(key)) {
                is Intent -> "[${describe(value)}]"
                is Array<*> -> "$key=${value.joinToString()}"
                else -> "$key=$value"
            }
        }).joinToString(" ").replace("\n", " ")

    private companion object {
        val STATES = mapOf(PlaybackStateCompat.STATE_NONE to "none", PlaybackStateCompat.STATE_STOPPED to "stopped",
            PlaybackStateCompat.STATE_PAUSED to "paused", PlaybackStateCompat.STATE_PLAYING to "playing",
            PlaybackStateCompat.STATE_BUFFERING to "buffering", PlaybackStateCompat.STATE_CONNECTING to "connecting",
            PlaybackStateCompat.STATE_ERROR to "error")
    }
}
