/*
 * Chooses a native ad unit from stored settings, requests one native ad, and draws it in Compose
 * with a headline, body, icon, media, call to action and an "ad" badge. nativeadscreen creates the
 * ad state once, and its listener writes results into the shared flow and loader flag declared at
 * the top. NativeAdsSection reads both and hands the loaded ad to NativeAdsDesign. That design
 * registers each Compose-hosted view with the NativeAdView so the SDK can track it. native_ and
 * native_videoAds are separate helpers that each start a load of their own.
 */
package com.velrovan.thaiholybible.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.velrovan.thaiholybible.Entity.gentral_model.AdState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.nativeAdsView.NativeAdState
import java.util.Arrays
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Process-wide holder for the ad state. While it is non-null, nativeadscreen reuses it on every
 * composition and neither picks a new unit nor sends a new request.
 */
var rememberCustomNativeAdState: NativeAdState? = null
    get() = field
    set(value) {
        field = value
      }

/**
 * Holds the latest load outcome. It starts as a default AdState until a listener replaces it.
 */
var _nativeAdState = MutableStateFlow(AdState())
val nativeAdStates = _nativeAdState.asStateFlow()
/**
 * Snapshot state, so composables that read it recompose when a listener changes it. Ads are drawn
 * only once it leaves FirstTime and Loading.
 */
var nativeAdsLoader = mutableStateOf(NativeAdsFirstTimeStateForLoader.FirstTime)
/**
 * Replaces the current value outright and ignores the previous one. Collectors of nativeAdStates
 * then receive the new state.
 */
fun updateNativeAdState(nativeAdState: AdState) {
    _nativeAdState.update { nativeAdState }
}
@Composable
fun nativeadscreen(mainActivity: MainActivity,  textColor: Color = Color.Black) {
    val context = mainActivity
    // Because && binds tighter than ||, the block runs when the first three checks all hold, or
    // whenever a single native id is stored, whatever the other settings are.
    if (!utils.sharedHelper.getBoolean(context, utils.subscriptionEnable) &&
        utils.sharedHelper.getString(context, utils.adsType) == "1" &&
        !utils.sharedHelper.getString(context, utils.mutiplenativeadid).isNullOrEmpty() ||
        !utils.sharedHelper.getString(context, utils.nativeadid).isNullOrEmpty()){

        // Collecting here makes this composable recompose each time updateNativeAdState publishes
        // a result.
        val nativeAdState = nativeAdStates.collectAsState()
        // Unit selection and the request happen only on the first composition that finds no state,
        // so the stored rotation index advances once per created state.
        if (rememberCustomNativeAdState ==null)

        {
            // Stays empty if the lookup below throws, and the request is then made with an empty
            // unit.
            var unitIds = ""
            try {
                var adunits = utils.sharedHelper.getString(context, utils.mutiplenativeadid)
                if (adunits.isNullOrEmpty())
                    adunits = ""

                // The comma is needed only when both the multiple-id list and the single id are
                // present. This keeps the joined string from starting with an empty entry.
                var adunitString =
                    if (adunits!!.isNotEmpty() && !utils.sharedHelper.getString(context, utils.nativeadid)
                            .isNullOrEmpty()
                    )
                        "," else ""
                adunitString += utils.sharedHelper.getString(context, utils.nativeadid) ?: ""
                // With no multiple ids, the list holds at most the single id, so the rotation
                // index is forced back to 0.
                if (adunits!!.isEmpty())
                    utils.sharedHelper.putInt(context, utils.adsnavtiveSize, 0)

                val size: Int =
                    utils.sharedHelper.getInt(context, utils.adsnavtiveSize)
                // Example: multiple ids "a,b" and single id "c" join to "a,b,c". Stored index 0
                // picks a and stores 1, index 1 picks b and stores 2, and index 2 picks c. Since 2
                // >= 3 fails, 0 is stored and the cycle repeats.
                val adsIDtList = (adunits + adunitString).split(",").toTypedArray()
                // The stored index picks the id for this launch. If it is out of range, the
                // first id is used and the index is reset to 0 below.
                unitIds = adsIDtList.getOrElse(size) { adsIDtList[0] }
                if (adsIDtList.size - 1 >= size + 1)
                    utils.sharedHelper.putInt(context, utils.adsnavtiveSize, size + 1)
                else
                    utils.sharedHelper.putInt(context, utils.adsnavtiveSize, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // nativeAdsView's function of the same name is called here; this assignment sets the
            // file-level property.
            rememberCustomNativeAdState = nativeAdsView().rememberCustomNativeAdState(
                adUnit = unitIds, object : AdListener() {
                    // Marks success and stops the loader flag, which lets NativeAdsSection render
                    // the design.
                    override fun onAdLoaded() {
                        updateNativeAdState(AdState(isSuccess = true))
                        nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Stop
                    }

                    // The loader flag is stopped on failure too. NativeAdsSection therefore still
                    // calls NativeAdsDesign, which draws nothing while no ad is available.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Stop
                        updateNativeAdState(AdState(isError = true, errorMessage = loadAdError.message))
                    }
                },
                adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder().setStartMuted(false).build()
                    )
                    .setRequestMultipleImages(true)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
        }
        // The state can still be null here if nativeAdsView returned null, and in that case
        // nothing is drawn.
        if (rememberCustomNativeAdState != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NativeAdsSection(nativeAdState.value, rememberCustomNativeAdState, textColor)
            }
        }
    }
}

@Composable
private fun NativeAdsSection(
    state: AdState,
    rememberNativeAdState: NativeAdState?,
    textColor: Color = Color.Black

) {
    if (rememberNativeAdState != null) {

        // Observed as LiveData, so the design recomposes when the ad object arrives.
        val nativeAd = rememberNativeAdState.nativeAd.observeAsState()
        Text(text = "", style = TextStyle(fontWeight = FontWeight.Bold))

        // The ad is shown only after a listener has moved the flag off FirstTime and Loading. Both
        // listeners in nativeadscreen do this by setting Stop.
        if (nativeAdsLoader.value != NativeAdsFirstTimeStateForLoader.Loading
            && nativeAdsLoader.value != NativeAdsFirstTimeStateForLoader.FirstTime){
        NativeAdsDesign(nativeAd.value,textColor=textColor)
        }
        // On failure the localized message is followed by the SDK error text. Success and the
        // neutral state show no message.
        if (state.isSuccess)  Text("") else if (state.isError)  Text( stringResource(
                    R.string.native_ad_loadfailed
                ) + " " + state.errorMessage)

    }
}
@Composable
private fun NativeAdsDesign(nativeAd: NativeAd?, textColor: Color = Color.Black) {
    if (nativeAd != null) {
        // Every asset below is placed inside the NativeAdView supplied here, and assigning
        // nativeAd binds the ad's data to that view.
        NativeAdViewCompose { nativeAdView ->
            nativeAdView.nativeAd = nativeAd
            // An AdChoicesView is created only when the ad carries AdChoices info.
            if (nativeAd.adChoicesInfo != null) {
                nativeAdView.adChoicesView = AdChoicesView(nativeAdView.context)
                nativeAdView.adChoicesView!!.overlay
            }
            Box(
                contentAlignment = Alignment.TopStart,

                ) {
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.padding(10.dp))


                    // Icon and text share one row. The text column takes weight(1f) and uses all
                    // the width the icon leaves.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {

                        // The icon slot and its spacer are added only when the ad has an icon, so
                        // text-only ads start at the row's left edge.
                        nativeAd?.icon?.let {
                            NativeAdView(
                                modifier = Modifier.size(60.dp),
                                getView = { nativeAdView.iconView = it },
                                content = {
                                    NativeAdImage(
                                        drawable = nativeAd.icon?.drawable,
                                        contentDescription = ""
                                    )
                                }
                            )
                            Spacer(Modifier.padding(6.dp))
                        }

                        Column(modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start) {
                            NativeAdView(
                                getView = { nativeAdView.headlineView = it },
                                content = {
                                    Text(
                                        text = nativeAd.headline ?: "",
                                        color = textColor,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            )

                            NativeAdView(
                                getView = { nativeAdView.bodyView = it },
                                content = {
                                    Text(text = nativeAd.body ?: "", color = textColor)
                                }
                            )

                        }
                    }


                    // weight(1f) gives the media card the column height left after the header and
                    // the call to action.
                    Card(
                        modifier = Modifier
                            .weight(1f),
                        elevation = 0.dp
                    ) {
                        // The media view is placed through the shared nativeAdView so that video
                        // or image content is bound to the same ad.
                        NativeAdMediaView(
                            modifier = Modifier.fillMaxSize(),
                            nativeAdView = nativeAdView,
                            scaleType = ImageView.ScaleType.FIT_CENTER,
                            onUpdate = {}
                        )
                    }


                    NativeAdView(
                        getView = { nativeAdView.callToActionView = it },
                        content = {
                            Text(text = nativeAd.callToAction ?: "")
                        }
                    )
                }

                // Drawn after the column inside the Box, so the badge sits on top at the top-start
                // corner with rounded opposite corners.
                Text(
                    text = " ad ",
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStart = 7.dp,
                                topEnd = 0.dp,
                                bottomEnd = 7.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(
                            Color(
                                android.graphics.Color.parseColor("#cfcf04")
                            )
                        )
                        .align(Alignment.TopStart),

                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
@Composable
fun native_(mainActivity: MainActivity,status: MutableState<Int>, NATIVE_AD_AD_UNIT: String?) {
    val context = mainActivity
    // The non-null assertion throws if no unit id is passed.
    val adLoader = AdLoader.Builder(context, NATIVE_AD_AD_UNIT!!)
        .forNativeAd { ad ->
        }
        .withAdListener(object : AdListener() {
            // status reports the outcome: 1 after a load and 2 after a failure. The loaded ad
            // itself is not kept by forNativeAd.
            override fun onAdLoaded() {
                status.value = 1
                super.onAdLoaded()
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                status.value = 2
            }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build()

 
    adLoader.loadAd(AdRequest.Builder().build())
}
/**
 * A plain function, not a composable. It starts a single request each time it is called.
 */
fun native_videoAds(mainActivity: MainActivity,id: String) {
    val configuration = RequestConfiguration
        .Builder()
        .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
        .build()
    // This sets the global request configuration, so it applies to every ad request made
    // afterwards in the process, not just this one.
    MobileAds.setRequestConfiguration(configuration)
    val adLoader = AdLoader.Builder(mainActivity, id)
        .forNativeAd(NativeAd.OnNativeAdLoadedListener {
        })
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                super.onAdFailedToLoad(errorCode)
                val code = errorCode.code
            }
            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
        .build()
    val adRequest = AdRequest.Builder().build()
    adLoader.loadAd(adRequest)
}
