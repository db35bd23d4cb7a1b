/*
 * Hosts the main screen and wires app-wide services in onCreate: Cast, data binding,
 * notification-permission logging, FCM topics, OneTrust, and a Firebase auth listener that
 * onDestroy removes again. When the signed-in uid changes, the listener clears the stored
 * startup-done flags. On sign-out it unsubscribes the audience and podcast event sources.
 * Notification intents arrive through onNewIntent and go either to MainAppFragment navigation or
 * to a web view popup. Volume key presses during radio playback are logged through a one-second
 * delayed Runnable on the main-thread handler.
 */
package com.veldalio.radio.app

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.databinding.ActivityMainBinding
import com.veldalio.radio.app.startup_flow.main_application.MainAppFragment
import com.veldalio.radio.app.ui.dialog.WebViewNotificationPopup
import com.veldalio.radio.app.ui.dialog.showLinkTextDialog
import com.veldalio.radio.logging.BaseLoggingChannel
import com.veldalio.radio.logging.BaseLoggingShow
import com.veldalio.radio.logging.event.NotificationStatusChangedEvent
import com.veldalio.radio.logging.event.VolumeDownEvent
import com.veldalio.radio.logging.event.VolumeUpEvent
import com.veldalio.radio.player.source.RadioPlayableMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : AppCompatActivity() {

    private var binding: ActivityMainBinding? = null
    /**
     * Koin creates the view model with the OneTrust app id as its parameter.
     */
    private val viewModel: MainActivityViewModel by viewModel() { parametersOf(AppConstants.ONE_TRUST_APP_ID) }
    private val auth = Firebase.auth
    /**
     * Holds the pending delayed volume log; it is only read or written inside handler callbacks,
     * so it is only touched on the main thread.
     */
    private var latestRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroy can remove the same listener instance it added.
     */
    private var authStateListener: FirebaseAuth.AuthStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from obtaining the Cast context is ignored, so the activity still starts
        // without Cast.
        try {
            CastContext.getSharedInstance(this.applicationContext)
        } catch (e: Exception) {
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        notificationStatusLogging()
        Firebase.messaging.subscribeToTopic("app_allusers")
        Firebase.messaging.subscribeToTopic("app_android")
        setUpOneTrust()

        val sharedPreferencePref = getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE)
        val listener = FirebaseAuth.AuthStateListener { auth ->
            if (auth.currentUser != null) {
                val uid = viewModel.firebaseAuthenticator.findUid()
                if (uid != null) {
                    // Compares the uid stored under "start_up_flow" with the current one; for
                    // example, stored "a" and current "b" removes both done flags and stores "b".
                    // The empty default means a first sign-in also takes this branch.
                    val startUpFlowID = sharedPreferencePref.getString("start_up_flow", "") ?: ""
                    if (startUpFlowID != uid) {
                        sharedPreferencePref.edit {
                            remove("notification_startup_done")
                            remove("interest_startup_done")
                            putString("start_up_flow", uid)
                        }
                    }
                }
            } else {
                // Runs on sign-out, when currentUser is null.
                viewModel.eventAudiences.unSubscribeAll()
                viewModel.eventPodcast.unSubscribeAll()
            }
        }
        authStateListener = listener
        auth.addAuthStateListener(listener)

        viewModel.musicServiceConnection.setOnDisplayDialogDevMode(object : MusicServiceConnection.DevModeCallback {
            override fun onDisplayDialog(url: String, consentGiven: String) {
                // The callback may fire after the activity is destroyed; the check keeps the
                // dialog from being shown on a dead activity.
                if (!isDestroyed)
                    showLinkTextDialog(this@MainActivity, url, consentGiven)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only on the first one.
        viewModel.checkForRefreshSettingsFeed()
    }

    override fun onDestroy() {
        authStateListener?.let { auth.removeAuthStateListener(it) }
        authStateListener = null
        super.onDestroy()
    }

    /**
     * Stores the last seen notification-enabled state and logs "authorized" or "denied" on the
     * first run and again whenever the state differs. For example, stored true and now false
     * writes false and logs "denied".
     */
    private fun notificationStatusLogging(){
        val sharedPreference =  getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
        val logger = viewModel.iLogger
        val notificationManager = NotificationManagerCompat.from(this)
        val currentStatus = areNotificationsEnabled(notificationManager)
        if(!sharedPreference.contains("NotificationStatusChangedForLogging")){
            sharedPreference.edit {
                putBoolean("NotificationStatusChangedForLogging",currentStatus)
            }
            if (currentStatus){
                logger.event(NotificationStatusChangedEvent(status = "authorized"))
            }else{
                logger.event(NotificationStatusChangedEvent(status = "denied"))

            }
        }else{
            // The false default is never reached, because contains() was checked above.
            val previousStatus = sharedPreference.getBoolean("NotificationStatusChangedForLogging",false)
            if(previousStatus != currentStatus){
                sharedPreference.edit {
                    putBoolean("NotificationStatusChangedForLogging",currentStatus)
                }
                if (currentStatus){
                    logger.event(NotificationStatusChangedEvent(status = "authorized"))
                }else{
                    logger.event(NotificationStatusChangedEvent(status = "denied"))

                }
            }
        }
    }
    private fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    private fun setUpOneTrust() {
        viewModel.oneTrustRepository.startSdk(AppConstants.ONE_TRUST_APP_ID)
    }

    /**
     * Navigation happens only if the primary navigation fragment is MainAppFragment. The popup
     * opens whenever px-url is non-blank, once.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.login_register_fragment_container)
        // Only the primary navigation fragment of the container's child manager is considered.
        val main = fragment?.childFragmentManager?.primaryNavigationFragment

        // Each extra may be null; the null cases are left to navigate or openWebViewPopup.
        val uri = intent?.getStringExtra("px-url")
        val title = intent?.getStringExtra("px-title")
        val type = intent?.getStringExtra("px-type")
        val id = intent?.getStringExtra("px-id")
        if (main is MainAppFragment) {
            // navigate opens the popup itself
            main.navigate(id, type, uri, title)
        } else {
            openWebViewPopup(uri, title)
        }
    }

    fun navigateToPodcast(id: String, title: String?) {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.login_register_fragment_container)
        // If MainAppFragment is not the primary fragment, the request is dropped.
        val main = fragment?.childFragmentManager?.primaryNavigationFragment
        if (main is MainAppFragment) {
            main.navigate(id, "podcast", null, title)
        }
    }

    fun openWebViewPopup(url: String?, title: String?) {
        if (!url.isNullOrBlank()) {
            try {
                // show() can throw, for example after the activity state is saved; any exception
                // ends the call without showing anything.
                WebViewNotificationPopup.newInstance(url, title).show(supportFragmentManager, "FFF")
            } catch (e: Exception) {
                return
            }
        }
    }

    /**
     * The logging work runs on a background coroutine, and the call returns super's result at
     * once, so the key keeps its normal handling. The volume logged is the one read in that
     * coroutine.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        CoroutineScope(Dispatchers.Default).launch{
            val audioManager =getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val logger = viewModel.iLogger
            val lastPlayedElement = viewModel.lastPlayedElement
            // Nothing is logged unless schedule data exists, the last played item is a radio
            // channel with a show in the map, and playback is STATE_PLAYING.
            val map = viewModel.scheduleData.value ?: return@launch
            if (lastPlayedElement is RadioPlayableMetadata) {
                val show = map[lastPlayedElement.channelId] ?: return@launch
                val currentState = viewModel.musicServiceConnection.playbackState.value?.state
                if (currentState == PlaybackStateCompat.STATE_PLAYING) {
                    // Posting moves the latestRunnable check to the main thread, which keeps it in
                    // step with the delayed Runnable.
                    handler.post {
                    // Presses toggle: the first schedules a log one second later, and a second
                    // press inside that second cancels it without scheduling. So presses at 0 s
                    // and 0.5 s log nothing, while a single press logs at 1 s. Any key code
                    // reaches here, but only the two volume keys produce an event.
                    if (latestRunnable == null) {
                        // Log the volume change once, one second after the key press
                        val runnable = Runnable {
                            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                                logger.event(
                                    VolumeUpEvent(
                                        volume = currentVolume,
                                        channel = BaseLoggingChannel(
                                            lastPlayedElement.channelId,
                                            lastPlayedElement.name,
                                            BaseLoggingShow(show.id, show.title)
                                        )
                                    )
                                )
                            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                                logger.event(
                                    VolumeDownEvent(
                                        volume = currentVolume,
                                        channel = BaseLoggingChannel(
                                            lastPlayedElement.channelId,
                                            lastPlayedElement.name,
                                            BaseLoggingShow(show.id, show.title)
                                        )
                                    )
                                )
                            }
                            // Clearing the field lets the next press schedule a new log.
                            latestRunnable = null
                        }
                        latestRunnable = runnable
                        handler.postDelayed(runnable, 1000)
                    } else {
                        latestRunnable?.let {
                            handler.removeCallbacks(it)
                        }
                        latestRunnable = null
                    }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
