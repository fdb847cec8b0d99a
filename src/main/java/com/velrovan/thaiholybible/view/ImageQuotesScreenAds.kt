/*
 * Keeps a single AdView for the image quote and wallpaper screens in a top-level variable. It is
 * created on first use with utils.bannerAdid and reused across compositions, and
 * ImageQuotesBottomAdLoader supplies the view to AndroidView.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity

// The banner of the image quote and wallpaper screens; null builds and loads a new one.
var imageQuotesBottomAds: AdView? = null

// The banner of the image quote and wallpaper screens.
@Composable
fun ImageQuotesScreenAds(mainActivity: MainActivity, modifier: Modifier) {
    // Only the first composition builds the view. Later ones reuse the stored instance until it is
    // set back to null.
    if (imageQuotesBottomAds == null) {
        imageQuotesBottomAds = AdView(mainActivity).apply { adUnitId = utils.bannerAdid }
    }
    AndroidView(factory = ImageQuotesBottomAdLoader, modifier = modifier)
}
