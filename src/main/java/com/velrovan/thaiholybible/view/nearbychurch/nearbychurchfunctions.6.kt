/*
 * Shows a full-screen location-permission prompt built only from Compose layout. A dimmed Box
 * catches taps outside the card and sends them to onScrimClick. Inside it, a centred Card holds a
 * Column with the message and a right-aligned Row of two text buttons that call onDenyClick and
 * onAllowClick(mainActivity). Most widths, gaps and font sizes are chosen from a pair of values by
 * a tablet check on the activity's context, so the layout has two scales. The function keeps no
 * state of its own, so whether the prompt stays on screen depends on whatever composes it.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

// A permission dialog that asks for location access, with a deny button and an allow button,
// drawn over a scrim.
@Composable
fun LocationRedirectPermissionDialog(mainActivity: MainActivity, theme: Color) {
    // The activity serves as the Context for every tablet check below, so all size choices follow
    // the device the activity runs on.
    val context: Context = mainActivity

    // Scrim Overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable {

                // fillMaxSize comes before clickable, so the tap area is the whole screen behind
                // the card. Unlike the allow handler, this handler receives no arguments.
                onScrimClick()
            }
            .background(ModalBottomSheetDefaults.scrimColor)
    ) {
// Main Dialog Card
        Card(
            modifier = Modifier
                .width(if (utils.isTabDevice(context)) 580.dp else 380.dp)
                .align(Alignment.Center)
                .padding(10.dp),
            shape = RoundedCornerShape(6.dp) // 6 dp corner radius
        )
        {

            // The background is a fixed colour rather than the theme parameter, so the black
            // message text below keeps the same contrast whatever theme is passed in.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .background(color = Color(0xFFE2E9F7)),
                verticalArrangement = Arrangement.Center,

                horizontalAlignment = Alignment.CenterHorizontally


            )
            {
                // Padding on an empty Spacer applies to both sides, so 8.dp gives a 16dp gap on a
                // phone and 15.dp gives 30dp on a tablet.
                Spacer(modifier = Modifier.padding(if(utils.TabDevice(context)) 15.dp else 8.dp))
                // The message is a literal string, while both button labels come from string
                // resources. The label text therefore follows resource lookup but this line does
                // not.
                Text(
                    text = "We need access to your location to show you relevant search result?", modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = if (utils.TabDevice(context)) 18.nonScaledSp else 14.nonScaledSp, fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center,

                        )
                )
                // This Spacer and the next one stack into a single gap above the buttons. On a
                // phone that is 8+8 plus 12+12, or 40dp. On a tablet it is 10+10 plus 17+17, or
                // 54dp.
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(context)) 10.dp else 8.dp))

                // Spacer before buttons
                Spacer(modifier = Modifier.padding(if (utils.isTabDevice(context)) 17.dp else 12.dp))

                // Buttons Row
                Row(

                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,

                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel Button
                    Text(
                        text = stringResource(id = R.string.label_dont_allow),
                        modifier = Modifier
                            .padding(
                                start = if (utils.isTabDevice(context)) 22.dp else 12.dp,
                                end = if (utils.isTabDevice(context)) 22.dp else 12.dp
                            )

                            .clickable {
                                // padding comes before clickable, so the tap target covers only
                                // the label's own bounds and not its side padding.
                                onDenyClick()

                            },
                        color = theme,
                        fontSize = when {
                            // The allow button uses the same pair of sizes, so both labels always
                            // render at matching size.
                            utils.isTabDevice(context) -> 19.nonScaledSp
                            else -> 15.nonScaledSp
                        },
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                    // Spacer between buttons
                    Spacer(modifier = Modifier.padding(if (utils.isTabDevice(context)) 20.dp else 10.dp))

                    // Allow Button
                    Text(
                        text = stringResource(id = R.string.allow),
                        modifier = Modifier
                            .padding(
                                start = if (utils.isTabDevice(context)) 22.dp else 12.dp,
                                end = if (utils.isTabDevice(context)) 22.dp else 12.dp
                            )
                            .clickable {
                                // This is the only handler that gets the activity, which gives
                                // onAllowClick whatever the activity offers.
                                onAllowClick(mainActivity)


                            },
                        color = theme,

                        fontSize = when {
                            // Arrangement.End pushes both labels to the right edge, with deny on
                            // the left. On a phone the gap between them is 12dp end padding, plus
                            // a 20dp spacer, plus 12dp start padding, or 44dp. On a tablet it is
                            // 22 + 40 + 22, or 84dp.
                            utils.isTabDevice(context) -> 19.nonScaledSp
                            else -> 15.nonScaledSp
                        },
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                }
                // Bottom Spacer
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(context)) 15.dp else 8.dp))
            }
        }
    }
}
