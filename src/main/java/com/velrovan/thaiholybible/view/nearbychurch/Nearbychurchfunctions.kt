/*
 * Fetches the country list and nearby churches through Retrofit callbacks and draws a country
 * picker in Compose, with results kept in shared lists on utils. countryApiCall guards
 * getCountryListApi with a flag and an emptiness check, and that request appends into
 * utils.homeCountryList, which country_drop reads to build its menu. Picking a country stores its
 * id and label on utils, empties the state list and requests states. When church results are
 * already shown, it also clears them and reruns the location search. The church search sets its
 * loader true before the request and false in both callbacks.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.countryListmodel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gets the activity-scoped view model and starts the country request only while the flag is 0 and
 * the list is still empty. A flag of 1 with an empty list means a request is in flight.
 */
fun countryApiCall(mainActivity: MainActivity){
    val viewModel= ViewModelProvider(mainActivity).get(nearbychurchApi_viewmodel::class.java)
    if (utils.countryApiOneTimeCall == 0 && utils.homeCountryList.isEmpty()) {
        // Set before the request starts; a failed request resets it so a later call can retry.
        utils.countryApiOneTimeCall = 1
        viewModel?.let { getCountryListApi(it) }
    }
}
/**
 * Enqueues the country request asynchronously, so utils.homeCountryList is not filled yet when
 * this returns; it changes only when the callback runs.
 */
fun getCountryListApi(nearbychurchapiViewmodel: nearbychurchApi_viewmodel) {
    val call = nearbychurchapiViewmodel.getCountryList()
    call.enqueue(object : Callback<countryListmodel> {
        override fun onResponse(call: Call<countryListmodel>, response: Response<countryListmodel>) {
            if (response.isSuccessful) {
                response.body()?.let { countryListmodel ->
                    if (countryListmodel.result.equals("1")) {
                        utils.homeCountryList.addAll(countryListmodel.data)
                    }
                }
            }
        }
        // On failure the one-time flag is reset so the list can be fetched again.
        override fun onFailure(call: Call<countryListmodel>, t: Throwable) {
            utils.countryApiOneTimeCall = 0
        }
    })
}

/**
 * Searches churches around the device position with the radius passed as km, default "5", and
 * appends hits to utils.homeScreenList. Callers clear that list first, as country_drop does,
 * otherwise results accumulate; currentChurchIds is emptied here before each search.
 */
fun getnearchrch_by_using_lat_Long(km:String="5",nearbychurchapiViewmodel : nearbychurchApi_viewmodel,ApiLoader: MutableState<Boolean>){
    currentChurchIds.clear()
    ApiLoader.value=true
    // Longitude is passed before latitude, and getCurrentLocation is read twice, once per
    // coordinate.
    val call =  nearbychurchapiViewmodel.getchurchbyLong_lat(getCurrentLocation().longitude.toString(),getCurrentLocation().latitude.toString() ,km)
    call?.enqueue(object : Callback<nearby_long_lat_church> {
        override fun onResponse(call: Call<nearby_long_lat_church>, response: Response<nearby_long_lat_church>) {
            if (response.isSuccessful) {
                response.body()?.let { long_lat_church ->
                    if (long_lat_church.result.equals("1")) {
                            utils.homeScreenList.addAll(long_lat_church.data)
                        }
                    }
                }
            // Set on every response, including HTTP errors and non-"1" results, so a reply of any
            // kind ends the loading state.
            ApiLoader.value=false
        }
        override fun onFailure(call: Call<nearby_long_lat_church>, t: Throwable) {
            ApiLoader.value=false
        }
    })
}

/**
 * Draws the country picker: a bordered row showing utils.country_texts that toggles a local
 * expanded flag, and a scrollable menu built from utils.homeCountryList. A selection resets the
 * state and city texts and loaders so the dependent pickers reload. Colors follow isDark only when
 * utils.APPTHEME is 8; otherwise the row is white with black text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun country_drop(mainActivity: MainActivity, state_loader: MutableState<Boolean>, city_loader: MutableState<Boolean>, state_text: MutableState<String>, city_text: MutableState<String>, theme: Color, isDark: Boolean) {
    var expanded by remember {
        mutableStateOf(false)
    }
    // onExpandedChange does nothing, so the menu opens and closes only through the row's click
    // handler and the menu's dismiss request.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = {
    }) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (utils.isTabDevice(mainActivity)) 60.dp else 40.dp)
                .border(
                    1.dp,
                    if (isDark) Color(0xFFAEBAC8) else Color.LightGray,
                    RoundedCornerShape(5.dp)
                )
                .background(
                    if (utils.APPTHEME == 8) if (isDark) Color.Black else Color.White else Color.White,
                    RoundedCornerShape(5.dp)
                )
                .padding(10.dp)
                .clickable {
                    // The toggle happens first, so the activity receives the value the menu is
                    // about to show.
                    expanded = !expanded
                    mainActivity.countryDropItemClick(expanded,mainActivity)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = utils.country_texts,
                modifier = Modifier.weight(1f),
                color = if (utils.APPTHEME == 8) if (isDark) Color.White else Color.Black else Color.Black,
                fontSize = getNonScaledSp(
                    if (utils.isTabDevice(mainActivity)) 18 else 14
                ),
                fontFamily = FontFamily(Font(R.font.regular))
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The arrow icon appears only for theme 8 and is tinted white on dark and black on
            // light.
            if(utils.APPTHEME==8){
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size((utils.iconfortopbar - 5).dp),
                    tint = if (utils.APPTHEME == 8) if (isDark) Color.White else Color.Black else Color(
                        0xFFFEFEFE
                    )
                )
            }

        }
        // With no countries loaded, the menu is not composed, so clicking the row only flips
        // expanded and shows nothing.
        if(!utils.homeCountryList.isNullOrEmpty()) {
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = {
                    expanded=false
            }, content = {
                val configuration = LocalConfiguration.current
                val screenHeight = configuration.screenHeightDp.dp
                Box(
                    modifier = Modifier
                        .height(if (utils.isTabDevice(mainActivity)) 450.dp else 300.dp) // Adjust height as needed
                        .verticalScroll(rememberScrollState())
                        .padding(10.dp)
                ) {
                    Column {
                        // Spanish fields are used only when utils.language is exactly "es". A null
                        // localized id falls back to "0" and a null name falls back to an empty
                        // string.
                        utils.homeCountryList.forEachIndexed { _, item ->
                            DropdownMenuItem(modifier  = Modifier.background(
                                Color.White
                            ),onClick = {
                                expanded=false
                                utils.country_id = if (utils.language== "es") item.camelcaseES ?: "0" else item.camelcaseEN?:"0"
                                utils.country_texts = (if (utils.language == "es") item.countryName_ES else item.countryName_EN)?:""
                                utils.state_array.clear()
                                state_text.value="Select State"
                                state_loader.value=true
                                getStateListByCountryId(utils.country_id,state_loader,mainActivity)
                                if(utils.homeScreenList.isNotEmpty()){
                                    // Runs only when church results are already on screen. The old
                                    // results, ids and city list are dropped, the city text is
                                    // reset, and the search reruns with city_loader as its loader.
                                    // That search uses the device location and the default radius,
                                    // not the chosen country.
                                    utils.homeScreenList.clear()

                                    currentChurchIds.clear()
                                    utils.city_array.clear()
                                    city_text.value="Select City"
                                    city_loader.value = true
                                    getnearchrch_by_using_lat_Long(nearbychurchapiViewmodel=ViewModelProvider(mainActivity)[nearbychurchApi_viewmodel::class.java],ApiLoader=city_loader)
                                }
                            },text ={
                                Text(
                                    text = (if (utils.language == "es") item.countryName_ES else item.countryName_EN)?:"",
                                    fontSize = getNonScaledSp(
                                        if (utils.isTabDevice(
                                                mainActivity
                                            )
                                        ) 18 else 14
                                    ),
                                    modifier = Modifier.wrapContentHeight(
                                        align = Alignment.CenterVertically
                                    ),
                                    color = Color.Black
                                )
                            })
                        }
                    }

                    // Transparent box for scroll indicator
                    Box(
                        Modifier
                            .width(10.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterEnd)
                            .matchParentSize()
                    ) {
                        val scrollState = rememberScrollState()

                        // Holds the scroll position in pixels, clamped to zero or more. It is the
                        // divisor for scaleY below.
                        val firstVisibleIndex =
                            scrollState.value.toFloat().coerceAtLeast(0f) // Ensure not negative
                        val scrollOffset = scrollState.value.toFloat()
                        // Converts the full screen height from configuration into pixels. The
                        // indicator is sized against the screen, not against the 300 or 450 dp
                        // menu box.
                        val heightPx = LocalDensity.current.run { screenHeight.toPx() }
                        val viewportHeight = heightPx
                        val screenHeightPx =
                            viewportHeight // Use screen height for scrollbar calculations
                        val scrollbarHeightFraction =
                            0.2f // Adjust this percentage as needed (e.g., 20% of screen height)

                        // Adjust scrollbar height based on viewport height (screen height)
                        val scrollIndicatorHeightPx = screenHeightPx * scrollbarHeightFraction

                        // Offset runs from 0 at the top to (screen height minus indicator height)
                        // at the bottom. With a 2000px screen and a 0.2 fraction the indicator is
                        // 400px, so halfway through the scroll gives 0.5 * 1600 = 800px. When
                        // maxValue is 0 the offset is 0.
                        val scrollIndicatorOffsetPx = if (scrollState.maxValue > 0) (scrollOffset / scrollState.maxValue) *
                                (screenHeightPx - scrollIndicatorHeightPx) else 0f // Calculate offset based on scroll state

                        // A 5 dp bar in the theme color, pinned to the right edge. It is shifted
                        // by the computed offset both through offset and through translationY in
                        // its graphics layer.
                        Box(
                            Modifier
                                .width(5.dp) // Adjust width as needed
                                .fillMaxHeight() // Fill the box height
                                .background(
                                    theme
                                )
                                .align(Alignment.CenterEnd)
                                .offset(y = LocalDensity.current.run { scrollIndicatorOffsetPx.toDp() })
                                .graphicsLayer {
                                    translationY = scrollIndicatorOffsetPx
                                    val visibleFraction =
                                        screenHeightPx.toFloat() / firstVisibleIndex.toFloat()

                                    // Scale is the screen height divided by the scroll position,
                                    // capped at 1. With a 2000px screen, a position of 4000px
                                    // gives 0.5, while 1000px gives 2 and is capped to 1. At
                                    // position 0 the division result is ignored and the scale
                                    // stays 1.
                                    scaleY = if (firstVisibleIndex > 0) visibleFraction.coerceAtMost(1f) else 1f
                                }
                        )
                    }
                }
            })
        }

    }
}
