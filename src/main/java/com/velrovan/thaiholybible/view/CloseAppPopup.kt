/*
 * Draws the exit confirmation popup: a dimmed full-screen box with a white card centered on it.
 * The card holds an ad area, a question built from string resources, and Cancel and Quit buttons.
 * A tap on the scrim or on Cancel writes the same shared state: utils.closecounter becomes 1,
 * utils.customdialog becomes false, and commonpopupvariable is reset. Quit ends the activity and
 * then the process. The only local state is is_fetching, remembered across recompositions and
 * handed to the ad controller.
 */
package com.velrovan.thaiholybible.view

import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * statuebarColor is an ARGB Int and becomes the Quit button's background through Color(Int).
 * mainActivity supplies string resources, the ad controller's context and the finish call.
 */
@Composable
fun CloseAppPopup(mainActivity: MainActivity,statuebarColor:Int){
    // The card's width in dp. Its height wraps the content, so the card is 340 dp wide on any
    // screen.
    val popupwidth = 340
        // The box fills the screen behind the card and is painted with the bottom sheet scrim
        // color, so the screen under the popup is dimmed.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(ModalBottomSheetDefaults.scrimColor)
            .noRippleClickable {
                // Closing through the scrim and closing through Cancel set the same state, so the
                // two ways of dismissing behave the same.
                utils.closecounter = 1
                utils.customdialog.value = false
                commonpopupvariable.value = ""
            },
            contentAlignment = Alignment.Center) {
            val activity = mainActivity
            // is_fetching starts false, so the placeholder image shows until the ad controller
            // changes it.
            val is_fetching  = remember { mutableStateOf(false)  }
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .width(popupwidth.dp),
                backgroundColor = Color.White

            ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // padding(10.dp) on an empty Spacer gives a 20 dp square because the padding
                    // is added on both sides. The later spacers work the same way, so 8 dp gives
                    // 16.
                    Spacer(modifier = Modifier.padding(10.dp))
                    // Full width less 5 dp on each side. A Box stacks its children centered, so
                    // the placeholder and the ad view take the same spot.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp), contentAlignment = Alignment.Center ){
                        // The placeholder image is hidden while the ad view reports through
                        // is_fetching, so the image and the ad never share the box.
                        if (!is_fetching.value){
                            // At 300 dp square, the image fits the 340 dp card less its 10 dp of
                            // side padding.
                            Image(
                                painter = painterResource(R.drawable.playstoreicon),
                                modifier = Modifier.size(300.dp),
                                contentDescription = null
                            )
                        }

                      // The controller is built inside the composable, so each recomposition of
                      // this box creates a new instance.
                      val   ads_Controller = ads_Controller()
                        // MutipleBanner makes this slot use the rotating banner ids instead of the
                        // single one.
                        ads_Controller.CloseApp_Popup_Ads_View(
                        mainActivity = activity,
                        bannerAdStatus = BannerAdStaus.MutipleBanner,
                        onShowPopup =  is_fetching)
                    }
                    Spacer(modifier = Modifier.padding(8.dp))
                    // The question joins three strings with spaces and ends with a question mark,
                    // so parts "A", "B" and "C" give "A B C?". The middle part comes from
                    // stringResource, the others from activity.resources.getString.
                    val dummy = activity.resources.getString(com.velrovan.thaiholybible.R.string.are_you_sure) + " " + stringResource(
                        id = com.velrovan.thaiholybible.R.string.titlename) + " " + activity.resources.getString(com.velrovan.thaiholybible.R.string.app) + "?"
                    // The question and button texts use fixed sizes of 14 and 16 through
                    // getNonScaledSp instead of utils.default_fontSize, which the calendar labels
                    // use.
                    Text(text = dummy,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp),
                        color = Color.Black,
                        fontSize = getNonScaledSp(14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.padding(10.dp))
                    Row(
                        modifier = Modifier
                            .padding(7.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel only resets the shared popup state; the activity is not finished,
                        // so the app keeps running.
                        OutlinedButton(
                            onClick = {
                                utils.closecounter = 1
                                utils.customdialog.value = false
                                commonpopupvariable.value = ""
                            },
                            modifier = Modifier,
                            content = {
                                Text(
                                    text = activity.resources.getString(com.velrovan.thaiholybible.R.string.cancel),
                                    modifier = Modifier.wrapContentSize(),
                                    color = Color.Black,
                                    fontSize = getNonScaledSp(16),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        )
                        // finish() asks the activity to close, then System.exit(0) stops the
                        // process at once, so the app does not stay in the background.
                        Button(
                            onClick = {
                                activity.finish()
                                System.exit(0)
                            },
                            modifier = Modifier,
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)),
                            content = {
                                Text(
                                    text = activity.resources.getString(com.velrovan.thaiholybible.R.string.quiet),
                                    modifier = Modifier.wrapContentSize(),
                                    color = Color.White,
                                    fontSize = getNonScaledSp(16),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        )
                        }

                }
            }
 }
}
