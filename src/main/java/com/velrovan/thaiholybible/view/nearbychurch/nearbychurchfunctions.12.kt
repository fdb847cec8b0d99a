/*
 * Builds the country picker for the nearby-church screen and runs the network searches that fill
 * shared lists in utils. CountryResult shows a dropdown of utils.country_array entries,
 * deduplicated by name. Choosing an entry writes its name, code and id into utils fields, and the
 * "CURRENT LOCATION" entry also switches utils.selectMethod to "Location" and copies the
 * location-provider flag. SearchCityApi and SearchNameViceAPI each get citySearchViewModel from
 * the activity and enqueue a Retrofit call guarded by a utils flag; on a successful response they
 * replace utils.country_select_array or utils.homeScreenList and set the caller's loading state.
 * getAddress turns coordinates into a comma-joined address string with Geocoder.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.content.Context
import android.location.Geocoder
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.getCity
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.citySearchViewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Renders the country selector. The choice is not returned; it is stored in utils fields, where
 * other code reads it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CountryResult(
    mainActivity: MainActivity,
    isAnyLocationProviderEnabled: Boolean,
    theme: Color
) {
    // The controller can be null when no software keyboard controller is available, so every use
    // goes through ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds whether the dropdown is open. The header row click and the menu's dismiss callback
    // both change it.
    val countrySearch = remember {
        mutableStateOf(false)
    }
    val countryApiCall = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = if (utils.APPTHEME == 8) 8.dp else 10.dp, end = if (utils.APPTHEME == 8) 8.dp else 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onExpandedChange is empty, so the box's own expand gesture does nothing. Opening and
        // closing depend only on the clickable row and onDismissRequest.
        ExposedDropdownMenuBox(expanded = countrySearch.value,
            onExpandedChange = {
            },
            modifier = Modifier.fillMaxWidth()) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(5.dp),

                        ),
                border = BorderStroke(1.dp, Color.LightGray)

            ) {
                val scrollState = rememberScrollState()

                // Horizontal scrolling lets a long uppercase designation scroll sideways inside
                // the card instead of wrapping.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .horizontalScroll(scrollState),
                    verticalAlignment = Alignment.CenterVertically,

                    ) {


                        Row(modifier = Modifier
                            .height(50.dp)
                            .wrapContentWidth()
                            .clickable {
                                keyboardController?.hide()

                                // A click while the menu is open closes it. It clears the stored
                                // code and id but keeps the designation. If that designation is
                                // "CURRENT LOCATION", location mode is entered again, as in the
                                // menu item handler; otherwise the provider flag is cleared. A
                                // click while the menu is closed only opens it.
                                if (countrySearch.value) {
                                    utils.chruch_select_count = ""
                                    utils.chruch_select_count_id = ""
                                    if (utils.chruch_select_designation == "CURRENT LOCATION") {
                                        countrySearch.value = false
                                        utils.selectMethod = "Location"
                                        countryApiCall.value = !countryApiCall.value
                                        utils.ProviderEnabled = isAnyLocationProviderEnabled
                                    } else {
                                        countrySearch.value = false
                                        utils.ProviderEnabled = false
                                    }

                                } else {
                                    countrySearch.value = true
                                }
                            },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center

                        ) {
                            // A null designation shows as empty text.
                            Text(
                                text = utils.chruch_select_designation?.uppercase() ?: "",
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .wrapContentWidth(),
                                textAlign = TextAlign.Center,
                                color = colorResource(id = R.color.purple_700)
                            )

                            // The arrow points down while the menu is open and right while it is
                            // closed.
                            Icon(
                                painter = if (countrySearch.value) {
                                    painterResource(id = R.drawable.baseline_arrow_drop_down)
                                } else {
                                    painterResource(id = R.drawable.baseline_arrow_right_24)
                                },
                                contentDescription = "Menu",
                                modifier = Modifier.size(50.dp),
                                tint = colorResource(id = R.color.purple_700)
                            )
                        }


                }

            }
            // Dismissing only collapses the menu and leaves the stored selection as it is.
            ExposedDropdownMenu(
                expanded = countrySearch.value,
                onDismissRequest = {
                    countrySearch.value = false

                }
            ) {
                // distinctBy keeps the first entry for each name. For example, if entries at index
                // 2 and 5 share a name, only index 2 is listed. When utils.country_array is null,
                // the menu has no items.
                val filterProducts = utils.country_array
                    ?.mapIndexed { index, product ->
                        IndexedValue(index, product) }
                ?.distinctBy { it.value.name}
                ?.toMutableList()
                // Each click stores name, code and id (as a string) in utils, then closes the
                // menu. "CURRENT LOCATION" is matched by exact string and turns on location mode
                // using the provider state passed in; any other country turns ProviderEnabled off.
                filterProducts?.forEach { country ->
                    DropdownMenuItem(onClick = {

                        utils.chruch_select_designation = country.value.name
                        utils.chruch_select_count = country.value.code
                        utils.chruch_select_count_id = country.value.id.toString()
                        if (utils.chruch_select_designation == "CURRENT LOCATION") {
                            countrySearch.value = false
                            utils.selectMethod = "Location"
                            countryApiCall.value = !countryApiCall.value
                            utils.ProviderEnabled = isAnyLocationProviderEnabled
                        } else {
                            countrySearch.value = false
                            utils.ProviderEnabled = false
                        }
                        keyboardController?.hide()
                    }) {
                        Row (verticalAlignment = Alignment.CenterVertically){
                            // Flag image loaded from the country's URL at 30 by 30.
                            WebImage(
                                url =  country.value.flag,
                                height = 30,
                                width = 30
                            )
                            Text(
                                text =  country.value.name.uppercase(),
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(start = 10.dp)
                            )
                        }

                    }




                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}



/**
 * Loads the cities matching designation within country_id into utils.country_select_array. After a
 * successful HTTP response it sets designation_api_loading to true, even when the list ends up
 * empty.
 */
fun SearchCityApi(
    designation: String,
    designation_api_loading: MutableState<Boolean>,
    mainActivity: MainActivity,
    country_id: String
) {
    val viewModel =
        ViewModelProvider(mainActivity).get(citySearchViewModel::class.java)
    // The request starts only while utils.countryApiCall is false. The flag is set before
    // enqueueing, so further calls while it stays true do nothing.
    if (!utils.countryApiCall) {
        utils.countryApiCall = true
        // The !! below throws NullPointerException if the view model returns no call.
        val getCountryList = viewModel.getCitySearchVM(designation, country_id)
        // enqueue is asynchronous; this function returns before any callback runs.
        getCountryList!!.enqueue(object : Callback<getCity> {
            override fun onResponse(call: Call<getCity>, response: Response<getCity>) {
                try {
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        // The list is cleared before the body is checked, so a successful response
                        // with a bad body leaves it empty rather than holding older cities. A
                        // non-successful response leaves both the list and the loading state
                        // unchanged.
                        utils.country_select_array.clear()
                        // The body counts as usable only when result is the string "1" and data is
                        // non-empty.
                        if (responseData != null && responseData.result == "1" && responseData.data.isNotEmpty()) {
                            utils.country_select_array.addAll(responseData.data)
                        }
                        designation_api_loading.value = true

                        return
                    }

                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: java.net.SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<getCity>, t: Throwable) {

            }
        })
    }
}


/**
 * Searches churches by chruchName together with utils.search_fields_icons and puts the matches in
 * utils.homeScreenList, which other code reads.
 */
fun SearchNameViceAPI(
    chruchName: String,
    designation_api_loading: MutableState<Boolean>,
    mainActivity: MainActivity,
    country_id: String
) {
    val viewModel =
        ViewModelProvider(mainActivity).get(citySearchViewModel::class.java)
    // Same one-shot guard as the city search, using utils.searchCityViceApiCall.
    if (!utils.searchCityViceApiCall) {
        utils.searchCityViceApiCall = true
        val getCountryList =
            viewModel.getSearchChurch(chruchName,utils.search_fields_icons)
        getCountryList!!.enqueue(object : Callback<nearby_long_lat_church> {
            override fun onResponse(
                call: Call<nearby_long_lat_church>,
                response: Response<nearby_long_lat_church>
            ) {
                try {
                    if (response.isSuccessful) {
                        val responseData = response.body()

                        // Any successful HTTP response replaces the previous results; an unusable
                        // body leaves the list empty.
                        utils.homeScreenList.clear()
                        if (responseData != null && responseData.result == "1" && responseData.data.isNotEmpty()) {
                            utils.homeScreenList.addAll(responseData.data)
                        } else {
                            utils.homeScreenList.clear()
                        }
                        // Signals the end of loading only after a successful HTTP response. A
                        // non-successful one leaves the loading state as it was.
                        designation_api_loading.value = false
                        return

                    }

                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: java.net.SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On transport failure the results are cleared, but designation_api_loading is not
            // changed.
            override fun onFailure(call: Call<nearby_long_lat_church>, t: Throwable) {
                try {
                    utils.homeScreenList.clear()

                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: java.net.SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}


/**
 * Returns a one-line address for the coordinates, or an empty string when lookup fails or finds
 * nothing.
 */
fun getAddress(
    LATITUDE: Double,
    LONGITUDE: Double,
    context: Context
): String {
    var strAdd = ""
    try {
        // Uses the device's default locale, so place names come back in that language.
        val geocoder = Geocoder(context, Locale.getDefault())
        // The check is strictly greater than TIRAMISU, so API 33 itself still uses the synchronous
        // getFromLocation branch.
        strAdd = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            above33(geocoder, LATITUDE, LONGITUDE)
        } else {
            // Asks for at most one result. This call blocks the calling thread while the lookup
            // runs.
            val addresses =
                geocoder.getFromLocation(LATITUDE, LONGITUDE, 1)
            // A null list makes !! throw; the catch below turns that into an empty result.
            if (addresses!!.isNotEmpty()) {
                // Joins three fields with commas, for example "12,Bang Rak,Bangkok". A null field
                // appears as the text "null" because of string concatenation.
                val returnedAddress = addresses[0]
                (returnedAddress.featureName + ","
                        + returnedAddress.locality + ","
                        + returnedAddress.adminArea)
            } else {
                ""
            }
        }
    } catch (e: Exception) {
        // Any exception leaves strAdd at its initial empty value, and that empty string is
        // returned.
        e.printStackTrace()
    }
    return strAdd
}
