/*
 * Opens the edit-profile form the way the app does. It checks that saving a complete profile
 * writes it to the database, and that saving an incomplete form shows the expected field errors.
 * openForm selects the profile tab, navigates with the generated direction and casts the current
 * tab to EditProfileFragment. The field, view and fill extensions look up views inside that
 * fragment's own view. The save test reads the stored first name back through a single-value
 * listener that fires only when the looper runs.
 */
package com.veldalio.radio.app.main.profile.edit

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.main.profile.ProfileFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldalio.radio.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    /** The form as the app opens it: the profile tab, then action_profile_to_editProfileFragment (a signed-in user). */
    private fun openForm(): Pair<MainActivity, EditProfileFragment> {
        val activity = MainAppTestHost.start()
        // Setting selectedItemId triggers the bottom menu's selection the way a tap would. The run
        // that follows lets the tab switch settle before navigating.
        activity.findViewById<BottomNavigationView>(R.id.bottomMenu)!!.selectedItemId = R.id.profile
        AppHost.run(1_000)
        // The action starts from the profile destination, so navigate throws if the tab switch
        // above has not landed there.
        MainAppTestHost.tabs(activity).navController.navigate(ProfileFragmentDirections.actionProfileToEditProfileFragment())
        AppHost.run(1_000)
        // The cast throws ClassCastException if navigation did not end on the edit form.
        return activity to MainAppTestHost.currentTab(activity) as EditProfileFragment
    }

    /**
     * The !! makes a wrong id fail at once instead of returning null.
     */
    private fun EditProfileFragment.field(id: Int): TextInputLayout = requireView().findViewById(id)!!

    private fun EditProfileFragment.view(id: Int): android.view.View = requireView().findViewById(id)!!

    private fun EditProfileFragment.fill(id: Int, text: String) = field(id).editText!!.setText(text)

    @Test
    fun savingTheEditedProfileWritesItForTheUser() {
        val (activity, form) = openForm()
        // The !! fails unless a user is signed in. The uid names the database path read at the
        // end.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        form.fill(R.id.firstname_layout, "Kari")
        form.fill(R.id.lastname_layout, "Nordmann")
        (form.view(R.id.gender_dropdown) as AutoCompleteTextView).setText("Kvinne", false)
        form.fill(R.id.date_of_birth_layout, "01.01.1990")
        form.fill(R.id.post_code_layout, "0150")
        // Post code 0150 is expected to fill location with OSLO after a lookup. runUntil returns
        // false if that does not happen within 10_000.
        assertTrue(AppHost.runUntil(10_000) { form.field(R.id.location_layout).editText!!.text.toString() == "OSLO" })

        form.view(R.id.save_profile_btn).performClick()
        AppHost.run(500)
        // A successful save is expected to navigate back to the profile destination.
        assertEquals(R.id.profile, MainAppTestHost.tabs(activity).navController.currentDestination?.id)

        var saved: Any? = null
        FirebaseDatabase.getInstance().getReference("users/$uid/profile/firstName")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { saved = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        // The listener fires on the looper, so this run must come before saved is read. If
        // onCancelled fires instead, saved stays null and the assertion fails.
        AppHost.run(200)
        assertEquals("Kari", saved)
    }

    @Test
    fun saveMarksEveryMissingOrWrongField() {
        val (_, form) = openForm()
        // Phone 1234 is too short for the phone rule, and post code 9999 is expected to be
        // unknown.
        form.fill(R.id.phone_number_layout, "1234")
        form.fill(R.id.post_code_layout, "9999")
        // The wait lets the post-code check answer before save, so its error is in place when the
        // fields are checked.
        AppHost.run(2000)
        form.view(R.id.save_profile_btn).performClick()
        AppHost.run(200)
        // The four untouched required fields each show "Påkrevd." with its trailing period.
        listOf(R.id.firstname_layout, R.id.lastname_layout, R.id.gender_layout, R.id.date_of_birth_layout).forEach {
            assertEquals("Påkrevd.", form.field(it).error)
        }
        assertEquals("Dette post nummeret finnes ikke", form.field(R.id.post_code_layout).error)
        assertEquals("telefonnummeret er ikke riktig lengde", form.field(R.id.phone_number_layout).error)
    }
}
