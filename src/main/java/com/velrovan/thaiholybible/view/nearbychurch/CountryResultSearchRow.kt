/*
 * Builds the country search bar for the nearby-church screen: an optional location icon, a text
 * field bound to utils.country_search_value, and a clickable "Locate me" control. Typing writes
 * the shared value, raises countrtyApiCall when checkForInternet succeeds or shows a
 * connect-to-internet toast otherwise, and in both cases sets countrySearch to true. The locate
 * control picks between starting a LocationTrack update, a GPS toast and openAlertDialog, based on
 * LocationTrack.isProviderEnabled and the provider flag passed in. All state it changes sits in
 * the two MutableState flags and utils, which the city-selection and dismiss callbacks also reset.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * isAnyLocationProviderEnabled is fixed when this object is built, so the click handler sees that
 * value rather than the provider state at click time; keyboardController may be null, in which
 * case Done leaves the keyboard up.
 */
internal class CountryResultSearchRow (
    private val theme: Color,
    private val keyboardController: SoftwareKeyboardController?,
    private val mainActivity: MainActivity,
    private val countrtyApiCall: MutableState<Boolean>,
    private val countrySearch: MutableState<Boolean>,
    private val isAnyLocationProviderEnabled: Boolean,

    ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The leading icon appears only when utils.APPTHEME is 8; size 27.dp with 5.dp padding
            // leaves a 17.dp drawn icon, tinted with theme.
            if (utils.APPTHEME ==8){
                Spacer(modifier = Modifier.padding(7.dp))
                Icon(
                    painter = painterResource(id = R.drawable.locationicon_church),
                    contentDescription = null,
                    modifier = Modifier
                        .size(27.dp)
                        .padding(5.dp),
                    tint = theme
                )
            }
            // weight(1f, true) gives the field all width left after the icon and the locate
            // control; the value is read from shared state, so selecting a city elsewhere changes
            // the text shown here.
            TextField(
                value = utils.country_search_value.value,
                onValueChange = {
                    utils.country_search_value.value = it

                    if (com.velrovan.thaiholybible.view.checkForInternet(mainActivity)) {
                        // Runs on every accepted keystroke, so each edit made while online raises
                        // the API-call flag again.
                        countrtyApiCall.value = true
                    } else {
                        // Offline, no API call is flagged, yet countrySearch is still set to true
                        // below, so the search state opens either way.
                        Toast.makeText(
                            mainActivity,
                            mainActivity.getString(R.string.plz_connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    countrySearch.value = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                placeholder = {
                    Text(
                        text = mainActivity.getString(R.string.search),
                        fontSize = if(utils.TabDevice(mainActivity))getNonScaledSp(16) else getNonScaledSp(12) ,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        color = Color.Gray
                    )


                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                singleLine = false,
                shape =  RoundedCornerShape(5.dp),
                readOnly = false

            )


            // The whole row is the click target, with 5.dp end padding, and it resolves three
            // cases: both flags true starts an update; isProviderEnabled true but the passed flag
            // false shows the GPS toast and dialog; isProviderEnabled false shows the toast,
            // starts an update and opens the dialog whatever the passed flag is.
            Row(horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = androidx.compose.ui.Modifier
                    .clickable(
                        onClick = {

                            if (LocationTrack.isProviderEnabled) {

                                if (isAnyLocationProviderEnabled) {
                                    // A new LocationTrack is created on each click, and onUpdate
                                    // is called on it.
                                    LocationTrack(mainActivity, isAnyLocationProviderEnabled).onUpdate()


                                } else {
                                    Toast.makeText(
                                        mainActivity,
                                        mainActivity.getString(R.string.gps),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Shown after the toast; no location update is started on this
                                    // path.
                                    openAlertDialog(mainActivity)
                                }


                            } else {
                                Toast.makeText(
                                    mainActivity,
                                    mainActivity.getString(R.string.gps),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // On this path the update starts before the dialog opens.
                                LocationTrack(mainActivity, isAnyLocationProviderEnabled).onUpdate()
                                openAlertDialog(mainActivity)
                            }


                        }
                    )
                    .padding(end = 5.dp)) {
                // Icon and label scale together: 25.dp and non-scaled 16 on tablets per
                // utils.TabDevice, else 15.dp and 12.
                Icon(
                    painter = painterResource(id = R.drawable.locate_me),
                    contentDescription ="locate_me",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity))25.dp else 15.dp),
                    tint = Color.Black
                    )
                Spacer(modifier = Modifier.padding(7.dp))

                Text(text = "Locate me",
                    style = TextStyle(
                        color = Color(0XFF000000),
                        fontSize =  if (utils.TabDevice(mainActivity)) getNonScaledSp(16) else getNonScaledSp(12),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        lineHeight = 12.sp
                    )
                )
            }

        }
    }
}
