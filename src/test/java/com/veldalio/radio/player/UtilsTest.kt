/*
 * Checks two stream helpers of the player package. findStreamFromSettings picks the stream type
 * from one of two sound-quality preferences according to its boolean argument.
 * produceStreamUrlWithQueryParams rewrites a stream URL with its query parameters. The URL tests
 * compare a call with both flags false and no consent against one with both flags true, reading
 * the parameters back through Uri. Koin supplies the consent repository and the authenticator, and
 * tearDown stops it after each test.
 */
package com.veldalio.radio.player

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the stream URL: which stream the sound-quality setting picks and which query
 * parameters go on it.
 */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A preferences file of its own, so the quality keys written here stay apart from the app's
     * other preferences.
     */
    private val prefs = context.getSharedPreferences("player-test", Context.MODE_PRIVATE)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun soundQualityFollowsTheNetworkInUse() {
        prefs.edit().putString("sound_quality_mobile", "high").putString("sound_quality_wifi", "normal").apply()

        // With true the mobile key, set to high, decides; with false the wifi key, set to normal,
        // decides.
        assertEquals(StreamType.HIGH, findStreamFromSettings(true, prefs))
        assertEquals(StreamType.NORMAL, findStreamFromSettings(false, prefs))
    }

    @Test
    fun streamUrlKeepsItsOwnParametersOnceAndGatesProfileOnConsent() {
        val koin = GlobalContext.get()
        val url = produceStreamUrlWithQueryParams(
            "http://127.0.0.1/live.mp3?args=old&token=abc", prefs, koin.get<OneTrustRepository>(),
            Profile(gender = "Kvinne", postCode = "0150"), listOf("a", "b"), context, "ad-1", false,
            koin.get<FirebaseAuthenticator>(), false
        )!!
        val uri = Uri.parse(url)

        // The incoming args=old is replaced, not added to, so exactly one args value remains; the
        // token parameter passes through unchanged.
        assertEquals(listOf("app_02"), uri.getQueryParameters("args"))
        assertEquals(listOf("abc"), uri.getQueryParameters("token"))
        // The id passed in as an argument comes out as listenerid.
        assertEquals("ad-1", uri.getQueryParameter("listenerid"))
        // Without consent to group C0004 the profile stays off the URL.
        assertEquals(null, uri.getQueryParameter("aw_0_1st.gender"))
        assertEquals(null, uri.getQueryParameter("aw_0_1st.postcode"))
    }

    @Test
    fun automotiveSendsTheProfileWithoutConsent() {
        val koin = GlobalContext.get()
        val uri = Uri.parse(produceStreamUrlWithQueryParams(
            "http://127.0.0.1/live.mp3", prefs, koin.get<OneTrustRepository>(),
            Profile(gender = "Kvinne", postCode = "0150"), listOf("a", "b"), context, "ad-1", true,
            koin.get<FirebaseAuthenticator>(), true
        ))

        // The same helper called with both flags true gives a different args value and, with no
        // consent stored, still adds the profile.
        assertEquals("app_03", uri.getQueryParameter("args"))
        // The profile's Kvinne is sent as female.
        assertEquals("female", uri.getQueryParameter("aw_0_1st.gender"))
        // The audience list is written as a JSON array of strings.
        assertEquals("[\"a\",\"b\"]", uri.getQueryParameter("aw_0_1st.audience"))
        assertEquals("1", uri.getQueryParameter("aw_0_1st.lmt"))
    }
}
