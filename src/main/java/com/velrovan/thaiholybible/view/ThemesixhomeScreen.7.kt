/*
 * Shows the verse-of-the-day sheet as an overlay that slides up from the bottom of the screen. The
 * composable first works out a background color from stored preferences. It then animates a
 * full-screen shaded box in and out, following the value of verseofthedaybottomsheet. At the
 * bottom of that box sits a card whose body comes from VerseOfTheDayBottomSheetContent, which gets
 * the color, the activity and the navigation controller.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.theme


@Composable
fun verseofthedaybottomsheet(mainActivity: MainActivity, navController: NavHostController) {

    // Dark mode wins over everything; otherwise a saved theme string is used, and only when none
    // is stored does the fallback depend on APPTYPE and APPTHEME.
    val colorInt =
        if (sharedHelper.getBoolean(mainActivity, dark)) {
            Color.parseColor("#000000")
        } else {
            val storedColor = sharedHelper.getString(mainActivity, theme)

            // A saved value that is null or empty falls through to the built-in defaults instead
            // of being parsed.
            if (!storedColor.isNullOrEmpty()) {
                Color.parseColor(sharedHelper.getString(mainActivity, theme))
            } else {
                // For example, APPTYPE 1 with APPTHEME 5 gives #043153, APPTYPE 1 with any other
                // theme gives #3e54af, and any other APPTYPE gives #009000.
                Color.parseColor(if (APPTYPE==1){
                    if (APPTHEME == 5) "#043153" else "#3e54af"
                } else {
                    "#009000"
                })
            }
        }
    // This is still an Android ARGB Int, not a Compose Color, and it reaches the sheet content
    // unchanged.
    val statuebarColor = colorInt


    // Slide-in animation from bottom
    val enterAnim = slideInVertically(
        animationSpec = tween(500), initialOffsetY = { it }

    )
    // Slide-out animation to bottom
    val exitAnim = slideOutVertically(
        animationSpec = tween(500), targetOffsetY = { it }

    )

    // The slide offsets equal the content's full height, so over 500 ms the sheet enters from
    // fully below its bounds and leaves the same way.
    AnimatedVisibility(
        visible = verseofthedaybottomsheet.value, enter = enterAnim, exit = exitAnim
    ) {
        // The empty clickable consumes taps on the shaded area so they do not reach the screen
        // underneath; the gradient runs from transparent at the top to shadow at the bottom.
        Box(
            modifier = Modifier.fillMaxSize().background(
                brush = Brush.verticalGradient(
                    colors = listOf(androidx.compose.ui.graphics.Color.Transparent, shadow)
                )
            ).clickable { },
            contentAlignment = Alignment.TopStart
        ) {
            // The transparent background and zero elevation mean the card adds no fill or shadow
            // and only clips its content to rounded top corners.
            Card(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().wrapContentHeight(),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                backgroundColor = androidx.compose.ui.graphics.Color.Transparent,
                elevation = 0.dp
            ) {
                // The call returns a value that is invoked at once, and that result is what
                // renders inside the card.
                VerseOfTheDayBottomSheetContent(statuebarColor, mainActivity, navController)()
            }

        }

    }
}
