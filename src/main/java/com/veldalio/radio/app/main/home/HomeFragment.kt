/*
 * Builds the home screen as a Compose view. Once the content view model has both home items and
 * sites, it shows the items in a pager that wraps around endlessly in both directions, one
 * screen-width page per item. Items are ordered by the position of their site. On first
 * composition, a one-time scroll moves the pager to the page of channel id 3. A page can switch
 * pager swiping off through a callback, and until data arrives a spinner is shown instead.
 */
package com.veldalio.radio.app.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.home.carousel.floorMod
import com.veldalio.radio.app.ui.home.content.HomeContentViewModel
import com.veldalio.radio.app.ui.home.content.HomeContentWrapper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.graphics.Color as AndroidColor

class HomeFragment : Fragment() {

    lateinit var mainActivity: MainActivity

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Requires the fragment to be hosted by MainActivity; any other host, or no host, makes
        // this cast throw.
        mainActivity = activity as MainActivity

        return ComposeView(requireContext()).apply {
            setContent {
                // ownerProducer makes this the activity's instance, shared beyond this fragment,
                // while homeContentViewModel below uses the default owner.
                val mainAppViewModel: MainAppViewModel = getViewModel(ownerProducer = { mainActivity })

                val homeContentViewModel: HomeContentViewModel = getViewModel()

                val items by homeContentViewModel.homeContent.observeAsState()
                val sites by homeContentViewModel.sites.observeAsState()

                // Held across recompositions and set only by the callback from HomeContentWrapper,
                // so the page content decides when swiping between pages is allowed.
                val userEnabledScroll = remember { mutableStateOf(true) }

                // Start in the middle of the endless pager, on the first item
                val offset = 1073741823

                val pagerState = rememberPagerState(offset)

                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                val density = LocalDensity.current.density
                // Screen width in pixels, truncated, for example 411 dp at density 2.625 gives
                // 1078; it doubles as the page width for the initial scroll.
                val screenWidth =
                    (screenWidthDp * density).toInt()

                // Both lists must be non-empty, otherwise the modulus below would divide by zero
                // and there would be no site order to sort by.
                if (items != null && sites?.isNotEmpty() == true
                    && items?.isNotEmpty() == true
                ) {
                    // channel id -> position of its site
                    val sitesIndexed =
                        sites?.withIndex()?.associate { it.value.channelId to it.index }
                    // Orders pages by site position so the index in sitesIndexed matches the page
                    // offset used for the first scroll. Items with no site sort last.
                    val itemsNonNull = items?.sortedBy { sitesIndexed!![it.id] ?: Int.MAX_VALUE }.orEmpty()

                    HorizontalPager(
                        count = Int.MAX_VALUE,
                        state = pagerState,
                        verticalAlignment = Alignment.Top,
                        userScrollEnabled = userEnabledScroll.value
                    ) {

                        // Pages left of the start give negative positions (page offset-1 gives
                        // -1), where Kotlin's % would return a negative index. positionModulus
                        // must lie in 0 until itemsNonNull.size.
                        val position = it - offset
                        val positionModulus = position.floorMod(itemsNonNull.size)

                        val contentData = itemsNonNull[positionModulus]

                        Column(
                            modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            HomeContentWrapper(
                                contentData.content,
                                mainActivity,
                                contentData.id,
                                homeContentViewModel,
                                mainAppViewModel,
                                screenWidth
                            ) {
                                // Forwarded straight into the pager's userScrollEnabled, causing a
                                // recomposition with the new setting.
                                userEnabledScroll.value = it
                            }
                        }
                    }

                    // Scroll once to the page of channel 3
                    LaunchedEffect(Unit) {
                        val position = sitesIndexed?.get(3)
                        position?.let { p ->
                            if (!homeContentViewModel.firstTimeScrollToRightPosition) {
                                // The flag lives in the view model, not in composition, so a
                                // recreated fragment view with the same view model does not scroll
                                // again.
                                homeContentViewModel.firstTimeScrollToRightPosition = true
                                // Each page is one screen wide, so scrolling p widths from the
                                // start page lands on item p. For example, if channel 3's site has
                                // index 2 and screenWidth is 1080, the scroll is 2160 px.
                                pagerState.scrollBy((screenWidth * p).toFloat())
                            }
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Android's parseColor throws IllegalArgumentException if mainColor is not
                        // a recognised color string.
                        val mainColor = homeContentViewModel.channels.value?.firstOrNull { it.channelId == 3 }?.mainColor
                        if (mainColor != null) {
                            CircularProgressIndicator(
                                color = Color(
                                    AndroidColor.parseColor(
                                        mainColor
                                    )
                                )
                            )
                        } else {
                            // Falls back to black when the channel list is not loaded yet or has
                            // no channel 3.
                            CircularProgressIndicator(color = Color.Black)
                        }
                    }
                }
            }
        }
    }
}
