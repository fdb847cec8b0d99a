package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import kotlinx.coroutines.flow.StateFlow

var markusReadRefreshStop: Int = 0

@Composable
fun bottompopupviewanimation(mainActivity: MainActivity, modifier: Modifier = Modifier,
                             navController: NavHostController, PopUp_state: Int, BookmarkObj: Bookmark_viewModel, darkmode: Boolean,
                             LoginApis_Obj: LoginApis, showSnacBarShow: () -> Unit, bookname: String, noteValueAssign:()-> Unit,
                             bottompopupviewLogic: (MainActivity) -> Unit, listofbottompopup: StateFlow<BottomMenuList>){
    // PopUp_state is read directly as a height in dp, so 0 collapses the card and 300 gives a
    // 300dp card. Each change animates over 300 ms.
    val anim = animateDpAsState(targetValue = Dp(PopUp_state.toFloat()), tween(durationMillis = 300))
    Card(modifier = modifier
        .fillMaxWidth()
        .height(anim.value)) {
        Box(Modifier.fillMaxSize()) {
            // The same modifier passed to the Card is reused here with a centre alignment added.
            bottompopupview(mainActivity,navController,
                modifier.align(Alignment.Center),BookmarkObj,darkmode,
                LoginApis_Obj,showSnacBarShow,bookname,noteValueAssign,bottompopupviewLogic,listofbottompopup)
        }
    }
}

/**
 * With disabled = false the modifier is returned unchanged, so callers can toggle the behaviour
 * without branching their modifier chains.
 */
fun Modifier.disabledVerticalPointerInputScroll(disabled: Boolean = true): Modifier =
    if (disabled) {
        this.nestedScroll(VerticalScrollConsumer)
    } else {
        this
    }

// Consumes the vertical part of scrolls and flings so that only horizontal movement reaches the children
private val VerticalScrollConsumer = object : NestedScrollConnection {
    // Returning the available offset with x set to 0 claims the whole vertical delta before the
    // child sees it. The horizontal remainder is left for the scrollable children.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = available.copy(x = 0f)
    // Flings follow the same rule: the vertical velocity is consumed up front, so a vertical fling
    // never reaches the children.
    override suspend fun onPreFling(available: Velocity): Velocity = available.copy(x = 0f)
}
