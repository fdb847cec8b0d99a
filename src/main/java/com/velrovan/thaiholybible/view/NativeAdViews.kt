/*
 * Bridges Compose and the Google Mobile Ads native ad views. NativeAdViewCompose hosts an SDK
 * NativeAdView and passes it into its content. Inside that content, NativeAdView hands out
 * ComposeViews for the caller to register as asset views, and NativeAdImage draws an ad drawable
 * through Coil. NativeAdMediaView registers a MediaView that is fed from the shared nativeVideoAd.
 */
package com.velrovan.thaiholybible.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.velrovan.thaiholybible.view.native_video_ads.nativeVideoAd

// Moved here from nativeadscreen.kt (still out of the build): the native ad views that the native
// video ads (view/native_video_ads) draw too.

@Composable
fun NativeAdViewCompose(
    modifier: Modifier = Modifier,
    content: @Composable (nativeAdView: NativeAdView) -> Unit
) {
    // Each update clears the NativeAdView and adds a fresh ComposeView, so asset views registered
    // by content are rebuilt on every recomposition.
    AndroidView(
        factory = { NativeAdView(it) },
        modifier = modifier,
        update = { nativeAdView ->
            val composeView = ComposeView(nativeAdView.context)
            nativeAdView.removeAllViews()

            nativeAdView.addView(composeView)
            composeView.setContent {
                // The same NativeAdView goes into content, so the composables inside can register
                // their views on it as assets.
                content(nativeAdView)
            }
        }
    )
}

/**
 * This function shares its name with the SDK's NativeAdView class imported above; NativeAdView(it)
 * with a Context in NativeAdViewCompose can match only the class constructor, since this function
 * needs getView and content.
 */
@Composable
fun NativeAdView(
    modifier: Modifier = Modifier,
    getView: (composeView: ComposeView) -> Unit,
    content: @Composable () -> Unit
) {
    // getView runs after setContent on every update, so the ComposeView is handed to the caller,
    // which sets it as an ad asset view such as the icon or headline, each time the update block
    // runs.
    AndroidView(
        factory = { ComposeView(it) },
        modifier = modifier,
        update = { composeView ->
            composeView.setContent {
                content()
            }
            getView(composeView)
        }
    )
}
/**
 * scale maps to Image's contentScale; the other arguments pass through unchanged.
 */
@Composable
fun NativeAdImage(
    modifier: Modifier = Modifier,
    drawable: Drawable?,
    contentDescription: String,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // The drawable comes straight from the ad and is passed to Coil as its data model; a null
    // drawable gives an empty painter.
    Image(
        painter = rememberAsyncImagePainter(drawable),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = scale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
/**
 * onUpdate runs after the MediaView has been set and filled on every update, so the caller acts
 * only once the media view is in place.
 */
@Composable
fun NativeAdMediaView(
    modifier: Modifier = Modifier,
    nativeAdView: NativeAdView,
    scaleType: ImageView.ScaleType,
    onUpdate: () -> Unit
) {
    // The MediaView is registered on the ad view before content is set. The media comes from
    // nativeVideoAd, not from the NativeAd bound in NativeAdsDesign.
    AndroidView(
        factory = { MediaView(it) },
        modifier = modifier,
        update = { mediaView ->
            nativeAdView.mediaView = mediaView
            nativeAdView.mediaView?.setMediaContent(nativeVideoAd?.mediaContent)
            nativeAdView.mediaView?.setImageScaleType(scaleType)
            onUpdate()
        }
    )
}

