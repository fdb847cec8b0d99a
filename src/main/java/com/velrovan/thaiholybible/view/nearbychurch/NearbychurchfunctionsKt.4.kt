/*
 * Builds a card describing the church held in favSelectedItem: its name, a line about today's
 * opening hours and a save toggle on the right. The hours text comes from openingTiming_Fav, and
 * the save state is read and changed through utils.chrchFav_viewmodel and
 * utils.insertOrDeleteChrchFav. Text colours follow isDark, with white on dark and black on light.
 * Sizes switch between tablet and phone values through TabDevice(mainActivity).
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice


// Description card for the selected favourite church: its name, today's opening
// times and a save / unsave toggle.
@Composable
fun DescrptionScreenFor_Fav(mainActivity: MainActivity, navHostController: NavHostController,
                                 theme:Color,isDark:Boolean){
    Column(
        Modifier
            .fillMaxWidth()
    ) {
        // The card takes the theme colour at 20% alpha as its background and has zero elevation,
        // so it reads as a flat tinted panel.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 6.dp),
            backgroundColor = theme.copy(alpha = 0.20f)
            , elevation = 0.dp
        ) {
            Row(
                Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 8.dp
                    ), verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text column all the row width left after the save icon, so
                // a long name never pushes the 30dp icon off the card.
                Column(Modifier.fillMaxWidth().weight(1f)) {
                    // With no selected item the name shows as an empty string rather than failing.
                    // The size is 22sp on a tablet and 17sp on a phone.
                    Text(
                        text =favSelectedItem?.chruch_name ?: "",modifier = Modifier.fillMaxWidth(),
                        fontSize = if (TabDevice(mainActivity)) 22.sp else 17.sp,
                        style = androidx.compose.ui.text.TextStyle(
                            color = if(isDark)
                                Color.White else Color.Black,
                            fontFamily =  FontFamily(
                                Font(R.font.regular)
                            ),
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Spacer(modifier = Modifier.padding(6.dp))
                    // openingTiming_Fav runs only when an item is selected. With none, strga is
                    // empty and the whole hours row and its trailing spacer are skipped.
                    val strga = if(favSelectedItem != null) openingTiming_Fav(favSelectedItem!!) else ""

                    if(strga.isNotEmpty()){

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.opening),
                                contentDescription = "image description",
                                modifier = Modifier
                                    .size(if (utils.TabDevice(mainActivity))18.dp else 13.dp),
                                colorFilter = ColorFilter.tint(  if(isDark)
                                    Color.White else Color.Black,)
                            )

                            // Two exact values are reworded and anything else is treated as an
                            // hours range. "Always Open" is shown unchanged and "Closed" becomes
                            // "Closed on today". A value such as "08:00-12:00" becomes "Open today
                            // - 08:00-12:00".
                            val sttt =if (strga == "Always Open") strga else if (strga == "Closed") "Closed on today" else "Open today - $strga"

                            Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 3.dp))
                            // The hours line is held to one line and cut with an ellipsis, so a
                            // long range cannot wrap under the icon.
                            Text(
                                text = sttt,
                                modifier = Modifier,
                                style = androidx.compose.ui.text.TextStyle(
                                    color = if(isDark)
                                        Color.White else Color.Black,
                                    fontFamily =  FontFamily(
                                        Font(R.font.regular)
                                    ),
                                    fontWeight = FontWeight.W400,
                                    fontSize = if (!TabDevice(mainActivity)) 14.sp else 18.sp
                                ),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        // This gap after the hours row is 6dp on a phone and 11dp on a tablet, and
                        // it appears only when the row does.
                        Spacer(modifier = Modifier.padding(if (!TabDevice(mainActivity))
                            6.dp else 11.dp))
                    }

                    Spacer(modifier = Modifier.padding(6.dp))
                }

                //save unsave
                if (favSelectedItem != null) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Without a view model the column stays empty and no toggle is drawn.
                        if (utils.chrchFav_viewmodel != null) {
                            // The icon comes from getSingleChruchFavBoolean for the item's id.
                            // True shows the saved drawable and false shows the unsaved one.
                            Image(
                                painter = painterResource(
                                    if(favSelectedItem != null)
                                        if (!(utils.chrchFav_viewmodel!!.getSingleChruchFavBoolean(
                                                favSelectedItem!!.id))
                                        )
                                            R.drawable.unsaved else R.drawable.saved
                                    else R.drawable.saved
                                ),
                                contentDescription = "image description",
                                modifier = Modifier
                                    .size(30.dp)
                                    .padding(3.dp)
                                    .clickable {

                                        // A tap passes the current item to insertOrDeleteChrchFav.
                                        // The drawable and the tint are both read from the same
                                        // lookup, so they change together.
                                        favSelectedItem?.let {
                                            utils.insertOrDeleteChrchFav(
                                                it
                                            )
                                        }
                                    },
                                colorFilter = ColorFilter.tint(  if (!(if(favSelectedItem != null)
                                        utils.chrchFav_viewmodel!!.getSingleChruchFavBoolean(
                                            favSelectedItem!!.id) else true))(
                                    if(isDark)
                                        Color.White else Color.Black)else Color.Red.copy(alpha = 1f) ,
                                )
                            )
                        }
                    }
                }

            }
        }
    }
}
