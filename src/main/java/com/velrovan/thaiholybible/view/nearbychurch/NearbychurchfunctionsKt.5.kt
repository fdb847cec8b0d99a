/*
 * Shows a full-screen dimmed overlay with a centred card that asks the user to grant coarse and
 * fine location access. A tap on the settings row passes the permission state to
 * locationAccessClick. When a permission request made through that state finishes, the result
 * callback updates shared state in utils. It records the denial flag through utils.sharedHelper
 * and either starts home-screen reloading or raises gpsDisable. Sizes and fonts switch between
 * tablet and phone values on every utils.TabDevice check.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.Manifest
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

// Full-screen overlay dialog that asks the user to grant location access.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EnableLocationAccessDialog(mainActivity: MainActivity, isAnyLocationProviderEnabled: Boolean) {
    // Taken once here so the click handler at the bottom can hand it to locationAccessClick.
    val context = LocalContext.current
    val backgroundColor = Color(0xFFE2E9F7)
    // The same list is both requested and used as the filter in the denial check below, so adding
    // a permission here changes both.
    val permissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // Runs with a map from each requested permission to whether it was granted. The decision uses
    // only that map, plus isAnyLocationProviderEnabled as it was when this composable was last
    // called.
    val permissionState = rememberMultiplePermissionsState(permissions = permissions, onPermissionsResult = { result ->
        val grantedPermissions = result.filter {
            // Keeps only the refused entries despite the name. For example {COARSE=true,
            // FINE=false} leaves just FINE, so the branch below stores true.
            it.value == false
        }
        if (grantedPermissions.any{it.key in permissions}){
            utils.sharedHelper.putBoolean(
                mainActivity,
                "permissionDenioned",
                true
            )
        } else {
            // Both permissions are granted at this point; the provider flag decides whether
            // loading starts or the GPS state is flagged instead.
            if (isAnyLocationProviderEnabled) {
                // Turns off country search, empties homeScreenList, sets apiLoader to true and
                // hides the home location dialog, in that order.
                utils.countrySearchenable = false
                utils.homeScreenList.clear()
                utils.apiLoader.value = true
                utils.shhowHomeLocationDialog.value = false
            } else {
                // Nothing in the home state is reset here; only gpsDisable changes.
                gpsDisable.value = true
            }
            // Cleared on every full grant, whether or not a provider is enabled.
            utils.sharedHelper.putBoolean(
                mainActivity,
                "permissionDenioned",
                false
            )
        }

    })
    // Uses the bottom-sheet scrim color so this overlay dims the screen the same way a modal sheet
    // does.
    val overLayColor = ModalBottomSheetDefaults.scrimColor


    // The empty clickable comes before the background and covers the whole screen. It takes every
    // tap outside the card so composables underneath do not react.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = {})
            .background(overLayColor)
    ) {

        // Width is 580dp on tablets and 380dp otherwise. The padding is applied after the width,
        // so the phone card's content area is 360dp.
        Card(
            shape = RoundedCornerShape(6.dp),
            modifier = Modifier
                .width(if (utils.isTabDevice(mainActivity)) 580.dp else 380.dp)
                .align(Alignment.Center)
                .padding(10.dp)
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .background(backgroundColor),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                // A full-width box lets the close icon sit at the end edge without pushing the
                // content below it aside.
                Box(modifier = Modifier.fillMaxWidth()) {

                    // Padding is applied after size, so it eats into the icon's own box. On a
                    // phone, 25dp minus 10dp leaves a 15dp glyph, and on a tablet 45dp minus 20dp
                    // leaves 25dp.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Permission Dialog Close",
                        modifier = Modifier
                            .clickable(
                                onClick = {}
                            )
                            .size(if (utils.TabDevice(mainActivity)) 45.dp else 25.dp)
                            .align(Alignment.BottomEnd)
                            .padding(
                                top = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp,
                                end = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp
                            ),
                    )
                }



                Spacer(modifier = Modifier.padding(4.dp))

                // 400dp on tablets and 300dp on phones. The tablet image is wider than the phone
                // card's 360dp content area but still fits the 580dp tablet card.
                Image(
                    painter = painterResource(id = R.drawable.no_location_access),
                    contentDescription = "no_location_access",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 400.dp else 300.dp)
                )

                Spacer(modifier = Modifier.padding(if(utils.TabDevice(mainActivity)) 25.dp else 10.dp))

                Text(
                    text = "Enable Location Access",
                    style = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = if (utils.TabDevice(mainActivity)) 25.nonScaledSp else 16.nonScaledSp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.padding(if(utils.TabDevice(mainActivity)) 20.dp else 10.dp))

                // The phone text breaks its lines by hand. The tablet text wraps on its own inside
                // 25dp side padding.
                Text(
                    text = if (utils.TabDevice(mainActivity)) "Location access allows you to know and view nearest churches and events around you while you are travelling"
                    else "Location access allows you to know and\nview nearest churches and events around you\nwhile you are travelling",
                    modifier = (if (utils.TabDevice(mainActivity)) Modifier.padding(start = 25.dp, end = 25.dp) else Modifier.padding(0.dp)).fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = if (utils.TabDevice(mainActivity)) 20.nonScaledSp else 14.nonScaledSp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                )


                Spacer(modifier = Modifier.padding(if(utils.TabDevice(mainActivity)) 20.dp else 10.dp))

                // The whole row, icon and label together, is the tap target. Results return
                // through the callback at the top, not through this handler.
                Row(
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                locationAccessClick(
                                    context,
                                    mainActivity,
                                    permissionState
                                )
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = "settings",
                        modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 30.dp else 20.dp)
                    )
                    Spacer(modifier = Modifier.padding(8.dp))
                    Text(
                        text = "Enable location access",
                        style = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = if (utils.TabDevice(mainActivity)) 20.nonScaledSp else 14.nonScaledSp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                    )
                }
                // Bottom spacing matches the gap above the row, so the button sits evenly between
                // text and card edge.
                Spacer(modifier = Modifier.padding(if(utils.TabDevice(mainActivity)) 20.dp else 10.dp))
            }
        }
    }
}
