/*
 * Decides whether and which banner ad to show on the home screen, and starts the popup image
 * fetch. bottomBannerAds watches a LazyListState and, once the list's last visible slot is the one
 * after its items, hands off to OpenBannerAdView. NormalBannerAdView is a parallel entry point
 * that passes ids to NormalBannerAds. Both ad views need a connection and read the subscription
 * flag, the ads type and the stored unit ids from utils.sharedHelper on every composition.
 */
package com.velrovan.thaiholybible.view.home

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils



/**
 * Emits the banner decision and a spacer only while the list has a measured last visible item;
 * otherwise it emits nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun bottomBannerAds(
    mainActivity: MainActivity,
    pagerStateforlazycolumn: LazyListState,
    listSize: Int
) {
    // Both values use derivedStateOf over layoutInfo, so readers recompose only when the boolean
    // or index result changes, not on every scroll frame.
    val checkIfListAvilableDerived by remember {
        derivedStateOf {
            // isNotEmpty guards last(), which throws on an empty list; the size check skips a last
            // item that has not been measured yet.
            pagerStateforlazycolumn.layoutInfo.visibleItemsInfo.isNotEmpty() && pagerStateforlazycolumn.layoutInfo.visibleItemsInfo.last().size > 0
        }
    }

    if (checkIfListAvilableDerived) {

        // Repeats the guard because this state is computed on its own; the 0 fallback keeps an
        // emptied list from producing an index.
        val getIndexd by remember {
            derivedStateOf {
                if (pagerStateforlazycolumn.layoutInfo.visibleItemsInfo.isNotEmpty() && pagerStateforlazycolumn.layoutInfo.visibleItemsInfo.last().size > 0) {
                    pagerStateforlazycolumn.layoutInfo.visibleItemsInfo.last().index
                } else {
                    0
                }
            }
        }

            // Show the bottom banner only once the item right after the list is the last visible one
            if (getIndexd == listSize + 1) {
                // With listSize 10, a last visible index of 11 shows the single banner, while 10
                // or 12 does not.
                OpenBannerAdView(mainActivity = mainActivity, BannerAdStaus.SingleBanner)
            } else {
                // Any other last index clears adViewBottom on each recomposition.
                adViewBottom = null
            }
        // Added whether or not the banner shows, so the 35 dp padding appears whenever the list
        // has a measured visible item.
        Spacer(modifier = Modifier.padding(35.dp))
    }
}


/**
 * Fetches popup images only when there is a connection and a non-empty value is stored under
 * POPUP_IMAGE_APPID.
 */
fun workWithImageDownload(mainActivity: MainActivity) {
    if (checkForInternet(mainActivity)) {
        val storedData =
            utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)
        if (!storedData.isNullOrEmpty()) {
            popupImagesget(mainActivity)
        }
    }
}




/**
 * MutipleBanner takes its id from mutipleBannerId, and every other status takes it from
 * bannerAdid; the chosen id goes to openBannerAds.
 */
@Composable
fun OpenBannerAdView(mainActivity: MainActivity, status: BannerAdStaus) {


    if (checkForInternet(mainActivity)) {
        if (status == BannerAdStaus.MutipleBanner) {
            // A subscribed user with adsType "2" still gets a banner. A subscribed user with
            // adsType "1" gets none, and so does any adsType other than "1" or "2".
            if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) || utils.sharedHelper.getString(mainActivity, utils.adsType) != "1") {
                if (utils.sharedHelper.getString(mainActivity, utils.adsType) == "2") {
                    val mutipleBannerId =
                        utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)
                    if (!mutipleBannerId.isNullOrEmpty()) {
                        // The id is read a second time for this call, and !! assumes that read
                        // still returns a value.
                        openBannerAds(
                            mainActivity,
                            utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)!!,
                            status,
                        )
                    }
                }
            } else {
                // Reached only when not subscribed and adsType is "1"; a missing stored id skips
                // the banner.
                val mutipleBannerId =
                    utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)
                if (mutipleBannerId != null) {
                    openBannerAds(
                        mainActivity,
                        mutipleBannerId,
                        status,
                    )
                }
            }
        } else {

            // Same gate as the multiple-banner branch, applied to bannerAdid.
            if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)  || utils.sharedHelper.getString(mainActivity, utils.adsType) != "1") {
                if (utils.sharedHelper.getString(mainActivity, utils.adsType) == "2") {

                    val bannerAdid = utils.sharedHelper.getString(mainActivity, utils.bannerAdid)
                    if (!bannerAdid.isNullOrEmpty()) {
                        Log.d("Banner Ad", "Banner Ads Bottom")
                        openBannerAds(
                            mainActivity,
                            utils.sharedHelper.getString(mainActivity, utils.bannerAdid)!!,
                            status,
                        )
                    }

                }
            } else {
                Log.d("Banner Ad", "Banner Ads Bottom")
                val bannerAdid = utils.sharedHelper.getString(mainActivity, utils.bannerAdid)
                if (bannerAdid != null) {
                    openBannerAds(
                        mainActivity,
                        bannerAdid,
                        status,
                    )
                }
            }

        }

    }
}

/**
 * Shows a banner only for an unsubscribed user with adsType "1". The status string
 * "BannerMutipleAds" selects mutipleBannerId, and any other string selects bannerAdid.
 */
@Composable
fun NormalBannerAdView(mainActivity: MainActivity, status: String) {
    if (checkForInternet(mainActivity)) {
        if (status == "BannerMutipleAds") {
            if (!utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) && utils.sharedHelper.getString(mainActivity, utils.adsType) == "1") {
                val mutipleBannerId =
                    utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)
                if (!mutipleBannerId.isNullOrEmpty()) {
                    NormalBannerAds(
                        mainActivity,
                        utils.sharedHelper.getString(mainActivity, utils.mutipleBannerId)!!,
                        status,
                    )
                }
            }
        } else {

            if (!utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)  && utils.sharedHelper.getString(mainActivity, utils.adsType) == "1") {
                // This local holds only the stored id and does not change the adViewBottom cleared
                // in bottomBannerAds.
                val adViewBottom =
                    utils.sharedHelper.getString(mainActivity, utils.bannerAdid)
                if (!adViewBottom.isNullOrEmpty()) {
                    Log.d("Banner Ad", "Banner Ads Bottom")
                    NormalBannerAds(
                        mainActivity,
                        utils.sharedHelper.getString(mainActivity, utils.bannerAdid)!!,
                        status,
                    )
                }
            }

        }

    }
}
