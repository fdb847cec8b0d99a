/*
 * Lays out the favourite-church screen in Jetpack Compose: a horizontal row of tab items, then one
 * of four content screens chosen by a page number, then an optional tappable card. A single
 * MutableState<Int> named page is created from utils.currentScreen. It is passed to every tab item
 * and to the pointer handler, and the when block reads it, so a new value recomposes the content
 * area. The same coroutine scope and LazyListState go to the tab items and the pointer handler,
 * which lets them scroll the row. The row's styling depends on utils.APPTHEME, and the card is
 * shown only for a favourite with an address or coordinates.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


// Home screen for a favourite church: a row of tabs, the content of the selected tab
// and, when the church has an address or coordinates, a card below it.
@RequiresApi(Build.VERSION_CODES.S)
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun HomeScreenAPICallForFav(
    mainActivity: MainActivity,
    navHostController: NavHostController,
    theme: Color,
    isDark: Boolean
) {
    val coroutinescope1 = rememberCoroutineScope()
    var stateIsGood = rememberLazyListState()
    // remember keeps the first value of utils.currentScreen, so later changes to
    // utils.currentScreen do not reset the selected page once the screen is composed.
    var page = remember { mutableStateOf(utils.currentScreen) }
    // The launch sits in the composable body, so it runs on each composition. It animates the row
    // so the tab at the current page index is in view. A negative offset of -200 leaves 200 px
    // before that tab, so its neighbours stay visible.
    coroutinescope1.launch {
        stateIsGood.animateScrollToItem(page.value, -200)
    }
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // When utils.APPTHEME equals 8, the row gets 10 dp side padding and a light grey rounded
        // border. Otherwise the plain full-width row below is used.
        if (utils.APPTHEME == 8) {
            LazyRow(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .border(
                        1.dp,
                        if (utils.APPTHEME == 8) Color.LightGray else Color.Transparent,
                        RoundedCornerShape(5.dp)
                    )
                    .fillMaxWidth(),
                state = stateIsGood,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // There is one item per entry in utils.churchtablist. Each item gets the shared
                // scope, page state and list state.
                items(utils.churchtablist.size) { index ->
                    homeScreenItem1(
                        coroutinescope1,
                        page,
                        stateIsGood,
                        isDark,
                        theme,
                        density,
                        mainActivity
                    )
                }
            }
        } else {
            // This row has the same item count and state as the bordered row above. It passes
            // theme and isDark in the opposite order to match homeScreenItem2's parameters.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),

                state = stateIsGood,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                items(utils.churchtablist.size) { index ->
                    homeScreenItem2(
                        coroutinescope1,
                        page,
                        stateIsGood,
                        theme,
                        isDark,
                        mainActivity
                    )
                }
            }
        }



        Spacer(Modifier.padding(10.dp))

        BoxWithConstraints {

            // pageOffset starts at 0f and is shared with the pointer handler, so it survives
            // recomposition inside this box.
            val pageOffset = remember { mutableStateOf(0f) }
            // The value is measured in pixels from the box's max width. For example, a width of
            // 1080 px gives 270. With no key, remember does not recompute it if the constraints
            // change later.
            val offSetToScroll = remember { mutableStateOf((constraints.maxWidth / 4)) }


            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // pointerInput(Unit) starts this handler once and keeps it running across
                        // recompositions. It receives the same page, scroll state and offset
                        // holders that the rest of the screen uses.
                        homeScreenPointerInput(
                            page,
                            coroutinescope1,
                            pageOffset,
                            offSetToScroll,
                            stateIsGood
                        )
                    },
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the selected screen whatever height is left in the column after
                // the spacers and the card.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Pages 0 to 3 map to overview, about, address and gallery. Any other value
                    // leaves this area empty.
                    when (page.value) {
                        0 -> overScreenFor_fav(mainActivity, isDark)
                        1 -> AboutusScreenFor_Fav(mainActivity, isDark)
                        2 -> ChruchAddressFor_fav(mainActivity, isDark)
                        3 -> GalleryScreenFor_Fav(mainActivity, isDark)
                    }
                }

                Spacer(Modifier.padding(5.dp))



                // && binds tighter than ||. The card therefore shows when the address is non-null
                // and non-empty, or when both the latitude and longitude strings are non-empty.
                if (favSelectedItem?.chruch_address?.isEmpty() == false ||
                    favSelectedItem?.latitude.toString()
                        .isNotEmpty() && favSelectedItem?.longitude.toString()
                        .isNotEmpty()
                ) {

                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Card(
                            modifier = Modifier
                                .wrapContentSize()
                                .clickable {
                                    // A tap anywhere on the card passes the activity to
                                    // homeScreenTap.
                                    homeScreenTap(mainActivity)
                                }
                                .align(Alignment.Center),
                            backgroundColor = theme,
                        ) {
                            homeScreenCardContent()
                        }
                    }

                }


                Spacer(Modifier.padding(5.dp))
            }
        }

    }
}

// Create a composable function for each item

@Composable
private fun homeScreenItem1(
    coroutinescope1: CoroutineScope,

    page: MutableState<Int>,
    stateIsGood: LazyListState,
    isDark: Boolean,
    theme: Color,
    density: Density,
    mainActivity: MainActivity
) {


}

/**
 * This takes the same shared scope, page and list state as homeScreenItem1, but it receives no
 * Density, and theme comes before isDark.
 */
@Composable
private fun homeScreenItem2(
    coroutinescope1: CoroutineScope,

    page: MutableState<Int>,
    stateIsGood: LazyListState,
    theme: Color,
    isDark: Boolean,
    mainActivity: MainActivity
) {


}

@Composable
private fun homeScreenCardContent() {


}

/**
 * This is a suspend extension on PointerInputScope, so it can only be called from a pointerInput
 * block such as the content column's.
 */
@RequiresApi(Build.VERSION_CODES.S)
@OptIn(ExperimentalFoundationApi::class)
private suspend fun PointerInputScope.homeScreenPointerInput(
    page: MutableState<Int>,
    coroutinescope1: CoroutineScope,
    pageOffset: MutableState<Float>,
    offSetToScroll: MutableState<Int>,
    stateIsGood: LazyListState
) {

}

/**
 * This is called from the card's clickable with the hosting MainActivity.
 */
private fun homeScreenTap(mainActivity: MainActivity) {


}
