/*
 * A single global share sheet that any screen can raise by writing customShare.targetState.
 * CustomShare itself reads only its bitmap and content parameters and the customShare state, and
 * animates the sheet over the screen and overlay it draws. Share closes the sheet first. It then
 * hands a picture to utils.shareImageBitmap, or builds a plain-text ACTION_SEND chooser intent.
 * The banner AdView is held in a top-level variable, so later openings reuse the same view until
 * it is set back to null.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.ui.theme.shadow

// The share sheet of CustomShare: a screen fills contenttest (and bitmaptest for a picture, else
// null) and sets customShare.targetState = true; Share or Cancel closes it.
var customShare = MutableTransitionState(false)
/**
 * This is Compose snapshot state, so composables that read it recompose when a screen writes new
 * text. It stays empty until something sets it.
 */
var contenttest by mutableStateOf("")
/**
 * Null means text-only sharing. A non-null value makes the sheet show and share the picture
 * instead of the text.
 */
var bitmaptest by mutableStateOf<Bitmap?>(null)
// A highlighted verse's text and its place ("Book 3 : 5"), kept apart from contenttest when it is shared.
var customeShareVerse = ""
var customeShareBookDetails = ""

// The sheet's banner; set to null to load a new one the next time the sheet opens.
var adView_CollapsibleBannerAds_CustomShare: AdView? = null

/**
 * Draws screen, then overlay (e.g. a loader) over it, and while customShare is open the share sheet
 * on top: the picture (bitmap) or else the text (content), Share, which hands them to the system
 * chooser, Cancel, and a banner (adView, else one built from the saved banner id) for users
 * without a subscription.
 */
@Composable
fun CustomShare(
    bitmap: Bitmap?,
    adView: AdView?,
    content: String,
    screen: @Composable () -> Unit,
    mainActivity: MainActivity = LocalContext.current as MainActivity,
    overlay: @Composable () -> Unit = {}
) {
    Box(Modifier.fillMaxSize()) {
        screen()
        overlay()
        // The sheet slides in from below by its own full height (offset { it }) and leaves the
        // same way. Any code that writes customShare.targetState opens or closes it.
        AnimatedVisibility(customShare, enter = slideInVertically { it }, exit = slideOutVertically { it }) {
            // The shaded backdrop covers the whole screen. Tapping it sets targetState to false,
            // which dismisses the sheet.
            Box(
                Modifier.fillMaxSize().background(shadow).clickable { customShare.targetState = false },
                contentAlignment = Alignment.BottomCenter
            ) {
                // The dark flag is read through utils.sharedHelper on each recomposition rather
                // than observed, so the colours follow whatever is stored at that moment.
                val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
                Column(
                    Modifier.fillMaxWidth().background(if (dark) Color(0xFF454545) else Color.White)
                        .clickable(enabled = false) {}.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A picture takes priority and the text is then not displayed. The content
                    // string is still passed along to utils.shareImageBitmap when Share is
                    // pressed.
                    if (bitmap != null) {
                        Image(bitmap.asImageBitmap(), null, Modifier.fillMaxWidth().heightIn(max = 320.dp))
                    } else {
                        // Long text is cut to eight lines with an ellipsis only in this preview.
                        // Share still sends the full content.
                        Text(content, color = if (dark) Color.White else Color.Black, maxLines = 8, overflow = TextOverflow.Ellipsis)
                    }
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                        // Cancel only closes the sheet; nothing is shared.
                        Button(onClick = { customShare.targetState = false }, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray)) {
                            ShareCancelLabel(mainActivity)
                        }
                        // The sheet is told to close before sharing starts, so it is already
                        // sliding away when the system chooser appears.
                        Button(onClick = {
                            customShare.targetState = false
                            shareContent(bitmap, content, mainActivity)
                        }, colors = ButtonDefaults.buttonColors(backgroundColor = fer)) {
                            shareButtonLabel(mainActivity)
                        }
                    }
                    // The banner is composed only when all three checks pass: the subscription
                    // flag is false, the stored adsType equals "1", and checkForInternet returns
                    // true. If any check fails, no ad view is added.
                    if (!utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)
                        && utils.sharedHelper.getString(mainActivity, utils.adsType) == "1" && checkForInternet(mainActivity)
                    ) {
                        // The view is built once and kept in the top-level variable. A passed-in
                        // adView wins over a freshly built one. Later recompositions and openings
                        // skip this block while the variable is non-null.
                        if (adView_CollapsibleBannerAds_CustomShare == null) {
                            adView_CollapsibleBannerAds_CustomShare = adView ?: AdView(mainActivity).apply {
                                setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, mainActivity.resources.configuration.screenWidthDp))
                                // A missing stored banner id becomes an empty ad unit id.
                                adUnitId = utils.sharedHelper.getString(mainActivity, utils.bannerAdid) ?: ""
                                adListener = NormalBannerAdsCustomShareAdListener(mainActivity)
                            }
                        }
                        // The classic Android view comes from the
                        // NormalBannerAdsCustomShareAdLoader factory and is embedded through
                        // AndroidView, with 8 dp of space above it.
                        AndroidView(factory = NormalBannerAdsCustomShareAdLoader, modifier = Modifier.padding(top = 8.dp))
                    }
                }
            }
        }
    }
}

// A picture goes as an image file with the text as caption (utils.shareImageBitmap); text alone as plain text.
private fun shareContent(bitmap: Bitmap?, content: String, mainActivity: MainActivity) {
    // The image path returns at once, so the text-only branch below never runs when a picture is
    // present.
    if (bitmap != null) return utils.shareImageBitmap(bitmap, content, mainActivity)
    // The text sent is the content, then a line from text_share_and_copy, then the share URL from
    // Development with the app's package id appended to it.
    val text = content + "\n" + mainActivity.resources.getString(R.string.text_share_and_copy) +
            "\n " + Development().getShareUrl() + "com.velrovan.thaiholybible"
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // A null title is passed to createChooser, which still wraps the intent in the system picker.
    mainActivity.startActivity(Intent.createChooser(intent, null))
}
