/*
 * Reaches the registration screen by entering an unknown email on the username step. It then
 * checks a full registration, every validation message and the privacy link. A completed form is
 * expected to create the auth account, write the profile under users/<uid>/profile and move on to
 * the confirm-user steps. The privacy test gives the package manager shadow an installed
 * com.android.chrome package before opening the form. It then searches the latest dialog's view
 * tree for a WebView.
 */
package com.veldalio.radio.app.startup_flow.login.register

import android.content.pm.PackageInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.dialog
import com.veldalio.radio.app.startup_flow.StartupTestHost.field
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import com.veldalio.radio.app.startup_flow.StartupTestHost.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RegisterUserFragmentTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    /**
     * The email must have no account. Otherwise the flow goes to the password step and reaching
     * registerUserFragment fails.
     */
    private fun openRegister(email: String): MainActivity {
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        click(activity, R.id.register_btn)
        type(activity, R.id.username_layout, email)
        click(activity, R.id.login_btn)
        assertTrue(reach(activity, R.id.registerUserFragment))
        return activity
    }

    /**
     * Returns null when the field shows no error, and otherwise the error as a String for plain
     * comparisons.
     */
    private fun error(activity: MainActivity, id: Int) = field(activity, id).error?.toString()

    @Test
    fun filledFormCreatesTheAccountWritesTheProfileAndGoesOnToTheOnboarding() {
        val activity = openRegister("new.user@example.no")
        type(activity, R.id.firstname_layout, "Kari")
        type(activity, R.id.lastname_layout, "Nordmann")
        type(activity, R.id.gender_layout, "Kvinne")
        type(activity, R.id.date_of_birth_layout, "01.01.2000")
        type(activity, R.id.post_code_layout, "0150")
        // Post code 0150 is expected to fill location with OSLO through a lookup, so the wait
        // comes before the remaining fields.
        assertTrue(AppHost.runUntil(10_000) { field(activity, R.id.location_layout).editText!!.text.toString() == "OSLO" })
        type(activity, R.id.phone_number_layout, "12345678")
        type(activity, R.id.password_layout, "secret1")
        type(activity, R.id.repeat_password_layout, "secret1")
        // The privacy consent box. With it unchecked, the form shows the privacy error instead of
        // finishing.
        activity.findViewById<CheckBox>(R.id.check_box)!!.isChecked = true

        click(activity, R.id.finish_btn)
        assertTrue(reach(activity, R.id.confirmUserStepsFragment))
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("new.user@example.no", user.email)
        // The profile is read back as a map, and the cast fails if nothing was written at that
        // path.
        val profile = StartupTestHost.read("users/${user.uid}/profile") as Map<*, *>
        assertEquals("Kari", profile["firstName"])
        assertEquals("0150", profile["postCode"])
        assertEquals("12345678", profile["phone"])
    }

    @Test
    fun everyCheckShowsItsMessage() {
        val activity = openRegister("checks@example.no")
        // One click on the empty form sets all seven required-field errors at once, plus the
        // privacy message.
        click(activity, R.id.finish_btn)
        for (id in listOf(R.id.firstname_layout, R.id.lastname_layout, R.id.gender_layout, R.id.post_code_layout,
                R.id.date_of_birth_layout, R.id.password_layout, R.id.repeat_password_layout)) {
            assertEquals("Påkrevd", error(activity, id))
        }
        assertEquals("Du må godta personvernerklæringen", activity.findViewById<TextView>(R.id.error_msg_text)!!.text.toString())

        // The year is the current calendar year minus 5, so the entered age is always about five
        // and below the 13+ limit.
        type(activity, R.id.date_of_birth_layout, "01.01.${Calendar.getInstance().get(Calendar.YEAR) - 5}")
        type(activity, R.id.post_code_layout, "9999")
        type(activity, R.id.phone_number_layout, "123")
        // "abc" and "abd" differ, so the mismatch message shows on password_layout ahead of the
        // length rule.
        type(activity, R.id.password_layout, "abc")
        type(activity, R.id.repeat_password_layout, "abd")
        // Gives the post-code check time to answer before the next click.
        AppHost.run(1000)
        click(activity, R.id.finish_btn)
        assertEquals("Du må være 13+", error(activity, R.id.date_of_birth_layout))
        assertEquals("Ugyldig nummer", error(activity, R.id.post_code_layout))
        assertEquals("telefonnummeret er ikke riktig lengde", error(activity, R.id.phone_number_layout))
        assertEquals("passordene er ulike", error(activity, R.id.password_layout))

        // With both fields "abc", the passwords match and the 3-character password now fails the
        // 6-character minimum.
        type(activity, R.id.repeat_password_layout, "abc")
        click(activity, R.id.finish_btn)
        assertEquals("passordet må være minst 6 tegn", error(activity, R.id.password_layout))
        // No navigation happens while any check fails.
        assertEquals(R.id.registerUserFragment, StartupTestHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun privacyLinkOpensThePolicyInAWebView() {
        val chrome = PackageInfo().apply { packageName = "com.android.chrome" }
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager).installPackage(chrome)
        val activity = openRegister("privacy@example.no")
        AppHost.run(1000)
        click(activity, R.id.privacy_text_link)
        assertTrue(findWebView(dialog().window!!.decorView) != null)
    }

    /**
     * A depth-first search. It returns the view if it is a WebView, otherwise the first match
     * among a ViewGroup's children in index order, else null.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
