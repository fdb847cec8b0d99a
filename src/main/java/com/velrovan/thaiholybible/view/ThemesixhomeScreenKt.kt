/*
 * Draws a full-width New Testament banner whose look and tap action depend on two stored booleans
 * read through utils.sharedHelper. The dark-mode flag picks the strip colour behind the card. The
 * "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW" flag is read twice, by the click handler and by the
 * top-right label, so the label always matches what a tap will do. Both values are read again on
 * every recomposition and nothing is remembered, so a changed preference shows on the next
 * recomposition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

/**
 * Draws only; the single side effect is in the click handler, which either sets bookshowingSheet
 * or navigates.
 */
@Composable
fun newtestamentview(mainActivity: MainActivity, navController: NavHostController) {
    // When the dark flag is true the strip is dark grey #454545, otherwise light grey #F6F6F6.
    val backgroundColor = Color(
        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        ) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor("#F6F6F6")
    )
    // The strip is 150 dp tall on tablets and 135 dp on phones, and the centred card is 130 dp or
    // 105 dp. That leaves a 10 dp margin above and below on tablets and 15 dp on phones.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (utils.isTabDevice(mainActivity)) 150.dp else 135.dp)
            .background(backgroundColor)
    ) {
        // Modifier order matters: clip comes before clickable and background, so the ripple and
        // the gradient are both cut to the 10 dp rounded corners. The card's own background is
        // transparent so the gradient shows through.
        Card(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    // First tap opens the book sheet; afterwards it goes back to the home screen
                    if (!utils.sharedHelper.getBoolean(
                            mainActivity,
                            "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW"
                        )
                    ) {
                        // Only sets the state to true; nothing here clears it or writes the
                        // preference flag.
                        bookshowingSheet.value = true
                    } else {
                        navigateBackToHomeScreen(navController)
                    }
                }
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(android.graphics.Color.parseColor("#1B635F")),
                            Color(android.graphics.Color.parseColor("#11423F")),
                        )
                    )
                )
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(if (utils.isTabDevice(mainActivity)) 130.dp else 105.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            // A filling Box lets the label and the stars image sit in the corners on top of the
            // Row rather than flowing after it.
            Box(modifier = Modifier.fillMaxSize()) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This empty transparent card only reserves space on the left. With 13 dp
                    // padding on each side, the text starts 116 dp in on tablets (13 + 90 + 13)
                    // and 96 dp on phones.
                    Card(
                        modifier = Modifier
                            .padding(13.dp)
                            .fillMaxHeight()
                            .width(
                                if (utils.isTabDevice(mainActivity)) {
                                    90.dp
                                } else {
                                    70.dp
                                }
                            ),
                        elevation = 0.dp, backgroundColor = Color.Transparent,
                        content = {}
                    )
                    // SpaceEvenly splits the leftover card height into equal gaps around the title
                    // and the description.
                    Column(
                        Modifier
                            .fillMaxHeight()
                            .padding(end = 7.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title size is 22 on tablets and 18 on phones.
                        Text(
                            text = mainActivity.resources.getString(R.string.tabrow_newtestament),
                            color = Color.White,
                            fontSize = if (utils.isTabDevice(mainActivity)) {
                                22.getNonScaledSp()
                            } else {
                                18.getNonScaledSp()
                            },
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                        // At most two lines, ending in an ellipsis, so a long description cannot
                        // grow past the card's fixed height.
                        Text(
                            text = mainActivity.resources.getString(R.string.newtestamentshortdesc),
                            color = Color.White,
                            fontSize = if (utils.isTabDevice(mainActivity)) {
                                12.getNonScaledSp()
                            } else {
                                9.getNonScaledSp()
                            },
                            fontFamily = FontFamily(Font(R.font.regular)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                // An unset flag shows the daily_verse_read string, and a set flag shows
                // label_continue_reading_text. " >" is appended in either case.
                Text(
                    text = mainActivity.getString(
                        if (!utils.sharedHelper.getBoolean(
                                mainActivity,
                                "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW"
                            )
                        ) {
                            R.string.daily_verse_read
                        } else {
                            R.string.label_continue_reading_text
                        }
                    ) + " >",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(5.dp),
                    color = Color.White,
                    fontSize = 12.getNonScaledSp(),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                // contentDescription is null, so accessibility services skip this decorative
                // image. It is drawn last, so it sits above the text in the bottom-right corner.
                Image(
                    painter = painterResource(id = R.drawable.testementstars),
                    contentDescription = null, modifier = Modifier
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

}
