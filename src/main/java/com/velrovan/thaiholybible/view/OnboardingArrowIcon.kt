/*
 * Draws a right-arrow icon for the onboarding pager, 35 dp when utils.isTabDevice reports a tablet
 * and 26 dp otherwise, tinted by the pager's current page.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

@Composable
fun OnboardingArrowIcon(
    state: Ref.ObjectRef<PagerState>,
    mainActivity: MainActivity
) {
    Icon(
        Icons.Default.KeyboardArrowRight,
        "",
        Modifier.size(if (utils.isTabDevice(mainActivity)) 35.dp else 26.dp),
        if (if (utils.APPTYPE == 1) state.element.currentPage == 4 else state.element.currentPage == 2) {
            Color.White
        } else {
            Color.Black
        }
    )
}
