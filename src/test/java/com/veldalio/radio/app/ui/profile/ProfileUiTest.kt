/*
 * Exercises the profile screens: the menu, sound quality, password reset, notification and ad
 * settings, and the postcode lookup. Some tests build ProfilePreferenceViewModel over fake
 * repositories that record postcode lookups and answer storage usage and developer mode. Others
 * take view models from Koin, use the local API server and the Firebase auth and database
 * available under test, and read written values back with readDatabase. Every screen is shown
 * through ProfileTestHost, and each test ends by stopping AppHost and the API server.
 */
package com.veldalio.radio.app.ui.profile

import android.app.Application
import android.content.Context
import androidx.compose.material.Text
import androidx.lifecycle.MutableLiveData
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.PostalCode
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.StreamType
import com.veldalio.radio.player.findStreamFromSettings
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileUiTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Passed to every screen and view model below, so values a test puts here and values the
     * screens write are in one file.
     */
    private val prefs = app.getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
    /**
     * Filled by the fake getPostalCode, so a test can prove no lookup happened.
     */
    private val postCodeLookups = mutableListOf<String>()
    /**
     * channelId 1 matches the channel_1 preference the notification test writes.
     */
    private val channel = Channel(
        channelId = 1, name = "Kanal", normalStream = "", highStream = "", primaryLogo = "", secondaryLogo = "",
        secondarySquareLogo = "", appOnBoardingImage = "", mainColor = "#D60000", policy = "", jsonString = "",
        stationId = "", stationType = "", nielsenChannelId = ""
    )

    @Before
    fun setUp() {
        // Set up before any show, so ProfileTestHost's guarded setup finds WorkManager ready and
        // skips its own.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        // The API server is stopped here too, since some tests start it through the system
        // property.
        AppHost.stop()
        ApiServer.stop()
    }

    /** The view model of the profile screens over a postcode register that knows 0150 (OSLO). */
    @Suppress("UNCHECKED_CAST")
    private fun profileViewModel(developer: Boolean = false) = ProfilePreferenceViewModel(
        prefs, app,
        fake<ApiRepository> { name, args ->
            if (name != "getPostalCode") null
            else (args[0] as String).let { code ->
                postCodeLookups += code
                // Any other code gets an empty list, the answer for a code the register does not
                // know.
                ResultWrapper.Success(if (code == "0150") listOf(PostalCode(code, "OSLO")) else emptyList())
            }
        },
        fake<AppRepository> { name, _ -> if (name == "podcastStorageUsage") MutableLiveData("12 MB") else null },
        fake<FirebaseRepository> { name, args -> if (name == "getDeveloperMode") (args[0] as (Boolean) -> Unit)(developer); null }
    )

    /**
     * Taken from Koin, so the screens get the app's shared main view model rather than a separate
     * one.
     */
    private fun mainAppViewModel(): MainAppViewModel = GlobalContext.get().get()

    /** Signs a new user up with the auth stand-in; returns the uid. */
    private fun signUp(): String {
        // nanoTime makes each address unique, so a sign-up never collides with an account made
        // earlier in the same run.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kari${System.nanoTime()}@example.com", "hemmelig1")
        // Idling lets the sign-up task finish, so currentUser is set when read below.
        ProfileTestHost.idle()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    private fun readDatabase(path: String): Any? {
        var value: Any? = null
        // The listener fires once; the idle below delivers it, and null comes back if nothing
        // arrived.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        ProfileTestHost.idle()
        return value
    }

    private fun showMenu(viewModel: ProfilePreferenceViewModel, privacy: () -> Unit = {}, clear: () -> Unit = {}): androidx.activity.ComponentActivity {
        val mainAppViewModel = mainAppViewModel()
        return ProfileTestHost.show {
            val nav = rememberNavController()
            // A second route with a marker text lets a test see navigation leave the menu.
            NavHost(nav, startDestination = "profileScreen") {
                composable("profileScreen") {
                    // Only the privacy and clear callbacks come from the caller; the other lambdas
                    // do nothing here.
                    ProfileScreen(
                        channel.mainColor, channel.channelId, Profile(firstName = "Kari", lastName = "Nordmann"), prefs,
                        nav, viewModel, mainAppViewModel, {}, {}, privacy, {}, {}, clear
                    )
                }
                composable("notificationScreen") { Text("notification route") }
            }
        }
    }

    @Test
    fun profileMenuShowsTheSettingsAndLeadsToThem() {
        var privacyOpened = false
        var cleared = false
        val activity = showMenu(profileViewModel(), { privacyOpened = true }, { cleared = true })
        val shown = ProfileTestHost.texts(activity)
        listOf("Kari Nordmann", "Varsler", "Annonsepreferanser", "Lydkvalitet mobil", "Lydkvalitet wifi", "Personvern",
            "Samtykke", "Lisenser", "Kontakt oss", "Slett nedlastede podkaster", "12 MB").forEach {
            assertTrue("$it in $shown", it in shown)
        }
        ProfileTestHost.tap(activity, "Personvern")
        ProfileTestHost.tap(activity, "Slett nedlastede podkaster")
        assertTrue(privacyOpened && cleared)
        // This tap navigates inside the NavHost, which the marker text of notificationScreen
        // proves.
        ProfileTestHost.tap(activity, "Varsler")
        assertTrue("notification route" in ProfileTestHost.texts(activity))
    }

    @Test
    fun crashActionShowsOnlyInDeveloperMode() {
        // The crash entry depends only on what the fake Firebase reports for developer mode.
        assertFalse("Utvikler: krasj appen" in ProfileTestHost.texts(showMenu(profileViewModel(developer = false))))
        assertTrue("Utvikler: krasj appen" in ProfileTestHost.texts(showMenu(profileViewModel(developer = true))))
    }

    @Test
    fun myProfilePlaceIsLookedUpFromThePostCode() {
        System.setProperty(AppHost.API_URL_PROPERTY, ApiServer.start())
        val viewModel: ProfilePreferenceViewModel = GlobalContext.get().get()
        // Uses the Koin view model against the server, whose register resolves 0150.
        viewModel.updateLocation("0150")
        assertTrue(AppHost.runUntil(10_000) { viewModel.location.value == "OSLO" })
    }

    @Test
    fun postCodesThatAreNotFourDigitsAreNotLookedUp() {
        val viewModel = profileViewModel()
        // A three-digit code: location stays the empty string and the fake register is never
        // called.
        viewModel.updateLocation("015")
        ProfileTestHost.idle()
        assertEquals("", viewModel.location.value)
        assertTrue(postCodeLookups.isEmpty())
    }

    @Test
    fun chosenMobileQualityIsTheStreamThePlayerPlaysOnMobile() {
        val viewModel = profileViewModel()
        val activity = ProfileTestHost.show {
            // The screen writes the choice under SOUND_QUALITY_MOBILE.
            // findStreamFromSettings(true) reads the mobile choice, false the wifi one, which
            // stays NORMAL.
            SoundQualityScreen(SOUND_QUALITY_MOBILE, prefs, channel, "Lydkvalitet mobil", rememberNavController(), viewModel)
        }
        ProfileTestHost.tap(activity, "Høy")
        assertEquals(StreamType.HIGH, findStreamFromSettings(true, prefs))
        assertEquals(StreamType.NORMAL, findStreamFromSettings(false, prefs))
    }

    @Test
    fun changePasswordAsksBeforeSendingTheResetMail() {
        signUp()
        val activity = ProfileTestHost.show { EditPasswordScreen("Endre passord", channel, rememberNavController()) }
        ProfileTestHost.tap(activity, "Send e-post")
        // The tap only opens a confirmation dialog; nothing is sent before the user confirms.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun leavingNotificationSettingsSavesTheChannelsAndTheSurveyChoice() {
        val uid = signUp()
        // Channel 1 on and channel 2 off, so only "1" should be saved; question_preference is
        // saved as enablePoll.
        prefs.edit().putBoolean("channel_1", true).putBoolean("channel_2", false)
            .putBoolean("question_preference", true).apply()
        val confirmUserStepsViewModel: ConfirmUserStepsViewModel = GlobalContext.get().get()
        val mainAppViewModel = mainAppViewModel()
        val sites = listOf(SettingsDatabase(1, "https://example.com/1", 0), SettingsDatabase(2, "https://example.com/2", 1))
        val activity = ProfileTestHost.show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "profileScreen") {
                composable("profileScreen") { Text("menu") }
                composable("notificationScreen") {
                    NotificationScreenDestination(
                        confirmUserStepsViewModel, channel, sites, prefs, nav, listOf(channel, channel.copy(channelId = 2)), mainAppViewModel
                    )(this, it)
                }
            }
            // Navigates once after the first composition, so the settings screen sits above the
            // menu and back returns to it.
            LaunchedEffect(Unit) { nav.navigate("notificationScreen") }
        }
        // Leaving with the back button is what saves; the reads below would find nothing if saving
        // happened only elsewhere.
        ProfileTestHost.tap(activity, "back button")
        // The database holds these as strings, so the comparison is with "1", not a number.
        assertEquals("1", readDatabase("users/$uid/channels"))
        assertEquals("true", readDatabase("users/$uid/enablePoll"))
        assertTrue("menu" in ProfileTestHost.texts(activity))
    }

    @Test
    fun adPreferencesFromTheServerAreSavedForTheUserOnLeaving() {
        System.setProperty(AppHost.API_URL_PROPERTY, ApiServer.start())
        val uid = signUp()
        val viewModel: ConfirmUserStepsViewModel = GlobalContext.get().get()
        // The ad screen is drawn from the loaded categories, so they must have arrived from the
        // server first.
        assertTrue(AppHost.runUntil(10_000) { !viewModel.adCategoriesFromServer.value.isNullOrEmpty() })
        val mainAppViewModel = mainAppViewModel()
        val activity = ProfileTestHost.show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "profileScreen") {
                composable("profileScreen") { Text("menu") }
                composable("adScreen") {
                    ProfileNavAdScreen(viewModel, channel, nav, viewModel.adCategoriesFromServer.value!!, mainAppViewModel)(this, it)
                }
            }
            LaunchedEffect(Unit) { nav.navigate("adScreen") }
        }
        ProfileTestHost.tap(activity, "Rock")
        ProfileTestHost.tap(activity, "back button")
        // The saved preference is compared as the exact string written for this user after
        // choosing the one category.
        assertEquals("102", readDatabase("users/$uid/adPreferences"))
    }

    @Test
    fun openSourceLicencesPageShipsWithTheApp() {
        // Read from the app's own assets, so the page must be packaged with the app rather than
        // fetched.
        val page = app.assets.open("open_source_licenses.html").bufferedReader().readText()
        assertTrue("androidx.navigation:navigation-compose" in page)
    }
}
