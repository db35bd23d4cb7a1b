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
import com.veldalio.radio.app.R
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @After
    fun tearDown() {
        AppHost.stop()
        ApiServer.stop()
    }

    /** The form inside the app's outer NavHost (so saving can go back), with a signed-up user. */
    private fun openForm(): Pair<MainActivity, EditProfileFragment> {
        val activity = AppHost.start(ApiServer.start())
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kari${System.nanoTime()}@example.com", "hemmelig1")
        val fragment = EditProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.login_register_fragment_container, fragment).commitNow()
        AppHost.run(500)
        return activity to fragment
    }

    private fun EditProfileFragment.field(id: Int): TextInputLayout = requireView().findViewById(id)!!

    private fun EditProfileFragment.view(id: Int): android.view.View = requireView().findViewById(id)!!

    private fun EditProfileFragment.fill(id: Int, text: String) = field(id).editText!!.setText(text)

    @Test
    fun saveMarksEveryMissingOrWrongField() {
        val (_, form) = openForm()
        form.fill(R.id.phone_number_layout, "1234")
        form.fill(R.id.post_code_layout, "9999")
        AppHost.run(2000)
        form.view(R.id.save_profile_btn).performClick()
        AppHost.run(200)
        listOf(R.id.firstname_layout, R.id.lastname_layout, R.id.gender_layout, R.id.date_of_birth_layout).forEach {
            assertEquals("Påkrevd.", form.field(it).error)
        }
        assertEquals("Dette post nummeret finnes ikke", form.field(R.id.post_code_layout).error)
        assertEquals("telefonnummeret er ikke riktig lengde", form.field(R.id.phone_number_layout).error)
    }
}
