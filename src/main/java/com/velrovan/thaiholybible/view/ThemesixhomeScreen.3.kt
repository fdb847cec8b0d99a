/*
 * Draws the miracle prayer entry on the home screen as two layers stacked in one Box: a
 * half-transparent backdrop card and, over it, a column holding a header row and a rounded content
 * card. Colours for the backdrop and header text follow a dark-mode flag that is read from
 * utils.sharedHelper at each place it is used, four times per composition. The inner content card
 * keeps fixed light colours and black text in either mode. A tap anywhere in the Box first clears
 * a top-level ad reference and then navigates to the miracle prayer home route.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen

// Miracle prayer section of the home screen: a themed background, the header
// texts and a card; tapping the section opens the miracle prayer home.
@Composable
fun miraceleprayer(mainActivity: MainActivity, navController: NavHostController) {
    // The Box has no size of its own, so it wraps its largest child: the Column at 165dp wins over
    // the backdrop Card at 155dp. Its background comes from the dark flag read through
    // utils.sharedHelper.getBoolean(mainActivity, utils.dark). True gives #454545 and false gives
    // #F6F6F6. The click handler sits on this Box and no child declares one of its own. So taps on
    // the header text, the content card or the corner images all land here.
    Box(
        modifier = Modifier
            .background(
                Color(
                    if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor("#F6F6F6")
                )
            )
            .clickable {
                // This assignment runs before navigate in the same lambda. So the top-level
                // adView_CollapsibleBannerAds_MiraclePrayer_Main is already null by the time the
                // destination screen is composed, and any code reading it there sees no value.
                adView_CollapsibleBannerAds_MiraclePrayer_Main = null
                // The destination is whatever route string Screen.miracelHome holds. The call is
                // made on every tap, with no check of the back stack or of the current destination
                // first.
                navController.navigate(Screen.miracelHome.route)
            }
    ) {
        // This Card is drawn first, so it sits beneath the Column. Its content is empty, and it
        // has square corners and no elevation, so it only paints a tint. Its colour repeats the
        // Box background for the same dark flag. At 0.5 alpha, #454545 over #454545 still shows
        // #454545, so the layer adds no visible tone change. Being 155dp against the Box's 165dp,
        // its lower 10dp shows the bare Box background, which is the same colour.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.5f)
                .height(155.dp),
            shape = RoundedCornerShape(0.dp),
            backgroundColor = Color(
                if (utils.sharedHelper.getBoolean(
                        mainActivity,
                        utils.dark
                    )
                ) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor("#F6F6F6")
            ),
            elevation = 0.dp,
            content = {}
        )
        // The Column stacks from the top and is drawn over the backdrop. A Spacer with
        // padding(4.dp) takes 8dp, because the padding applies on both sides, and each
        // padding(6.dp) Spacer takes 12dp. With the 105dp card, the fixed parts add up to 8 + 12 +
        // 105 + 12 = 137dp, which leaves 28dp of the 165dp for the header Box. In that header, the
        // title is aligned TopStart and the tab-to-see text TopEnd inside the same Box, so long
        // strings in either can overlap. The content card sets height before padding, so it stays
        // 105dp tall while its width shrinks by 20dp. Inside it, a Row puts a 70dp image card,
        // with 7dp padding, beside a text column spaced evenly. The description uses 12 non-scaled
        // sp when utils.isTabDevice is true and 9 otherwise. It is capped at two lines, with an
        // ellipsis when cut. The four corner images are declared after the Row in the same Box, so
        // they draw on top of the image and text at each corner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(165.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Spacer(modifier = Modifier.padding(4.dp))
                Box(
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        val nameHeader = mainActivity.resources.getString(R.string.label_miracle_prayers)
                        Text(
                            text = nameHeader,
                            modifier = Modifier.align(alignment = Alignment.TopStart),
                            color = if (utils.sharedHelper.getBoolean(
                                    mainActivity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(14),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                        val tabToSee = mainActivity.resources.getString(R.string.tabtosee)
                        Text(
                            text = tabToSee,
                            modifier = Modifier.align(alignment = Alignment.TopEnd),
                            color = if (utils.sharedHelper.getBoolean(
                                    mainActivity,
                                    utils.dark
                                )
                            ) Color.White else Color.Black,
                            fontSize = getNonScaledSp(12),
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                )
                Spacer(modifier = Modifier.padding(6.dp))
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(105.dp)
                        .padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        ),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor("#f2efdf")),
                    content = {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                    content = {
                                        Card(
                                            modifier = Modifier
                                                .padding(7.dp)
                                                .fillMaxHeight(1.0f)
                                                .width(70.dp),
                                            backgroundColor = Color.Transparent,
                                            elevation = 0.dp,
                                            content = {
                                                ThemesixMiracleImageLambda()
                                            }
                                        )
                                        Column(
                                            modifier = Modifier
                                                .fillMaxHeight(1.0f)
                                                .padding(
                                                    start = 0.dp,
                                                    top = 0.dp,
                                                    end = 7.dp,
                                                    bottom = 0.dp
                                                ),
                                            verticalArrangement = Arrangement.SpaceEvenly,
                                            horizontalAlignment = Alignment.Start,
                                            content = {
                                                val label = mainActivity.resources.getString(R.string.label_miracle_prayers)
                                                Text(
                                                    text = label,
                                                    modifier = Modifier,
                                                    color = Color.Black,
                                                    fontSize = getNonScaledSp(18),
                                                    fontWeight = FontWeight.Bold,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                                val shortDesc = mainActivity.resources.getString(R.string.miracleprayershortdesc)
                                                val descSize = if(utils.isTabDevice(mainActivity))12 else 9
                                                Text(
                                                    text = shortDesc,
                                                    modifier = Modifier,
                                                    color = Color.Black,
                                                    fontSize = getNonScaledSp(descSize),
                                                    fontFamily = FontFamily(Font(R.font.regular)),
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 2
                                                )
                                            }
                                        )
                                    }
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.miracleprayertopstart),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(alignment = Alignment.TopStart)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.miracleprayertopend),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(alignment = Alignment.TopEnd)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.miracleprayerbottomstart),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(alignment = Alignment.BottomStart)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.miracleprayerbottomend),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(alignment = Alignment.BottomEnd)
                                )
                            }
                        )
                    }
                )
                Spacer(modifier = Modifier.padding(6.dp))
            }
        )
    }
}
