/*
 * Draws a detail page for one festival: a coloured top bar with back and share actions, a
 * scrolling body with the festival name, date, an image card and an HTML description, and a banner
 * ad pinned underneath. The page content comes from shared top-level values such as festival_name,
 * date, description, bg and festivalcontent, which this code only reads. The share state
 * (bitmaptest, contenttest, customShare) is written here by the share button. next builds the page
 * and hands it to CustomShare as its content, and nextScreenWebViewForFetivalLongDescription
 * renders the long description below the image card.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.festivalcontent
import com.velrovan.thaiholybible.view.utils.Companion.fontsizefortoppar
import com.velrovan.thaiholybible.view.utils.Companion.iconfortopbar
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.size10
import com.velrovan.thaiholybible.view.utils.Companion.theme

/**
 * Builds the whole page inside CustomShare; backclick is called only from the back arrow, and no
 * other navigation happens here.
 */
@Composable
fun next(mainActivity: MainActivity, backclick: () -> Unit) {
    // The activity doubles as the Context for every sharedHelper lookup below.
    val context: Context = mainActivity
    var textcolor = Color.Black
    var backgroundColor = Color.White


    // Top bar colour: black in dark mode, otherwise the saved theme or the app's default
    @ColorInt val statuebarColor: Int = if (sharedHelper.getBoolean(context, dark)) {
        android.graphics.Color.parseColor("#000000")
    } else {

        // These two colours are used only when no theme is saved and APPTYPE is 1: primary2 when
        // APPTHEME is 5, primary1 for any other APPTHEME.
        val primary1: String = "#3e54af"
        val primary2: String = "#043153"
        var color = utils.APPTHEME
        // A non-empty saved theme overrides every built-in default, but it must be a string that
        // parseColor accepts, such as "#RRGGBB", or parseColor throws IllegalArgumentException.
        if (!sharedHelper.getString(context, theme).isNullOrEmpty()) {
            android.graphics.Color.parseColor(sharedHelper.getString(context, theme))
        } else {
            // Example: with no saved theme, APPTYPE 1 and APPTHEME 5 give primary2, while APPTYPE
            // 1 and APPTHEME 3 give primary1. Any other APPTYPE gives the fixed colour below,
            // whatever APPTHEME is.
            if (APPTYPE == 1) {
                if (color == 5) {
                    android.graphics.Color.parseColor(primary2)
                } else {
                    android.graphics.Color.parseColor(primary1)
                }
            } else {
                android.graphics.Color.parseColor("#009000")
            }
        }
    }

    textcolor = Color.Black
    backgroundColor = Color.White
    Box {
        // contenttest is read here, during composition, and passed to CustomShare together with
        // the page lambda and the activity.
        CustomShare(null, null, contenttest, {
            Column(
                modifier = Modifier.fillMaxSize().background(backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bar is fixed at 60dp high with its bottom corners clipped to a 10dp radius.
                // The inner Box paints the same colour, so its 10dp padding shows no seam.
                TopAppBar(
                    modifier = Modifier.height(60.dp).clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)),
                    backgroundColor = Color(statuebarColor),
                    elevation = 10.dp,
                    content = {
                        Box(
                            modifier = Modifier.padding(10.dp).fillMaxWidth().background(Color(statuebarColor))

                        ) {


                            // The back arrow, title and share button are placed on one Box, each
                            // by its own alignment (start, centre, end), so a long title can
                            // overlap the icons instead of pushing them aside.
                            Icon(
                                Icons.Default.KeyboardArrowLeft,
                                contentDescription = null,
                                modifier = Modifier.size(iconfortopbar.dp).clickable(onClick = backclick).align(Alignment.CenterStart),
                                tint = Color.White
                            )

                            Text(
                                text = stringResource(id = R.string.label_calendar),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = fontsizefortoppar.nonScaledSp,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                fontWeight = FontWeight.Bold
                            )
                            // The order matters: the bitmap is cleared and the share text is built
                            // first, and only then is customShare.targetState raised. For a
                            // festival "A" on "1 Jan" with description "B", contenttest becomes "A
                            // ( 1 Jan )\n\nB...\n".
                            IconButton(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                onClick = {
                                    bitmaptest = null
                                    contenttest =
                                        festival_name + " ( " + date + " )\n" + "\n" + description + "..." + "\n"

                                    customShare.targetState = true
                                    adView_CollapsibleBannerAds_CustomShare = null
                                }
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Share,
                                    contentDescription = "Share",
                                    modifier = Modifier.size(utils.iconfortopbar.dp),
                                    tint = Color.White

                                )
                            }
                        }
                    }
                )
                // weight(1f) gives the scrolling column only the height left over after the top
                // bar and the banner, so the banner added after it stays visible at the bottom
                // instead of scrolling away.
                Column(
                    modifier = Modifier.weight(1f).background(backgroundColor).verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.padding(10.dp))

                    // When APPTHEME is 8, the name and date share one row, with the name on the
                    // left and the date on the right. With any other theme, both are centred on
                    // separate lines.
                    if (APPTHEME == 8) {
                        var modifier = Modifier.fillMaxWidth().padding(
                            start = 10.dp,
                            end = 10.dp
                        )


                        Row(
                            modifier = modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The name takes weight 1f, so a long name wraps inside the space left
                            // after the date, and the date keeps its natural width at the row's
                            // end.
                            var modifier = Modifier.weight(1f).padding(
                                start = size10.dp,
                                end = size10.dp
                            )
                            Text(
                                text = festival_name,
                                modifier = modifier,
                                color = textcolor,
                                fontSize = 20.nonScaledSp,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                )
                            )

                            var modifier2 = Modifier.padding(size10.dp)
                            Text(
                                text = date,
                                modifier = modifier2,
                                color = textcolor,
                                fontSize = 14.nonScaledSp,
                                fontWeight = FontWeight.Light,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    } else {
                        Text(
                            text = festival_name,
                            modifier = Modifier.padding(start = size10.dp, end = size10.dp).fillMaxWidth(),
                            color = textcolor,
                            fontSize = 20.nonScaledSp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            ),
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = date,
                            modifier = Modifier.padding(size10.dp).fillMaxWidth(),
                            color = textcolor,
                            fontSize = 14.nonScaledSp,
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            ),
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.padding(10.dp))
                    // The padding comes after width and height, so the card keeps a 300 by 380dp
                    // footprint while its images draw in 260 by 366dp (300 minus 20 plus 20, 380
                    // minus 7 plus 7). The round_bg image is drawn second and cropped to fill, so
                    // it lies over the bg picture.
                    Card(
                        modifier
                            = Modifier.width(300.dp).height(380.dp).padding(
                            start = 20.dp,
                            top = 7.dp,
                            end = 20.dp,
                            bottom = 7.dp
                        ),
                        elevation = 0.dp,
                        content = {
                            Image(
                                modifier
                                    = Modifier.fillMaxSize(),
                                painter = painterResource(id = bg),
                                contentDescription = "testing"
                            )
                            Image(
                                modifier
                                    = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                                painter = painterResource(id = R.drawable.round_bg),
                                contentDescription = "testing"
                            )
                        }
                    )
                    Spacer(modifier = Modifier.padding(10.dp))
                    // textcolor reaches only the empty-content fallback; the HTML body sets its
                    // own colour.
                    nextScreenWebViewForFetivalLongDescription(mainActivity, textcolor)
                }
                // A new ads_Controller is built every time this part of the page recomposes, and
                // the banner it adds sits below the weighted scroll column.
                val adsController = ads_Controller()
                adsController.CollapsibleBannerAdView_Calendar_nextscreen(
                    mainActivity,
                    BannerAdStaus.MutipleBanner
                )
            }
        }, mainActivity)
    }
}

/**
 * Wraps festivalcontent in a minimal HTML body and renders it with HtmlTexts, or shows a fallback
 * message when the content is null or empty.
 */
@Composable
fun nextScreenWebViewForFetivalLongDescription(mainActivity: MainActivity, textcolor: Color) {
    // HTML-escaped apostrophes ("&#39;") are removed outright rather than turned into apostrophes,
    // so "it&#39;s" is shown as "its".
    var finalhtml =
        "<body> <p> " + festivalcontent.replace(
            "&#39;",
            ""
        ) + " </p></body>"


    Box(
        modifier = Modifier
            .wrapContentHeight()
            .padding(15.dp)
    ) {
        // finalhtml is built even when festivalcontent is empty, but it is used only here, so an
        // empty description never reaches HtmlTexts.
        if (!festivalcontent.isNullOrEmpty()) {
            val fileContent
                    : String = finalhtml
            // The HTML text is always drawn in black with the regular font, whatever textcolor the
            // caller passes.
            HtmlTexts(text = fileContent, color = Color.Black, fontFamily = FontFamily(Font(R.font.regular)), modifier = Modifier.align(Alignment.Center))

        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fallback is the only text in this function that uses the caller's textcolor.
                Text(text = "No Data Found", color = textcolor)
            }
        }
    }
}
