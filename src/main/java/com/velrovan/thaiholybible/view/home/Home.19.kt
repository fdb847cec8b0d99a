/*
 * Shows the verse color popup in a card whose height is the shared PopUp_state value in dp,
 * animated over 300 ms, and closes the popup when the list scrolls while it is open. Callers open
 * or close the popup by writing PopUp_state, and toppopupview receives the remaining arguments.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

// Card whose height animates from a shared state; toggles that state while the pager scrolls,
// and shows the popup view inside the card.
@Composable
fun colorcard(
    modifier: Modifier,
    vercolorChanger:  verseColorSaver_viewModel,
    PopUp_state: MutableState<Int>,
    darkmode: Boolean,
    size: Int, mainActivity: MainActivity,booknum: Int, chapternum: Int, versenum:Int
    , pagerStateforlazycolumn: LazyListState, scope: CoroutineScope,
    loginApisObj: LoginApis, showSnacBarShow: () -> Unit
)
{
    // Any write to PopUp_state, including the one below, eases the card height to the new value,
    // and 0 gives a zero-height card.
    val popupHeight = animateDpAsState(targetValue = PopUp_state.value.dp, animationSpec = tween(300))
    // Acts only while the popup sits at its open height and the list is scrolling.
    if(PopUp_state.value == utils.heightforcircleshapeforcolor && pagerStateforlazycolumn.isScrollInProgress) {
        // Keyed on the scroll flag, which is true here, so the effect starts once each time this
        // branch enters composition.
        LaunchedEffect(key1 = pagerStateforlazycolumn.isScrollInProgress) {
            if(PopUp_state.value == 0) {
                PopUp_state.value = utils.heightforcircleshapeforcolor
            }
            else{
                // Usual path, since the branch was entered at the open height, so the popup
                // collapses to 0.
                PopUp_state.value =0
            }
        }
    }
    Card(modifier = modifier
        .fillMaxWidth()
        .height(popupHeight.value) ) {
         toppopupview(vercolorChanger,darkmode,size, mainActivity, booknum, chapternum, versenum,scope,loginApisObj
        ,showSnacBarShow)
    }
}
