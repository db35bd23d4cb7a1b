package com.veldalio.radio.app.main.player

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.common.MusicServiceUtils
import org.junit.Assert.assertTrue

/** The players as the main app shows them (the mini player, the big one inside it) and the connection that drives them. */
object PlayerTestHost {

    val connection get() = MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext())

    fun player(activity: MainActivity): View =
        MainAppTestHost.mainApp(activity)!!.childFragmentManager.findFragmentById(R.id.player_fragment)!!.requireView()

    fun bigPlayer(activity: MainActivity) =
        MainAppTestHost.mainApp(activity)!!.childFragmentManager.findFragmentById(R.id.player_fragment)!!
            .childFragmentManager.findFragmentById(R.id.big_music_player)

    /** Runs the app until [condition] holds; else fails with what the player shows. */
    fun waitFor(activity: MainActivity, millis: Long, condition: () -> Boolean) = AppHost.runUntil(millis, condition).let {
        assertTrue("state=${connection.playbackState.value} playing=${connection.nowPlaying.value?.description} " +
            "big=${bigPlayer(activity)} texts=${AppHost.screen(activity)}", it)
    }

    fun state() = connection.playbackState.value?.state

    fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()
}
