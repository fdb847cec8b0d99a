/*
 * Builds a Compose search sheet: a scrim fills the screen, and a card pinned to the bottom holds
 * Country, State and City pickers plus a search button. Two remembered flags, state_loader and
 * city_loader, choose between the live state_drop/city_drop pickers and grey placeholder boxes.
 * The flags and the two remembered text states are handed to country_drop, and to state_drop once
 * shown, while SearchScreen itself never sets the flags. The search button passes the text states
 * to the search click handler. Nearly every colour, size and corner radius branches on
 * utils.APPTHEME == 8, isDark and whether the device counts as a tablet.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.gms.location.FusedLocationProviderClient
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Nothing in this file assigns it, and reading a lateinit property before assignment throws
 * UninitializedPropertyAccessException.
 */
lateinit var fusedLocationProviderClient: FusedLocationProviderClient

/**
 * Same lateinit rule as above: it must be assigned before any read, or the read throws.
 */
lateinit var currentLocation: Location



/**
 * Meant to be drawn over other content, since its root paints a scrim colour across the whole
 * screen.
 */
@Composable
fun SearchScreen( mainActivity: MainActivity, theme: Color, isDark: Boolean) {


    // Width in dp, used only to size the theme-8 search button to half the screen, e.g. 360
    // becomes 180.dp.
    val screenwidth = LocalConfiguration.current.screenWidthDp
    // Starts false, so the State field first shows the placeholder. remember keeps the flag across
    // recompositions but resets it if the screen leaves composition.
    var state_loader = remember { mutableStateOf(false) }
    var city_loader = remember { mutableStateOf(false) }
    // Seeded from utils.state_texts only on first composition, so later changes to that global do
    // not reach this state object.
    val state_text = remember {
        mutableStateOf(utils.state_texts)
    }

    // Same seeding rule as state_text, from utils.city_texts; this value also drives the search
    // button's colours.
    val city_text = remember {
        mutableStateOf(utils.city_texts)
    }

    // contentAlignment is TopStart, but the card overrides it with its own BottomEnd alignment, so
    // the sheet sits at the bottom.
    Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize().background(color = ModalBottomSheetDefaults.scrimColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().align(alignment = Alignment.BottomEnd),
            shape = RoundedCornerShape( topStart = if(utils.APPTHEME == 8) 10.dp else 5.dp, topEnd = if(utils.APPTHEME == 8) 10.dp else 5.dp, 0.dp, 0.dp),
            backgroundColor = if(isDark) Color.Black else if(utils.APPTHEME == 8) Color.White else theme) {
            Column(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Padding on an empty Spacer applies to both sides, so 10.dp of padding makes a
                // 20.dp gap on tablets and 5.dp makes 10.dp elsewhere.
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 10.dp else 5.dp ))
                Row(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    // Label colour follows dark mode only in theme 8; other themes use near-white.
                    // Font size is utils.default_fontSize in theme 8 and 14 otherwise, both
                    // through getNonScaledSp.
                    Text(text = "Country", modifier = androidx.compose.ui.Modifier.weight(1f),
                        style = TextStyle(color = if(utils.APPTHEME == 8 ){if(isDark) Color.White else Color.Black}else {
                            Color(0xFFFEFEFE)
                        }, fontSize = if(utils.APPTHEME == 8 ) {getNonScaledSp(utils.default_fontSize)}else {getNonScaledSp(14)}, fontWeight = if(utils.APPTHEME == 8 )FontWeight.Bold else FontWeight(400), fontFamily = FontFamily(Font(R.font.regular))))

                }
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 10.dp else 5.dp ))
                // Receives both loader flags and both text states, so the country picker is the
                // only code here that can reach the state and city sections.
                country_drop( mainActivity, state_loader, city_loader, state_text, city_text, theme, isDark)
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 18.dp else 9.dp ))
                Text(text = "State", modifier = androidx.compose.ui.Modifier, style = TextStyle(color = if(utils.APPTHEME == 8 ){if(isDark) Color.White else Color.Black}else {
                    Color(0xFFFEFEFE)
                }, fontSize = if(utils.APPTHEME == 8 ) {getNonScaledSp(utils.default_fontSize)}else {getNonScaledSp(14)}, fontWeight = if(utils.APPTHEME == 8 )FontWeight.Bold else FontWeight(400), fontFamily = FontFamily(Font(R.font.regular))))
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 10.dp else 5.dp ))
                // The real state picker is composed only while the flag is true; otherwise a
                // non-interactive placeholder is drawn.
                if(state_loader.value == true) {
                    state_drop(mainActivity, city_loader, state_text, city_text, theme, isDark)
                }else {
                    // The second LightGray background comes later in the chain and paints over the
                    // first, so the placeholder looks grey whatever the theme. Height is 60.dp on
                    // tablets and 40.dp otherwise.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .border(width = 1.dp, color =  if(isDark) Color(0xFFAEBAC8) else Color.LightGray, RoundedCornerShape(5.dp))
                            .background(color = if(utils.APPTHEME == 8) {if(isDark) Color.Black else Color.White}else{Color.White}, RoundedCornerShape(5.dp))
                            .height(if (utils.isTabDevice(mainActivity)) 60.dp else 40.dp)
                            .background(color = Color.LightGray, RoundedCornerShape(5.dp)),
                        contentAlignment = Alignment.TopStart) {

                        // Reads the global utils.state_texts directly rather than
                        // state_text.value, so it shows whatever that global holds at
                        // recomposition.
                        Text(text = utils.state_texts, modifier = androidx.compose.ui.Modifier.padding(start = 10.dp).align(alignment = Alignment.CenterStart),
                            color = Color.Black, fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(18) else getNonScaledSp(14), fontFamily = FontFamily(Font(R.font.regular)))

                        // The arrow appears only in theme 8, at iconfortopbar minus 5 dp; a value
                        // of 24, for example, gives 19.dp.
                        if(utils.APPTHEME == 8) {
                            Icon(
                                modifier = androidx.compose.ui.Modifier
                                    .size(size = (utils.iconfortopbar - 5).dp)
                                    .align(alignment = Alignment.CenterEnd),
                                imageVector = Icons.Rounded.KeyboardArrowDown,
                                contentDescription = null,
                                tint = if(utils.APPTHEME == 8 ){if(isDark) Color.White else Color.Black}else {
                                    Color(0xFFFEFEFE)
                                })
                        }

                    }
                }
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 18.dp else 9.dp ))
                Text(text = "City", modifier = androidx.compose.ui.Modifier, style = TextStyle(color = if(utils.APPTHEME == 8 ){if(isDark) Color.White else Color.Black}else {
                    Color(0xFFFEFEFE)
                }, fontSize = if(utils.APPTHEME == 8 ) {getNonScaledSp(utils.default_fontSize)}else {getNonScaledSp(14)}, fontWeight = if(utils.APPTHEME == 8 )FontWeight.Bold else FontWeight(400), fontFamily = FontFamily(Font(R.font.regular))))
                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 10.dp else 5.dp ))

                // city_drop gets no loader flags, only city_text, so choosing a city cannot toggle
                // any section here.
                if(city_loader.value == true) {
                    city_drop( city_text, mainActivity, theme, isDark)
                }else {
                    // Same grey placeholder construction as the State box: the later LightGray
                    // background covers the earlier one, and height is 60.dp on tablets, 40.dp
                    // otherwise.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .border(width = 1.dp, color = if(isDark) Color(0xFFAEBAC8) else Color.LightGray, RoundedCornerShape(5.dp))
                            .background(color = if(utils.APPTHEME == 8) {if(isDark) Color.Black else Color.White}else{Color.White}, RoundedCornerShape(5.dp))
                            .height(if (utils.isTabDevice(mainActivity)) 60.dp else 40.dp)
                            .background(color = Color.LightGray, RoundedCornerShape(5.dp)),
                        contentAlignment = Alignment.TopStart) {

                        // Like the State placeholder, this shows the global utils.city_texts, not
                        // city_text.value.
                        Text(text = utils.city_texts, modifier = androidx.compose.ui.Modifier.padding(start = 10.dp).align(alignment = Alignment.CenterStart),
                            color = Color.Black, fontSize = if (utils.isTabDevice(mainActivity)) getNonScaledSp(18) else getNonScaledSp(14), fontFamily = FontFamily(Font(R.font.regular)))

                        if(utils.APPTHEME == 8) {
                            Icon(
                                modifier = androidx.compose.ui.Modifier
                                    .size(size = (utils.iconfortopbar - 5).dp)
                                    .align(alignment = Alignment.CenterEnd),
                                imageVector = Icons.Rounded.KeyboardArrowDown,
                                contentDescription = null,
                                tint = if(utils.APPTHEME == 8 ){if(isDark) Color.White else Color.Black}else {
                                    Color(0xFFFEFEFE)
                                })
                        }

                    }
                }

                Spacer(modifier = androidx.compose.ui.Modifier.padding(if (utils.TabDevice(mainActivity)) 18.dp else 9.dp ))

                // Theme 8 and all other themes use different click handlers, widths and idle
                // colours, so changes to one button may need matching in the other.
                Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart) {

                    if (utils.APPTHEME == 8){
                        // SearchButtonOnClick returns a function, and the trailing () calls it at
                        // once, so the handler is rebuilt on every click with the current state
                        // objects.
                        Button(
                            onClick = {
                                SearchButtonOnClick(mainActivity, city_text, state_text)()
                            },
                            modifier = androidx.compose.ui.Modifier.then(if(utils.APPTHEME == 8){ androidx.compose.ui.Modifier.width(width = (screenwidth/2).dp) }else{androidx.compose.ui.Modifier.fillMaxWidth()}).align(alignment = Alignment.Center).padding(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if(utils.country_texts != "Select country" && utils.state_texts != "Select state" && city_text.value != "Select city")  Color(0xFF1CD142)
                                else {theme}
                            ),
                            content = {
                                Text(
                                    text = "search",
                                    fontSize = getNonScaledSp(utils.default_fontSize),
                                    fontWeight = FontWeight(400),
                                    color = Color.White,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            }
                        )
                    }else{
                        // Outside theme 8 the button wraps its content and uses
                        // SearchButtonOnClickDuplicate, again invoked straight after it is built.
                        Button(
                            onClick = {
                                SearchButtonOnClickDuplicate(mainActivity, city_text, state_text)()
                            },
                            modifier = androidx.compose.ui.Modifier.then(if(utils.APPTHEME == 8){ androidx.compose.ui.Modifier.width(width = (screenwidth/2).dp) }else{androidx.compose.ui.Modifier.wrapContentSize()}).align(alignment = Alignment.Center).padding(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if(utils.country_texts != "Select country" && utils.state_texts != "Select state" && city_text.value != "Select city")  Color(0xFF1CD142)
                                else {Color.LightGray}
                            ),
                            content = {

                                Text(
                                    text = "search",
                                    fontSize = getNonScaledSp(utils.default_fontSize),
                                    fontWeight = FontWeight(400),
                                    color = if (city_text.value != "Select city") Color.White else Color.Black,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )

                            }
                        )
                    }
                }
            }
        }
    }

}
