/*
 * Renders the signed-in user's profile page with Jetpack Compose. The screen reads the profile
 * from the confirm-user view model, the location string from the preference view model and a
 * scroll-to-top flag from the main app view model. It draws nothing until both profile and
 * location are non-null. After that it shows a name header, label/value rows and action buttons in
 * one scrolling column under a back-button app bar. Each button only calls a lambda supplied by
 * the caller, so navigation and account actions are handled outside these composables.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.network.model.Channel

@Composable
fun MyProfileScreen(
    channel: Channel,
    title: String,
    viewModel: ProfilePreferenceViewModel,
    confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    mainAppViewModel: MainAppViewModel,
    onEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onCancelAccount: () -> Unit,
    backButtonClick: () -> Unit
) {
    val profile by confirmUserStepsViewModel.profile.observeAsState()
    val location by viewModel.location.observeAsState()
    val scrollState = rememberScrollState()
    // The flag is used as a one-shot signal: true asks for a scroll, and the effect below sets it
    // back to false.
    val scrollToTop by mainAppViewModel.scrollToTop.observeAsState()

    // The key changes on each new flag value, so the block restarts. Setting the flag back to
    // false restarts it once more, but the if skips it, and a later true can then trigger a scroll
    // again. If the flag stayed true, posting true again would leave the key unchanged and the
    // block would not run.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop == true) {
            scrollState.animateScrollTo(0)
            mainAppViewModel.setScrollTop(false)
        }
    }

    // While either value is still null, nothing is composed, not even the app bar.
    if (location != null && profile != null) {

        Scaffold(topBar = {
            AppBarWithBackButton(
                channel.mainColor,
                title,
                channel.channelId,
                { backButtonClick() })
        }) {

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp)
                    .verticalScroll(scrollState)
            ) {

                // The null check above cannot smart-cast these delegated properties, so !! is
                // needed. It cannot throw here because both values were checked within this same
                // composition.
                MyProfileTop(profile!!.firstName, profile!!.lastName)

                MyProfileInfo(profile!!, location!!)

                MyProfileButtonColumn(onEditClick, onPasswordEditClick, onLogoutClick, onCancelAccount)
            }
        }
    }

}

@Composable
fun MyProfileTop(
    firstName: String,
    lastName: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
    ) {
        // The header joins first and last name with one space, for example "Kari Nordmann".
        Text(
            text = "$firstName $lastName",
            modifier = Modifier
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )
    }
}

@Composable
fun MyProfileInfo(
    profile: Profile,
    location: String
) {
    Column(
        modifier = Modifier
            .padding(start = 10.dp)
    ) {

        MyProfileInfoRow("Fødselsdato", profile.birthDate)
        MyProfileInfoRow("Kjønn", profile.gender)
        // A null address becomes an empty string, so the row still shows with only its label.
        MyProfileInfoRow("Adresse", profile.address ?: "")
        MyProfileInfoRow("Postnummer", profile.postCode)
        MyProfileInfoRow("Sted", location)
        MyProfileInfoRow("E-postadresse", profile.email)

    }
}

@Composable
fun MyProfileInfoRow(type: String, value: String) {
    // The gray label comes first with a trailing ": ". The bold value fills the remaining width,
    // giving, for example, "Kjønn: " followed by the gender.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp, bottom = 5.dp)
    ) {
        Text(
            text = "$type: ",
            color = Color.Gray,
            style = MaterialTheme.typography.body1
        )
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
fun MyProfileButtonColumn(
    onEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onCancelAccount: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp)
    ) {

        // These three buttons share the same black background, white text and vertical padding,
        // and differ only in label and callback.
        Button(
            onClick = {
                onEditClick()
            },
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
        ) { Text("Rediger profil", color = Color.White) }

        Button(
            onClick = {
                onPasswordEditClick()
            },
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
        ) { Text("Endre passord", color = Color.White) }

        Button(
            onClick = {
                onLogoutClick()
            },
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
        ) { Text("Loggut", color = Color.White) }
    }

    // This button sits outside the Column above, so it is added to the caller's layout. In
    // MyProfileScreen it becomes the next child of the scrolling column, below the buttons,
    // without their 5dp start padding.
    TextButton(
        onClick = {
            onCancelAccount()
        }, Modifier
            .padding(bottom = 10.dp)
    ) {
        Text("Slett profil")
    }
}
