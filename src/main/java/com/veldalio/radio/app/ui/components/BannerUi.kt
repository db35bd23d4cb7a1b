/*
 * Builds banner content for Compose out of shared text, image and button pieces. Four banner
 * composables each lay out a fixed sequence: a header, paragraphs and spacers, then a logo or
 * channel grid, and sometimes an OK button. The banners declare no container, so their children go
 * straight into whatever layout the caller provides. Dismissal comes in as a closeOnClick
 * callback. Two banners open a store page themselves through an ACTION_VIEW intent built from the
 * composition's Context. The welcome banner turns each site into a channel logo by matching
 * channelId against the channel list.
 */
package com.veldalio.radio.app.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.veldalio.radio.app.R
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase
import timber.log.Timber

/**
 * Full width with centered alignment, so long headers wrap and stay centered at any screen width.
 * The white text relies on the caller drawing a darker background.
 */
@Composable 
fun LANBannerHeaderText(text:String){
    //Header
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
        )
}

@Composable
fun LANBannerParagraphText(text:String){
    //Body
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Loads a local drawable through Coil by passing the resource id as request data. The 175 dp
 * square is clipped to rounded corners before clickable is applied, so the touch ripple also stays
 * inside the corners.
 */
@Composable
fun LANBannerIconImage(resourceId:Int,onClick: () -> Unit){
    Box(
        modifier = Modifier
            .size(175.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(resourceId)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Variant for an image string at 75 dp. Padding comes after clip and before clickable, so the 5 dp
 * inset sits inside the rounded clip. Both the image and its click area end up 65 dp square (75
 * minus 5 on each side).
 */
@Composable
fun LANBannerIconImage(image:String,onClick: () -> Unit){
    Box(
        modifier = Modifier
            .size(75.dp)
            .clip(RoundedCornerShape(10.dp))
            .padding(5.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}


/**
 * The transparent background with white content means only the outline and the bold text show
 * against the banner.
 */
@Composable
fun BannerButtonText(text:String,onClick: () -> Unit){

    OutlinedButton(
        onClick = onClick,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White)
    ) {
        Text(text = text,fontSize= 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun BannerChannelChoice(channels: List<Channel>, sites:List<SettingsDatabase>){
    // FlowRow wraps the logo tiles onto new lines as width runs out. It keeps 20 dp between tiles
    // in both directions and centers each row.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        mainAxisAlignment = MainAxisAlignment.Center,
        mainAxisSpacing = 20.dp,
        crossAxisSpacing = 20.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
    ) {
        // One white tile per site, in list order. A site with no matching channel still gets a
        // tile.
        sites.forEach{ site ->
            Box(
                modifier = Modifier
                    .background(color = Color.White)
                ,
                contentAlignment = Alignment.Center
            ){
                // Takes the first channel whose channelId equals the site's. If none matches, or
                // the match has a null primaryLogo, an empty string is passed instead.
                LANBannerIconImage(channels.firstOrNull(){channel -> channel.channelId == site.channelId}?.primaryLogo?:""){}
            }
        }
    }
}

/**
 * Only the OK button reaches closeOnClick, because the logo's tap handler here does nothing.
 */
@Composable
fun P4BannerNewAppDisclaimerBanner(closeOnClick : () -> Unit){
    //Header
    LANBannerHeaderText(text = "Appen endrer snart navn og logo")
    Spacer(Modifier.height(20.dp))

    //Body
    LANBannerParagraphText(text = "Denne appen endrer snart automatisk navn og logo. Du trenger ikke foreta deg noe")
    Spacer(Modifier.height(20.dp))
    LANBannerParagraphText(text = "Radiohuset samler alle kanaler og podkaster i en ny gratis app og nettspiller.")


    //Image
    Spacer(Modifier.height(50.dp))

    LANBannerIconImage(resourceId = R.drawable.lyden_av_norge_app_logo) {
    }

    Spacer(Modifier.height(50.dp))

    //Button
    BannerButtonText(text = "OK", onClick = closeOnClick)
}

/**
 * Takes no close callback, so the only interaction this banner offers is tapping the logo.
 */
@Composable
fun P4BannerExpiringAppDisclaimerBanner(){
    val ctx = LocalContext.current

    LANBannerHeaderText(text = "Denne appen er gammel")
    Spacer(Modifier.height(20.dp))

    //Body
    LANBannerParagraphText(text = "Radiohuset samler alle kanaler og podkaster i en ny gratis app og nettspiller.")
    Spacer(Modifier.height(20.dp))
    LANBannerParagraphText("Trykk for å laste ned nå:")


    //Image
    Spacer(Modifier.height(50.dp))
    // Opens the store listing with ACTION_VIEW. startActivity throws ActivityNotFoundException
    // when no installed app handles the intent. The catch logs that through Timber instead of
    // letting the click crash the app.
    LANBannerIconImage(resourceId = R.drawable.lyden_av_norge_app_logo) {
        try {
            ctx.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.veldalio.radio.p4")
            ))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/**
 * Uses the same store link as the banner above, plus an OK button wired to closeOnClick after a 50
 * dp gap.
 */
@Composable
fun RESTBannerExpiringAppDisclaimerBanner(closeOnClick : () -> Unit){
    //Variable
    val ctx = LocalContext.current

    //Header
    LANBannerHeaderText(text = "Denne appen blir snart borte!")
    Spacer(Modifier.height(20.dp))

    //Body
    LANBannerParagraphText("Radiohuset samler alle kanaler og podkaster i en ny gratis app og nettspiller.")
    Spacer(Modifier.height(30.dp))
    LANBannerParagraphText(text = "Trykk for å laste ned nå:")

    //Image
    Spacer(Modifier.height(50.dp))
    LANBannerIconImage(resourceId = R.drawable.lyden_av_norge_app_logo) {
        try {
            ctx.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.veldalio.radio.p4")
            ))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    //Button
    Spacer(Modifier.height(50.dp))
    BannerButtonText(text = "OK", onClick = closeOnClick)

}

/**
 * Shows the channel grid from BannerChannelChoice in place of a single logo, with the same header,
 * paragraph and spacer rhythm as the other banners.
 */
@Composable
fun LANBannerWelcomeBanner(channels: List<Channel>, sites: List<SettingsDatabase>){

    //Header
    LANBannerHeaderText(text = "Velkommen!")
    Spacer(Modifier.height(20.dp))

    //Body
    LANBannerParagraphText("Vi har pusset opp, endret navn og samlet alle Radiohusets kanaler og podkaster i samme gratis app og nettspiller.")
    Spacer(Modifier.height(30.dp))
    LANBannerParagraphText("Velg en kanal for å starte")


    //Channel Choice
    Spacer(Modifier.height(50.dp))
    BannerChannelChoice(channels= channels, sites = sites)

    //Button
    Spacer(Modifier.height(50.dp))
    BannerButtonText(text = "OK", onClick = {
    })
}
