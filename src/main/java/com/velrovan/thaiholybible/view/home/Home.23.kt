/*
 * Compose helpers for popups and ads: a tappable full-width text button, two card wrappers that
 * place a popup banner below a 70dp top gap, a native ad view tinted by theme, and a LazyListState
 * check for whether the list's final item is on screen. None of the composables keep state of
 * their own.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.ads_Controller
import com.velrovan.thaiholybible.view.nativeAdsView

/**
 * The background color comes only from the default modifier, so a caller passing its own modifier
 * loses statuebarColor; the click handler is added on top of whichever modifier is used.
 */
@Composable
fun CommonPopupButton(
    onClick: () -> Unit,
    statuebarColor: Int,
    modifier: Modifier = Modifier
        .height(70.dp)
        .fillMaxWidth()
        .padding(10.dp)
        .background(Color(statuebarColor)),
    text: String = stringResource(R.string.dismiss)
) {
    Box(
        modifier = modifier.noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = getNonScaledSp(14),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

@Composable
fun MarkusReadNextRefreshStop(mainActivity: MainActivity) {
    Card(
        modifier = Modifier.padding(
            start = 5.dp, top = 70.dp,
            end = 5.dp, bottom = 0.dp
        )
    ) {
        ads_Controller().BannerAdView_popup(mainActivity, BannerAdStaus.MutipleBanner)
    }
}

/**
 * Same layout as MarkusReadNextRefreshStop, with the activity passed as a named argument.
 */
@Composable
fun markusReadNextRefreshStop(mainActivity: MainActivity) {
    Card(
        modifier = Modifier.padding(
            start = 5.dp, top = 70.dp,
            end = 5.dp, bottom = 0.dp
        )
    ) {
        ads_Controller().BannerAdView_popup(activity = mainActivity, BannerAdStaus.MutipleBanner)
    }
}

@Composable
fun AdsViewUI(mainActivity: MainActivity, isDark: Boolean) {
    // The dark theme passes white and the light theme passes black.
    nativeAdsView().nativeadscreen(mainActivity, if (isDark) Color.White else Color.Black)
}

fun LazyListState.isLastItemVisible(): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
    // With 10 items and last visible index 9, this gives true. For an empty list, null compared
    // with -1 gives false.
    return lastVisibleItem?.index == layoutInfo.totalItemsCount - 1
}
