/*
 * Shows selectable interest chips grouped by category and keeps the chosen interests in
 * ConfirmUserStepsViewModel. InterestView builds a map from interest id to selected, using the
 * categories list and the saved interests from viewModel.getInterest(). It hands that map to
 * updateStartPending and renders the list only once the saved interests have loaded. Each
 * InterestRow seeds its chips from the map, and each ChipsGroup reports a toggle back so the row
 * can call updateInterest. An optional MainAppViewModel flag can also scroll the list back to the
 * top.
 */
package com.veldalio.radio.app.ui.interest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.AdInterest

/**
 * Sample data for InterestRowPreview: one category holding a single interest with id 0.
 */
val mockList = listOf(
    AdCategoryInterestResponse(
        0,
        "Sport",
        listOf(
            AdInterest(
                0,
                "fotball"
            )
        )
    )
)

@Composable
fun InterestView(
    mainColor: String,
    interestCategoriesList: List<AdCategoryInterestResponse>?,
    viewModel: ConfirmUserStepsViewModel,
    buttonBarHeight: Dp,
    paddingBottom: Dp = 40.dp,
    mainAppViewModel: MainAppViewModel? = null
) {
    // Scroll state shared by the LazyColumn below, so the scroll-to-top effect can move the list.
    val scrollState = rememberLazyListState()
    mainAppViewModel?.let {
        val savedScrollItem = mainAppViewModel.scrollToTop.observeAsState()
        // The effect restarts whenever the flag's value changes. When it is true, the list
        // animates to the first item at offset 0, and the flag is then set back to false so a
        // later true triggers the scroll again.
        LaunchedEffect(savedScrollItem.value) {
            if(savedScrollItem.value == true) {
                scrollState.animateScrollToItem(0, 0)
                mainAppViewModel.setScrollTop( false )
            }
        }
    }
    // Saved interests as LiveData. The value stays null until the view model has delivered it.
    val preference = viewModel.getInterest().observeAsState()
    // Selection state per interest id, preset from the user's saved interests when available
    val interest = mutableMapOf<Int, Boolean>()
    if(preference.value != null){
        interestCategoriesList?.forEach { categoriesChips ->
            categoriesChips.items?.forEach { item ->
                if (!interest.containsKey(item.id)) {
                    // An item counts as selected when the saved value contains its id as a string,
                    // for example item id 7 is checked against "7".
                    interest[item.id] = preference.value!!.contains(item.id.toString())
                }
            }
        }
    }else{
        // Saved interests have not loaded yet, so every known id starts unselected.
        interestCategoriesList?.forEach { categoriesChips ->
            categoriesChips.items?.forEach { item ->
                if (!interest.containsKey(item.id)) {
                    interest[item.id] = false
                }
            }
        }
    }

    // Runs on every composition of InterestView with the map built in that pass. This happens even
    // while the list itself is hidden because the saved interests are still null.
    viewModel.updateStartPending(interest)

    // Nothing is drawn until the saved interests arrive, so chips never start from the all-false
    // map.
    if(preference.value != null) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White
        ) {
            // Bottom padding equals buttonBarHeight.
            LazyColumn(
                modifier = Modifier.padding(bottom = buttonBarHeight),
                state = scrollState
            ) {
                // The description text is always the first item in the list.
                item {
                    InterestContentDescription()
                }

                // With a null categories list, only the description is shown and the trailing
                // spacer is left out as well.
                interestCategoriesList?.let {
                    items(interestCategoriesList) { categoriesChips ->
                        InterestRow(
                            categoriesChips = categoriesChips,
                            mainColor,
                            viewModel,
                            interest
                        )
                    }
                    item {
                        // Adds paddingBottom of extra room after the last category.
                        Spacer(modifier = Modifier.height(paddingBottom))
                    }
                }
            }
        }
    }
}

/**
 * Draws a category title and wraps its chips onto as many lines as the width needs.
 */
@Composable
fun InterestRow(
    categoriesChips: AdCategoryInterestResponse,
    mainColor: String,
    viewModel: ConfirmUserStepsViewModel? = null,
    userInterest: Map<Int, Boolean>
){
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A missing category name shows as an empty title.
        Text(
            text = categoriesChips.categoryName ?: "",
            modifier = Modifier.padding(8.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp),
                mainAxisAlignment = MainAxisAlignment.Start,
                mainAxisSpacing = 0.dp,
                crossAxisAlignment = FlowCrossAxisAlignment.Start,
                crossAxisSpacing = 0.dp
            ) {
                categoriesChips.items?.forEach { item ->
                    val select = remember {
                        mutableStateOf(userInterest[item.id] ?: false)
                    }
                    // A toggle updates the chip's local state first and then reports the id and
                    // new value. When viewModel is null, as in the preview, only the local state
                    // changes.
                    ChipsGroup(item.name, select.value, mainColor, { isSelected ->
                        select.value = isSelected
                        viewModel?.updateInterest(item.id, isSelected)
                    })
                }
            }
        }
    }
}

/**
 * mainColor must be a string that android.graphics.Color.parseColor accepts, such as "#000000",
 * because parseColor throws on anything else.
 */
@Composable
fun ChipsGroup(category: String, select: Boolean = false, mainColor: String, onClick: (Boolean) -> Unit) {
    Surface(
        modifier = Modifier
            .padding(4.dp),
        shape = MaterialTheme.shapes.medium,
        color = Color(android.graphics.Color.parseColor(mainColor)),
        elevation = 0.dp
    ) {
        Row(modifier = Modifier
            .selectable(selected = select) { onClick.invoke(!select) }
            .background(if (select) Color(android.graphics.Color.parseColor(mainColor)) else Color(android.graphics.Color.parseColor("#f5f5f5")))
            .border(
                border = BorderStroke(
                    1.dp,
                    color = Color(android.graphics.Color.parseColor("#CBCBCB"))
                )
            ), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = category,
                modifier = Modifier.padding(6.dp),
                color = if(select) Color.White else Color.Black,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
fun InterestContentDescription(){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Si litt om deg selv, så vi kan gjøre reklame og innhold mer relevant for deg.",
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
@Preview
fun InterestContentDescriptionPreview(){
    InterestContentDescription()
}

@Composable
@Preview
private fun ChipGroupPreview(){
    ChipsGroup("Test", mainColor = "#000000", onClick = {

    })
}

@Composable
@Preview
private fun InterestRowPreview(){
    // The map also holds id 1, which mockList does not contain, so only chip 0 is used and it
    // renders as selected.
    InterestRow(categoriesChips = mockList[0], mainColor = "#000000", userInterest = mapOf(
        0 to true, 1 to true
    ))
}
