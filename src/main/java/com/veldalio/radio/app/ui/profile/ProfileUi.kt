/*
 * Builds the profile tab's Compose screens: the menu, the sound quality chooser, web pages for
 * privacy and licences, the password reset page and the contact mail intent. ProfileScreen turns
 * view model LiveData into state and turns each tap into either a navigation route or a caller's
 * callback. The two sound quality routes each carry one of the key constants and an encoded title.
 * SoundQualityScreen uses that key to choose which LiveData marks the current row and which key
 * each tap hands to SoundQualityValueSaver. The soundQualities map links stored values to labels
 * for the menu's status text and the chooser's rows.
 */
package com.veldalio.radio.app.ui.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.login.alert_dialog.AlertDialogUtilForLogin
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBar
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.network.model.Channel
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel

/**
 * These are the preference keys for the two sound quality settings. ProfileScreen puts them in the
 * soundQuality route, and SoundQualityScreen compares its key with SOUND_QUALITY_WIFI, treating
 * any other key as mobile.
 */
const val SOUND_QUALITY_MOBILE = "sound_quality_mobile"
const val SOUND_QUALITY_WIFI = "sound_quality_wifi"

/** The values the player reads for the sound quality keys, with the label shown for each. */
val soundQualities = linkedMapOf("normal" to "Normal", "high" to "Høy")

/** The profile menu: the top card leads to my profile, each row to a setting or an action. */
@Composable
fun ProfileScreen(
    mainColor: String,
    channelId: Int,
    profile: Profile,
    sharedPreferences: SharedPreferences,
    navController: NavHostController,
    viewModel: ProfilePreferenceViewModel,
    mainAppViewModel: MainAppViewModel,
    oTPublishersHeadlessSDKClick: () -> Unit,
    emailClick: () -> Unit,
    privacyClick: () -> Unit,
    topCardClick: () -> Unit,
    licensesClick: () -> Unit,
    onClearPodcastClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    val scrollToTop = mainAppViewModel.scrollToTop.observeAsState(false)
    val mobile by viewModel.soundQualityMobil.observeAsState()
    val wifi by viewModel.soundQualityWifi.observeAsState()
    val storage by viewModel.storageUsages.observeAsState()
    val isDeveloper by viewModel.isDeveloper.observeAsState(false)
    // Because remember is keyed on scrollState, the effect helper is built once per scroll state.
    // The LaunchedEffect below runs it on first composition and again whenever the scrollToTop
    // value changes, in either direction.
    val scrollEffect = remember(scrollState) { ProfileScrollToTopEffect(scrollToTop, scrollState, mainAppViewModel) }
    LaunchedEffect(scrollToTop.value) { scrollEffect.scrollToTop() }

    Scaffold(topBar = { AppBar(mainColor, "Profil", channelId) }) { padding ->
        Column(
            Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(scrollState)
        ) {
            ProfileRow("${profile.firstName} ${profile.lastName}", "Min profil", TopCardClickHandler(topCardClick))
            ProfileRow("Varsler") { navController.navigate("notificationScreen") }
            ProfileRow("Annonsepreferanser") { navController.navigate("adScreen") }
            // The status is the label for the stored value: "high" shows "Høy", and a null or
            // unknown value shows nothing.
            ProfileRow("Lydkvalitet mobil", soundQualities[mobile] ?: "") {
                // The title is URL-encoded so its space does not break the route segment.
                navController.navigate("soundQuality/$SOUND_QUALITY_MOBILE/${Uri.encode("Lydkvalitet mobil")}")
            }
            ProfileRow("Lydkvalitet wifi", soundQualities[wifi] ?: "") {
                navController.navigate("soundQuality/$SOUND_QUALITY_WIFI/${Uri.encode("Lydkvalitet wifi")}")
            }
            ProfileRow("Personvern", onClick = privacyClick)
            ProfileRow("Samtykke", onClick = oTPublishersHeadlessSDKClick)
            ProfileRow("Lisenser", onClick = licensesClick)
            ProfileRow("Kontakt oss", onClick = emailClick)
            // The status line is the storage usage text from the view model, and it stays empty
            // until that text has a value.
            ProfileDeleteRow("Slett nedlastede podkaster", storage ?: "", ClearPodcastClickHandler(onClearPodcastClick))
            // Comparing with true keeps the crash row hidden while the value is null or false.
            if (isDeveloper == true) {
                ProfileRow("Utvikler: krasj appen", onClick = DeveloperCrashAction)
            }
        }
    }
}

/**
 * A menu row with a bold title and a grey status text, each constrained against the other's
 * reference. clickable comes before padding, so the padding is part of the tap area. The Divider
 * is emitted as a sibling after the row, so it sits outside the tap area.
 */
@Composable
fun ProfileRow(title: String, status: String = "", onClick: () -> Unit) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        val (text, statusText) = createRefs()
        Text(
            title,
            Modifier.constrainAs(text, ProfileSelectionBoxStatusConstraints(statusText)),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        Text(status, Modifier.constrainAs(statusText, ProfileSelectionBoxTextConstraints(text)), color = Color.Gray)
    }
    Divider()
}

/**
 * Like ProfileRow, except that the title and storage text stack in a column constrained against a
 * trailing delete icon. The tap area and divider placement are the same.
 */
@Composable
fun ProfileDeleteRow(title: String, storage: String, onClick: () -> Unit) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        val (text, icon) = createRefs()
        Column(Modifier.constrainAs(text, ProfileDeleteRowIconConstraints(icon))) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
            Text(storage, color = Color.Gray)
        }
        Icon(Icons.Default.Delete, "delete", Modifier.constrainAs(icon, ProfileDeleteRowFillConstraints))
    }
    Divider()
}

/** Chooses the stream quality stored under [key]; the player reads it from the same preferences. */
@Composable
fun SoundQualityScreen(
    key: String?,
    sharedPreferences: SharedPreferences,
    channel: Channel,
    title: String?,
    navController: NavHostController,
    viewModel: ProfilePreferenceViewModel
) {
    // The LiveData is picked by key: SOUND_QUALITY_WIFI reads the wifi value, and any other key,
    // null included, reads the mobile value.
    val current by (if (key == SOUND_QUALITY_WIFI) viewModel.soundQualityWifi else viewModel.soundQualityMobil).observeAsState()
    Scaffold(topBar = {
        AppBarWithBackButton(channel.mainColor, title ?: "", channel.channelId, SoundQualityBackAction(navController))
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // soundQualities is a linked map, so the rows keep its insertion order: normal first,
            // then high. While current is null, no row is marked.
            soundQualities.forEach { (value, label) ->
                val chosen = current == value
                ConstraintLayout(
                    Modifier
                        .fillMaxWidth()
                        .clickable { key?.let { SoundQualityValueSaver(sharedPreferences, it)(value) } }
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                ) {
                    val (text, icon) = createRefs()
                    Text(label, Modifier.constrainAs(text, SoundQualityRowIconConstraints(chosen, icon)))
                    if (chosen) {
                        Icon(Icons.Default.Check, "chosen", Modifier.constrainAs(icon, SoundQualityRowEndConstraints))
                    }
                }
                Divider()
            }
        }
    }
}

/** The privacy page of the settings (channel 3) with the consent script injected. */
@Composable
fun PrivacyScreen(title: String, channel: Channel, application: Application, navController: NavHostController) {
    val viewModel: PrivacyViewModel = koinViewModel()
    val sites by viewModel.sites.observeAsState()
    val profile by viewModel.profile.observeAsState()
    // The holder is remembered, so a single instance lives across recompositions. Its element is
    // overwritten on each recomposition with the profile as JSON, or with an empty string while no
    // profile is loaded. AndroidView calls its factory only when it creates the view, so the
    // factory receives the holder rather than a string, and whatever keeps the holder reads the
    // newest value.
    val newJavascript = remember { Ref.ObjectRef<String>().apply { element = "" } }
    newJavascript.element = profile?.let { Gson().toJson(it) } ?: ""
    val context = LocalContext.current
    Scaffold(topBar = {
        AppBarWithBackButton(channel.mainColor, title, channel.channelId, PrivacyScreenBack(navController))
    }) { padding ->
        sites?.let {
            AndroidView(
                factory = PrivacyWebViewFactory(it, context, viewModel, newJavascript),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
        }
    }
}

/** The open-source licences page shipped in the assets. */
@Composable
fun LicensesScreen(title: String, channel: Channel, application: Application, navController: NavHostController) {
    Scaffold(topBar = {
        AppBarWithBackButton(channel.mainColor, title, channel.channelId, LicensesScreenBack(navController))
    }) { padding ->
        AndroidView(factory = LicensesWebViewFactory, modifier = Modifier
            .fillMaxSize()
            .padding(padding))
    }
}

/** Sends the password reset mail to the signed-in user's address after a confirmation. */
@Composable
fun EditPasswordScreen(title: String, channel: Channel, navController: NavHostController) {
    val context = LocalContext.current
    Scaffold(topBar = {
        AppBarWithBackButton(channel.mainColor, title, channel.channelId, EditPasswordScreenBack(navController))
    }) { padding ->
        Column(Modifier.padding(padding).padding(20.dp)) {
            Text("Vi sender deg en e-post med en lenke for å lage et nytt passord.")
            // If no user is signed in, or the user has no email, an empty address is still handed
            // to the dialog.
            Button(
                onClick = { AlertDialogUtilForLogin.openDialogBasedOnEmail(context, Firebase.auth.currentUser?.email ?: "") },
                modifier = Modifier.padding(top = 20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
            ) { Text("Send e-post", color = Color.White) }
        }
    }
}

/** The profile form itself is EditProfileFragment (action_profile_to_editProfileFragment). */
@Composable
fun EditProfileScreen(title: String, channel: Channel) {
    Scaffold(topBar = { AppBar(channel.mainColor, title, channel.channelId) }) { }
}

/** Opens a mail app with a message to the app's contact address, carrying the user's id. */
fun composeEmail(context: Context, firebaseAuthenticator: FirebaseAuthenticator) {
    // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps. The recipient and
    // subject come from string resources.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.profile_contact_email)))
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.profile_contact_subject))
        // Two leading newlines leave room for the user's message above the id line. A missing uid
        // leaves the label with nothing after it.
        putExtra(Intent.EXTRA_TEXT, "\n\nBruker-id: ${firebaseAuthenticator.findUid() ?: ""}")
    }
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an activity.
    context.startActivity(Intent.createChooser(intent, "Send email using:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
