/*
 * Shows a native video ad as a Compose card, with a grey placeholder until the first load ends.
 * NativeAdsDesign starts Refresh once ads are allowed. Refresh builds an AdLoader whose native-ad
 * callback replaces the ad held in the top-level nativeVideoAd state, and whose listener reports
 * success or failure, which ends the placeholder. The card registers each composed part with the
 * NativeAdView it is given. That view is kept in nativeVideoAdView so that a later load can be
 * pushed into it by populateNativeAdView.
 */
package com.velrovan.thaiholybible.view.native_video_ads

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.NativeAdMediaView
import com.velrovan.thaiholybible.view.NativeAdView
import com.velrovan.thaiholybible.view.NativeAdViewCompose
import com.velrovan.thaiholybible.view.utils

/**
 * Top-level Compose state, so every placement of this composable shares one view. It is set when
 * the ad layout composes and read by Refresh to bind a newly loaded ad.
 */
var nativeVideoAdView by mutableStateOf<NativeAdView?>(null)
/**
 * Holds the ad last accepted by Refresh. A failed load sets it to null, which hides the ad layout.
 */
var nativeVideoAd by mutableStateOf<NativeAd?>(null)

@Composable
fun native_video_ads(mainActivity: MainActivity, context: Context, containAds: () -> Boolean) {
	NativeAdsDesign(mainActivity = mainActivity, context = context, containAds = containAds)
}

@Composable
private fun NativeAdsDesign(textColor: Color = Color.Black, mainActivity: MainActivity, context: Context, containAds: () -> Boolean) {
	// True while the placeholder shows. It is only ever set to false, by the load callback, so
	// later reloads never bring the placeholder back.
	val nativeLoadState = remember {mutableStateOf(true)}
	
	if (containAds()){
		// The key is containAds(), which is always true inside this branch. The request therefore
		// runs when the branch enters composition, and runs again only if containAds() turns false
		// and then true. When containAds() is false, no request is made and the placeholder stays.
		LaunchedEffect(key1 = containAds()) {
			println("Comming Inside")
			Refresh(context, utils.sharedHelper.getString(mainActivity, "NATIVE_VIDEO_AD_ID") ?: "", mainActivity) {nativeLoadState.value = false}
		}
	}
	
	if (nativeLoadState.value) {
		AnimatedVisibility(visible = nativeLoadState.value, enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 0)), exit = fadeOut(animationSpec = tween(durationMillis = 800, delayMillis = 0))) {
			NativeAdsSkeletonView()
		}
	} else {
		// After a failed load the ad is null, and nothing is drawn in this spot.
		if (nativeVideoAd != null) {
			// The lambda receives the ad view, stores it for Refresh and gives it the current ad.
			// Each child NativeAdView below hands back its view, which is registered as the icon,
			// headline, body or call-to-action view.
			NativeAdViewCompose {
				nativeVideoAdView = it
				nativeVideoAdView?.setNativeAd(nativeVideoAd!!)
				// An AdChoices view is attached only when the ad carries AdChoices info.
				if (nativeVideoAd?.adChoicesInfo != null) {
					it.adChoicesView = AdChoicesView(it.context)
					it.adChoicesView!!.overlay
				}
				Box(contentAlignment = Alignment.TopStart) {
					Column(modifier = Modifier
						.padding(20.dp)
						.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
						Spacer(Modifier.padding(10.dp))
						
						Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
							// When the ad has no icon, the icon and its 6 dp gap are left out.
							if (nativeVideoAd?.icon != null) {
								NativeAdView(modifier = Modifier.size(60.dp), getView = { a ->
									it.iconView = a
								}) {
									Image(painter = rememberAsyncImagePainter(model = nativeVideoAd?.icon?.drawable), contentDescription = "", contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
								}
								
								
								Spacer(Modifier.padding(6.dp))
							}
							Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
								NativeAdView(getView = { a ->
									it.headlineView = a
								}) {
									// A missing headline or body shows as a dash.
									Text(text = nativeVideoAd?.headline ?: "-", color = textColor, fontSize = 20.sp, style = TextStyle(fontWeight = FontWeight.Bold))
								}
								NativeAdView(getView = { a ->
									it.bodyView = a
								}) {
									Text(text = nativeVideoAd?.body ?: "-", color = textColor, fontSize = 15.sp)
								}
							}
							
						}
						
						// Weight 1f gives the media view all the height left after the header row
						// and the button.
						Card(modifier = Modifier.weight(1f), elevation = 0.dp) {
							NativeAdMediaView(modifier = Modifier, nativeAdView = it, scaleType = ImageView.ScaleType.CENTER) {
								it.setNativeAd(nativeVideoAd!!)
							}
						}
						
						// Registered as the call-to-action view, so the fixed label "More" stands
						// in for the ad's own call-to-action text.
						NativeAdView(modifier = Modifier, getView = { a ->
							it.callToActionView = a
						}) {
							Text(text = "More", color = Color.Black, fontSize = 16.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
						}
					}
					// Drawn after the column inside the Box, so the badge sits over the card's
					// top-left corner.
					Text(text = " ad ", modifier = Modifier
						.clip(RoundedCornerShape(topStart = 7.dp, bottomEnd = 7.dp))
						.background(Color(android.graphics.Color.parseColor("#cfcf04")))
						.align(Alignment.TopStart), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
				}
				
				
			}
		}
	}
}


// The grey placeholder of the ad's place while it loads.
@Composable
private fun NativeAdsSkeletonView() {
	Box(Modifier.fillMaxSize().padding(20.dp).background(Color.LightGray))
}

/**
 * Starts one native ad request for adUnitId and calls onAdLoader when it finishes, whether it
 * succeeds or fails.
 */
fun Refresh(context: Context, adUnitId: String, mainActivity: MainActivity, onAdLoader: () -> Unit) {
	val adLoader = AdLoader.Builder(context, adUnitId).forNativeAd {
		
		// A result that arrives after the activity is finishing, destroyed or rotating is not
		// kept; that newly loaded ad is destroyed and the ad held so far is left as it is.
		val activityDestroyed: Boolean =
			mainActivity.isDestroyed || mainActivity.isFinishing || mainActivity.isChangingConfigurations
		if (activityDestroyed) {
			it.destroy()
			return@forNativeAd
		}
		
		// The previous ad is destroyed before the new one takes its place, so only one ad is held
		// here.
		nativeVideoAd?.destroy()
		nativeVideoAd = it
		// If an ad view was composed earlier, the new ad is bound to it at once. Otherwise the ad
		// is bound when the layout composes.
		nativeVideoAdView?.let { it1 -> populateNativeAdView(it, it1) }
	}
			.withNativeAdOptions(
				NativeAdOptions.Builder()
						.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
						.build()
			)
			.withAdListener(object : AdListener() {
				override fun onAdFailedToLoad(error: LoadAdError) {
					nativeVideoAd = null
					onAdLoader.invoke()
				}
				
				override fun onAdLoaded() {
					super.onAdLoaded()
					onAdLoader.invoke()
				}
			})
			.build()
	
	
	// notify on every video lifecycle event of the current ad
	nativeVideoAd?.mediaContent?.videoController?.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
		// These callbacks attach to the ad held when Refresh is called, not to the ad this request
		// loads. On the first call no ad is held, so none are attached.
		override fun onVideoStart() {
			onAdLoader.invoke()
		}
		
		override fun onVideoPlay() {
			onAdLoader.invoke()
		}
		
		override fun onVideoPause() {
			onAdLoader.invoke()
		}
		
		override fun onVideoEnd() {
			onAdLoader.invoke()
		}
	})
	
	// Results arrive later through the callbacks above.
	adLoader.loadAd(AdRequest.Builder().build())
}

fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
	// The media content is set on the media view before the ad is set on the view. With no media
	// view, only the ad is set.
	adView.mediaView?.mediaContent = nativeAd.mediaContent
	adView.nativeAd = nativeAd
}
