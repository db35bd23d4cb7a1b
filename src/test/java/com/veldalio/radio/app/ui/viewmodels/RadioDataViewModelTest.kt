/*
 * Checks that RadioDataViewModel takes, for a channel, the schedule entry flagged current rather
 * than one chosen by its place in the list. The test writes three entries under the channel's
 * schedule path in the Firebase database. It then builds the view model with a dependency resolved
 * from Koin, lets the host run so the database's answer arrives, and reads that channel's entry
 * from scheduleData.
 */
package com.veldalio.radio.app.ui.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioDataViewModelTest {

    /**
     * stop runs after every test, pass or fail, to undo the start call made inside the test body.
     */
    @After
    fun tearDown() = MainAppTestHost.stop()

    /** A channel's programme is the one its schedule marks current, wherever it stands in the list. */
    @Test
    fun theMarkedProgrammeIsTheChannelsCurrentOne() {
        MainAppTestHost.start()
        // The flagged entry sits at key "1", between two unflagged ones, so taking the first or
        // the last entry would give the wrong title.
        FirebaseDatabase.getInstance().getReference("schedule/channel_6/current").setValue(mapOf(
            "0" to FirebaseScheduleData().apply { title = "Før" },
            "1" to FirebaseScheduleData().apply { title = "Nå"; current = true },
            "2" to FirebaseScheduleData().apply { title = "Etter" }
        ))
        val model = RadioDataViewModel(ApplicationProvider.getApplicationContext<Application>(), GlobalContext.get().get())
        AppHost.run(500)
        // The entry at 6 matches channel_6 in the path written above.
        assertEquals("Nå", model.scheduleData.value!![6]!!.title)
    }
}
