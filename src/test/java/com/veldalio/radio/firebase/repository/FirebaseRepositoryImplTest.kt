/*
 * Checks that FirebaseRepository writes a user's profile and podcast progress and reads them back.
 * Each test signs up a new user through Firebase Auth and writes through the repository resolved
 * from Koin. It then reads through await, which keeps the main looper turning while the suspending
 * read runs on IO. tearDown signs out and stops Koin, so the next test starts with no user and no
 * graph.
 */
package com.veldalio.radio.firebase.repository

import android.os.Looper
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.firebase.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseRepositoryImplTest {

    /**
     * Lazy, so the Koin lookup happens the first time a test uses it rather than when the test
     * class is built.
     */
    private val repository by lazy { GlobalContext.get().get<FirebaseRepository>() }

    @After
    fun tearDown() {
        Firebase.auth.signOut()
        stopKoin()
    }

    /** Runs [block] off the main thread while the main looper delivers the database's answers. */
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Idling the main looper every 10 ms lets the database's callbacks run. Blocking on the
        // result from this thread would hold up those callbacks, and the read would never finish.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job has completed by this point, so runBlocking only unwraps its value or rethrows
        // its failure.
        return runBlocking { result.await() }
    }

    private fun signUp(email: String) {
        Firebase.auth.createUserWithEmailAndPassword(email, "secret1")
        // One idle lets the sign-up task finish on the main looper, so currentUser is set before
        // the tests read it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileWrittenAtSignUpIsReadBack() {
        signUp("profile@example.no")
        val profile = Profile(birthDate = "01.02.1990", email = "profile@example.no", firstName = "Kari",
            gender = "female", lastName = "Nordmann", phone = "99887766", postCode = "0150")

        repository.writeToUserProfile(profile, Firebase.auth.currentUser!!)

        assertEquals(profile, await { repository.getUserProfileOnce() })
    }

    @Test
    fun podcastProgressIsSavedReadBackAndCleared() {
        signUp("progress@example.no")

        // 61,000 is saved for episode 42 and must come back as the same progress value.
        repository.writeToUserPodcastStoppedAt(61_000, 42)
        assertEquals(61_000, await { repository.getUserPodcastEpisodeTime(42) }?.progress)

        // Writing null for the same episode removes its entry, so the next read returns null.
        repository.writeToUserPodcastStoppedAt(null, 42)
        assertNull(await { repository.getUserPodcastEpisodeTime(42) })
    }
}
