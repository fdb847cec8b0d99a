/*
 * Draws the My Prayer top bar, with a back arrow at the left and a centred bold white title. The
 * background is black in dark mode and otherwise the theme colour stored under utils.theme. The
 * arrow's action depends on the createpost transition state, which MyPrayerFab sets to true. While
 * that state is true, a tap only resets it; otherwise it navigates to the Requestview screen. As a
 * RowScope extension, it can only be called inside a Row.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

@Composable
fun RowScope.MyPrayerTopBarTitle(
    isDark: Boolean,
    mainActivity: MainActivity,
    createpost: MutableTransitionState<Boolean>,
    navController: NavController
) {
    // fillMaxSize takes all the space the Row allows, so the bar's height is set by the caller.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    if (isDark) android.graphics.Color.parseColor("#000000")
                    else android.graphics.Color.parseColor(
                        utils.sharedHelper.getString(mainActivity, utils.theme)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "",
            modifier = Modifier
                .size(utils.iconfortopbar.dp)
                .align(Alignment.CenterStart)
                .noRippleClickable {
                    // currentState is tested, not targetState. While the transition is still
                    // animating towards true, currentState stays false, so a tap then navigates
                    // away instead of reversing. Navigation pops any existing Requestview entry
                    // and everything above it, inclusive, so only one Requestview ends up on the
                    // back stack.
                    if (createpost.currentState)
                        // Setting the target back to false reverses the transition while staying
                        // on this screen.
                        createpost.targetState = false
                    else
                        navController.navigate(route = Screen.Requestview.route) { popUpTo(Screen.Requestview.route) { inclusive = true } }
                },
            tint = Color.White
        )

        // Aligned to the centre of the whole Box, so the arrow's width does not shift the title.
        Text(
            text = stringResource(id = R.string.My_Prayer),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
