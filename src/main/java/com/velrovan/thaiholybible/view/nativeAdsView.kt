/*
 * Loads a Google Mobile Ads native ad and draws it with Jetpack Compose inside a NativeAdView, but
 * only when saved settings say ads are enabled. nativeadscreen reads those settings, picks an ad
 * unit from a comma-separated list by a saved rotation index, and creates one NativeAdState that
 * it keeps in a field, so later compositions reuse the same loader. NativeAdState starts the load
 * in its constructor and posts the ad to LiveData, while its listener pushes success or error into
 * a StateFlow. NativeAdsSection observes both, and NativeAdsDesign lays out the ad's icon,
 * headline, media, body and advertiser, binding the ad to the view after composition. native fires
 * a separate load whose listener only counts impressions down.
 */
package com.velrovan.thaiholybible.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.velrovan.thaiholybible.Entity.gentral_model.AdState
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class nativeAdsView {



    /**
     * Set to false only from onAdLoaded in nativeadscreen's listener, so a failed load leaves it
     * true; nothing in this class reads it.
     */
    var isLoadingNativeAd by mutableStateOf(true) // Start with loading true

    /**
     * Written only through updateNativeAdState from the listener callbacks; the read-only view
     * below is what nativeadscreen collects.
     */
    private val _nativeAdState = MutableStateFlow(
        AdState()
    )

    val nativeAdStates: StateFlow<AdState> = _nativeAdState.asStateFlow()

    /**
     * Replaces the whole value; StateFlow skips a value equal to the current one by equals, so
     * posting an identical AdState again does not notify collectors.
     */
    fun updateNativeAdState(nativeAdState: AdState) {
        _nativeAdState.value = nativeAdState
    }

    /**
     * Holds the single NativeAdState for this nativeAdsView instance outside Compose's remember,
     * so it outlives the composition; once set, no new ad unit is loaded until null is set back
     * through the setter.
     */
    private var rememberCustomNativeAdState: NativeAdState? = null

    // Getter function
    fun getRememberCustomNativeAdState(): NativeAdState? {
        return rememberCustomNativeAdState
    }

    // Setter function
    fun setRememberCustomNativeAdState(state: NativeAdState?) {
        rememberCustomNativeAdState = state
    }
    @Composable
    fun rememberCustomNativeAdState(
        adUnit: String,
        adListener: AdListener? = null,
        adOptions: NativeAdOptions? = null
    ): NativeAdState {
        // Throws if utils.activity is null; the load is tied to this activity, not to the
        // mainActivity passed to nativeadscreen.
        val activity = utils.activity!!
        // Keyed on adUnit: the same id returns the remembered state across recompositions, while a
        // different id builds a new NativeAdState and so starts another network load.
        return remember(adUnit) {
            NativeAdState(activity, adUnit, adListener, adOptions)
        }
    }
    @Composable
    fun nativeadscreen(
        mainActivity: MainActivity,
        textColor: Color = Color.Black,
        inProgressComponet: (@Composable () -> Unit)? = null
    ) {


        // Ads are composed only when the subscription flag is false and the saved ads type equals
        // "1"; in every other case this composable draws nothing.
        if(!utils.sharedHelper.getBoolean(
                mainActivity,
                utils.subscriptionEnable) && utils.sharedHelper.getString(
                mainActivity,
                utils.adsType) == "1") {

            // A missing or empty id list skips the ad entirely, which also keeps the !! on the
            // read below from throwing.
            if (!utils.sharedHelper
                    .getString(mainActivity, utils.mutiplenativeadid).isNullOrEmpty()
            ) {

                // Collected here so each listener update recomposes this screen and reaches
                // NativeAdsSection as a plain AdState.
                val nativeAdState by nativeAdStates.collectAsState() // Updated state

                val number = utils.sharedHelper
                    .getInt(
                        mainActivity,
                        utils.adsnavtiveSize
                    )

                // split always yields at least one element, so the adids[0] fallback exists; "a,b"
                // gives two ids, "a" gives one, and spaces around commas are kept as part of the
                // ids.
                val adids = utils.sharedHelper.getString(
                    mainActivity,
                    utils.mutiplenativeadid
                )!!.split(",").toTypedArray()

                // Picks the ad unit at the saved rotation index. nativeadscreen's longer list (the
                // single id after these) or a shorter list saved later can leave the index past
                // the end: the first id is used then and the index goes back to 0 below.
                var adid = adids.getOrElse(number) { adids[0] }

                // Advances the saved index so the next composition picks the following id,
                // wrapping at the last one: with 3 ids, 0 becomes 1, 1 becomes 2 and 2 becomes 0.
                // This write runs each time this branch composes, even when a cached state means
                // the picked id is not loaded.
                if ((adids.size - 1) >= number + 1
                ) {
                    utils.sharedHelper
                        .putInt(
                            mainActivity,
                            utils.adsnavtiveSize,
                            number + 1
                        )
                } else {
                    utils.sharedHelper.putInt(
                        mainActivity,
                        utils.adsnavtiveSize, 0
                    )
                }


                // Only a composition with no cached state builds options and starts a load; after
                // that the cached state is reused, so ids picked by later rotations are not
                // requested until the field is cleared.
                if (getRememberCustomNativeAdState() == null) {

                    // Video ads start muted and request click-to-expand, and the request asks for
                    // multiple images.
                    val adOptions = NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder().setStartMuted(true).setClickToExpandRequested(true)
                                .build()
                        )  // Add video ad options
                        .setRequestMultipleImages(true) // Request multiple images
                        .build()

                    setRememberCustomNativeAdState(
                        rememberCustomNativeAdState(
                            adUnit = adid,
                            adListener = object : AdListener() {
                                // The flow update recomposes collectors, moving NativeAdsSection
                                // from the in-progress branch to the success branch.
                                override fun onAdLoaded() {
                                    isLoadingNativeAd = false
                                    updateNativeAdState(
                                        AdState(
                                            isSuccess = true
                                        )
                                    )
                                }

                                // Only the flow changes here; the error message is copied from the
                                // SDK's LoadAdError.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    updateNativeAdState(
                                        AdState(
                                            isError = true,
                                            errorMessage = loadAdError.message
                                        )
                                    )
                                }
                            },
                            adOptions = adOptions // Pass the ad options here
                        )
                    )
                }

                // Always non-null after the block above, so the column is composed whenever this
                // branch runs.
                getRememberCustomNativeAdState()?.let {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center, // Center vertically
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        NativeAdsSection(
                            nativeAdState,
                            getRememberCustomNativeAdState(),
                            textColor,
                            inProgressComponet
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun NativeAdsSection(
        adsState: AdState,
        state: NativeAdState?,
        textcode: Color = Color.Black,
        content: (@Composable () -> Unit)? = null
    ) {

        // The LiveData stays empty until forNativeAd posts, so NativeAdsDesign first receives null
        // and draws nothing until the ad arrives.
        if (state != null) {
            val nativeAd = state.nativeAd.observeAsState()
            Text(
                text = "",
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
            NativeAdsDesign(nativeAd.value, textcode)
            // Success and error each compose an empty Text; only when neither flag is set is the
            // caller's progress content shown, so it stays visible until a callback reports.
            if (adsState.isSuccess) {
                Text(text = "")
            } else if (adsState.isError) {
                Text(text = "")
            } else {
                if (content != null) {
                    content()
                }
            }
        }
    }


    /**
     * Starts the network load as soon as it is constructed; there is no separate load call, so
     * every construction issues its own request.
     */
    class NativeAdState(
        activity: Activity,
        adUnit: String,
        adListener: AdListener?,
        adOptions: NativeAdOptions?
    ) {
        /**
         * postValue is accepted from any thread and delivers on the main thread, where observers
         * see only the latest ad.
         */
        val nativeAd = MutableLiveData<NativeAd?>()

        init {
            val builder = AdLoader.Builder(activity, adUnit)

            // Apply ad options if provided
            if (adOptions != null) {
                builder.withNativeAdOptions(adOptions)
            }

            // Add ad listener if provided
            if (adListener != null) {
                builder.withAdListener(adListener)
            }

            // Build the AdLoader and load an ad
            builder
                .forNativeAd { ad ->
                    if (activity.isDestroyed) {
                        // If the activity was destroyed before the ad arrived, the ad is destroyed
                        // instead of posted, so no observer gets an ad for a dead activity.
                        ad.destroy()
                    } else {
                        nativeAd.postValue(ad) // Posting the ad to LiveData
                    }
                }
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    @Composable
   public fun NativeAdViewCompose(
        modifier: Modifier = Modifier,
        content: @Composable (NativeAdView) -> Unit
    ) {
        // The NativeAdView is created once by factory, but update runs on first composition and
        // again when its inputs change; each run removes all children and adds a fresh
        // ComposeView, so the ad view holds exactly one child.
        AndroidView(
            modifier = modifier,
            factory = { context ->
                com.google.android.gms.ads.nativead.NativeAdView(context)
            }, update = { nativeAdView ->
                // Host the Compose content inside the ad view
                val composeView = ComposeView(nativeAdView.context)
                nativeAdView.removeAllViews()
                nativeAdView.addView(composeView)
                composeView.setContent {
                    content(nativeAdView)
                }
            }
        )
    }

    /**
     * Hosts composable content in a plain ComposeView; getView receives that view on each update,
     * before the content is set.
     */
    @Composable
     fun NativeAdView(
        modifier: Modifier = Modifier,
        getView: (ComposeView) -> Unit,
        content: @Composable () -> Unit
    ) {
        AndroidView(
            factory = { context ->
                ComposeView(context)
            },
            modifier = modifier,
            update = { composeView ->
                getView(composeView) // Pass ComposeView to getView
                composeView.setContent {
                    content() // Update the content dynamically
                }
            }
        )
    }

    @Composable
    fun NativeAdImage(
        modifier: Modifier = Modifier,
        drawable: Drawable?,
        contentDescription: String,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null
    ) {
        // Coil takes the Drawable itself as the image model, so no URL loading is involved for the
        // ad icon.
        val painter = rememberAsyncImagePainter(drawable)
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }

    @Composable
    fun NativeAdMediaView(
        modifier: Modifier = Modifier,
        nativeAdView: NativeAdView,
        mediaContent: MediaContent,
        scaleType: ImageView.ScaleType
    ) {
        AndroidView(
            factory = { context ->
                MediaView(context).apply {
                    // The gray background fills the area until media content is drawn into the
                    // view.
                    setBackgroundColor(Color.Gray.toArgb())
                }
            },
            modifier = modifier,
            update = { mediaView ->
                nativeAdView.mediaView = mediaView

                mediaView.setMediaContent(mediaContent)
                mediaView.setImageScaleType(scaleType)
            }
        )
    }

    @Composable
    private fun NativeAdsDesign(ad: NativeAd?, textcode: Color = Color.Black) {
        if (ad != null) {
            NativeAdViewCompose {
                // Binds the ad to the hosting NativeAdView after each successful composition
                // rather than during it, repeating the same call on every recomposition.
                SideEffect { it.setNativeAd(ad) }
                NativeAdView(
                    modifier = Modifier.fillMaxWidth(),
                    getView = { },
                    content = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // A fixed attribution label shown above the ad, always in black
                            // regardless of textcode.
                            val adAttribution: String = "in-app AD"
                            Text(
                                text = adAttribution,
                                fontSize = 16.sp,
                                color = Color.Black,
                                modifier = Modifier.align(Alignment.CenterHorizontally)
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            NativeAdImage(
                                drawable = ad.icon?.drawable,
                                contentDescription = "App Image",
                                modifier = Modifier
                                    .size(100.dp)
                                    .align(Alignment.CenterHorizontally),
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            // Kotlin's toString on a null headline yields the text "null", so a
                            // missing headline is shown as that word.
                            Text(
                                text = ad.headline.toString(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                fontSize = 18.sp,
                                color = textcode,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            // Media View (For images and videos)
                            NativeAdMediaView(
                                nativeAdView = it,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .align(Alignment.CenterHorizontally),
                                mediaContent = ad.mediaContent!!,
                                scaleType = ImageView.ScaleType.CENTER
                            )

                            Spacer(modifier = Modifier.height(16.dp))



                            Text(
                                // in Unified ad instance of bodyText
                                text = ad.body.toString(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                color = textcode,
                                fontSize = 15.sp,
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            // in Unified ad instance of advertiser
                            val price = if (ad.advertiser != null) {
                                "Price: ${ad.advertiser}"
                            } else ""
                            if (price.isNotEmpty()) {
                                Text(
                                    text = price,
                                    modifier = Modifier.align(
                                        Alignment.CenterHorizontally
                                    ),
                                    fontSize = 20.sp,
                                    color = textcode,
                                    fontWeight = FontWeight.Black,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                )
            }
        }
    }


    /**
     * Issues a new ad request each time it composes, since nothing here is remembered; the loaded
     * ad itself is discarded by the empty forNativeAd block, and NATIVE_AD_AD_UNIT!! throws if
     * null.
     */
    @Composable
   public fun native(
        mainActivity: MainActivity,
        status: MutableState<Int>,
        NATIVE_AD_AD_UNIT: String?
    ) {
        val adLoader = AdLoader.Builder(mainActivity, NATIVE_AD_AD_UNIT!!)
            .forNativeAd { ad: NativeAd ->
            }
            .withAdListener(object : AdListener() {
                override fun onAdImpression() {
                    // Counts impressions down without going below zero: status 2 becomes 1, then
                    // 0, and further impressions leave it at 0.
                    if (status.value >= 1)
                        status.value = status.value - 1
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setRequestCustomMuteThisAd(true)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
