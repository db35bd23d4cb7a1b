package com.veldalio.radio.app.startup_flow

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.stubs.api.ApiServer
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as a user does (against the API server's replacement) and reads where the outer
 * navigation graph stands; accounts live in the auth stand-in, signed out unless asked.
 */
object StartupTestHost {

    fun start(signedInAs: String? = null, password: String = "secret1", seenFirstTime: Boolean = false): MainActivity {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        if (signedInAs != null) {
            auth.createUserWithEmailAndPassword(signedInAs, password)
            if (seenFirstTime) prefs().edit().putBoolean("flag_first_time", true).commit()
        }
        return AppHost.start(ApiServer.start())
    }

    fun stop() {
        AppHost.stop()
        ApiServer.stop()
    }

    /** An account that exists in the auth stand-in while nobody is signed in. */
    fun account(email: String, password: String = "secret1") {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        FirebaseAuth.getInstance().signOut()
    }

    fun prefs() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)

    fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment).navController

    /** Runs the looper until the graph stands at [destination], for up to a minute of real time (the data loads on other threads). */
    fun reach(activity: MainActivity, destination: Int): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            if (nav(activity).currentDestination?.id == destination) return true
            AppHost.run(100)
        }
        println("stuck at ${nav(activity).currentDestination?.label}: ${AppHost.screen(activity)}")
        return false
    }

    fun click(activity: MainActivity, id: Int) {
        AppHost.runUntil(5_000) { activity.findViewById<View>(id) != null }
        activity.findViewById<View>(id)!!.performClick()
        AppHost.run(500)
    }

    fun field(activity: MainActivity, id: Int): TextInputLayout = activity.findViewById<TextInputLayout>(id)!!

    /** The value stored at [path] in the database stand-in. */
    fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        AppHost.run(200)
        return value
    }

    /** The dialog on screen, as the app's MaterialAlertDialogBuilder makes it. */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun type(activity: MainActivity, id: Int, text: String) {
        field(activity, id).editText!!.setText(text)
    }
}
