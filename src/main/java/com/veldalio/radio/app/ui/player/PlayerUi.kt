/*
 * Shows a fixed-height mini player strip. PlayerLogicScreen gets a PlayerDataViewModel from Koin's
 * root scope and hands it to MiniPlayer. MiniPlayer observes the model's mini-player LiveData and
 * recomposes on each new value. It places a cover image and a column of text side by side in a
 * ConstraintLayout, and PlayerScaledImage loads the image asynchronously with Coil.
 */
package com.veldalio.radio.app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.app.main.player.PlayerDataViewModel
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
@Composable
fun PlayerLogicScreen() {
    // Resolve the view model through Koin's root scope for the current ViewModelStoreOwner
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val rootScope = GlobalContext.get().scopeRegistry.rootScope
    // Both remember keys are constant nulls, so the lookup runs only once while this composable
    // stays in composition; later recompositions reuse the stored model.
    val viewModel: PlayerDataViewModel = remember(null, null) {
        val vmClazz = PlayerDataViewModel::class
        // No qualifier and no parameters are passed, so Koin resolves the class's default
        // definition.
        val factory = KoinViewModelFactory(vmClazz, rootScope, null, null)
        // The provider keeps the instance in the owner's ViewModelStore, so the same model comes
        // back for as long as that owner lives.
        ViewModelProvider(owner, factory).get(vmClazz.java)
    }
    MiniPlayer(viewModel = viewModel)
}

@Composable
fun MiniPlayer(viewModel: PlayerDataViewModel){
    // With no initial value, observeAsState yields null until the LiveData first emits, so every
    // use of playerData below must handle null.
    val playerData = viewModel.currentDataMiniPlayer.observeAsState().value

    //Så här ser en Constraint layout ut:

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
    ) {

        // Create references for the composables to constrain

        val (image,texts,buttons) = createRefs()

        //Bild

        PlayerScaledImage(modifier = Modifier
            .constrainAs(image) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // Linking both top and bottom to the parent with fillToConstraints makes the image
                // as tall as the 75 dp strip, minus its padding.
                height = Dimension.fillToConstraints
            },
            imageUrl = playerData?.image ?: ""
        )

        //Kolumn som innehåller text

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(texts){
                // The text column begins where the image ends, so its left edge moves with the
                // loaded image's width.
                start.linkTo(image.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }.padding(5.dp)
        ) {
            //testtext
            Text(text = "Title",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp))

            //testtext
            Text(text = "SubTitle",
                modifier = Modifier.fillMaxWidth())
        }

    }
}

@Composable
fun PlayerScaledImage(modifier: Modifier = Modifier,imageUrl: String){

    // The URL is built by appending a fixed query string to whatever imageUrl holds, and
    // FillHeight scales the picture to the available height.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data("$imageUrl?h=200&ar=1x1")
            .build(),
        contentDescription = "player image",
        modifier = modifier.padding(5.dp),
        contentScale = ContentScale.FillHeight,
    )
}
