/*
 * Adds one entry to a lazy list: a row titled "Følger" with an outlined heart icon that navigates
 * to the "podcastFollow" route, followed by a divider inset 10 dp on each side.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

internal class MinePodcastFollowItem(private val navHostController: NavHostController) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Uses item rather than items, so each invocation adds exactly one entry to the scope.
        lazyListScope.item {
            MinePodcastRow(title = "Følger",
                           icon = Icons.Default.FavoriteBorder,
                           onClick = { navHostController.navigate("podcastFollow") })
            Divider(Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp)
            )
        }
    }

}
