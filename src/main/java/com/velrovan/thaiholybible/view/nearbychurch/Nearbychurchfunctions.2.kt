/*
 * Fetches state and church lists for the nearby-church screen and draws the country selector
 * dropdown. The fetches get a view model from the activity, send asynchronous Retrofit calls and
 * write the results into shared lists on utils.Companion. Each fetch reports progress through a
 * MutableState<Boolean> that the caller passes in, but the meaning differs: the state fetch sets
 * it true once finished, while the church fetch sets it true at the start and false when done. The
 * dropdown reads the country text and the country list from utils.Companion and hands row
 * rendering to Countrylist_composable along with its own loader and expansion states.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList.stateList
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the states of the given country into the shared state list; apiLoader turns true once loaded.
fun getStateListByCountryId(
    countryId: String,
    apiLoader: MutableState<Boolean>,
    mainActivity: MainActivity,
) {
    // ViewModelProvider scoped to the activity returns the same view model instance on each call
    // while the activity's store lives.
    val Api =
        ViewModelProvider(mainActivity as ViewModelStoreOwner)[nearbychurchApi_viewmodel::class.java]
    // The call may be null, and then nothing is enqueued and apiLoader is left untouched.
    val call: Call<stateList>? = Api.getstateListByCountry(countryId)


    call?.enqueue(object : Callback<stateList> {
        override fun onResponse(
            call: Call<stateList>,
            response: Response<stateList>,
        ) {

            if (response.isSuccessful) {

                // The list is cleared on any successful HTTP response. A null body, or a result
                // other than "1", therefore leaves the state list empty, yet apiLoader is still
                // set to true below.
                utils.Companion.state_array.clear()
                if (response.body() != null) {

                    if (response.body()!!.result.equals("1")) {

                        val list = response.body()!!.data
                        utils.Companion.state_array.addAll(list)
                    }
                }
                // This is set only inside isSuccessful, so a non-2xx response leaves apiLoader
                // unchanged rather than setting it true or false.
                apiLoader.value = true

            }

        }

        override fun onFailure(call: Call<stateList>, t: Throwable) {

            // On a network or parsing failure, false signals that no state list was loaded.
            apiLoader.value = false
        }

    })

}


/**
 * Loads churches for a country, state and city pair into homeScreenList. ApiLoader is true while
 * the request runs.
 */
fun getChurchListBycountryid_stateId_cityId(
    countryId: String,
    stateId: String,
    cityid: String,
    ApiLoader: MutableState<Boolean>,
    activity: MainActivity
) {
    var Api: nearbychurchApi_viewmodel
    var call: Call<nearby_long_lat_church>?
    ApiLoader.value = true
    // The collection returned by getCurrentChurchIds is emptied before the request is sent,
    // whatever the outcome of the request.
    getCurrentChurchIds().clear()

    Api =
        ViewModelProvider(activity as ViewModelStoreOwner)[nearbychurchApi_viewmodel::class.java]
    // If this returns null, nothing is enqueued and ApiLoader stays true from the assignment
    // above.
    call =
        Api.getchurch_country_state_city(countryId, stateId, cityid)
    call?.enqueue(object : Callback<nearby_long_lat_church> {
        override fun onResponse(
            call: Call<nearby_long_lat_church>,
            response: Response<nearby_long_lat_church>
        ) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    if (response.body()!!.result == "1") {
                        // Unlike the state fetch, the list is replaced only when result is "1". An
                        // unsuccessful or non-"1" response keeps the previous churches.
                        utils.Companion.homeScreenList.clear()
                        utils.Companion.homeScreenList.addAll(response.body()!!.data)
                    }
                }
            }
            // This runs on every response, successful or not, so the loading flag ends false in
            // both callbacks.
            ApiLoader.value = false
        }

        override fun onFailure(call: Call<nearby_long_lat_church>, t: Throwable) {
            ApiLoader.value = false
        }


    })

}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun countrySearchDrop(mainActivity: MainActivity, theme: Color) {
    // state_loader is not read here; it is only passed to Countrylist_composable.
    var state_loader = remember { mutableStateOf(false) }
    val country_exp = remember { mutableStateOf(false) }

    // onExpandedChange does nothing. The menu opens only through the Row's clickable and closes
    // through onDismissRequest.
    ExposedDropdownMenuBox(
        expanded = country_exp.value,
        onExpandedChange = {
        }
    ) {
        // When APPTHEME is 8, the row gets 8dp side padding and a flag icon before the text; any
        // other theme uses 15dp and no icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(
                    start = if (utils.Companion.APPTHEME == 8) 8.dp else 15.dp,
                    top = 0.dp,
                    end = if (utils.Companion.APPTHEME == 8) 8.dp else 15.dp,
                    bottom = 0.dp
                )
                .shadow(10.dp, RoundedCornerShape(5.dp))
                .border(1.dp, Color.LightGray, RoundedCornerShape(5.dp))
                .background(Color.White)
                .clickable {
                    country_exp.value = true
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (utils.Companion.APPTHEME == 8) {
                Spacer(modifier = Modifier.padding(7.dp))
                Icon(
                    painter = painterResource(R.drawable.nearbychurch_flag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(27.dp)
                        .padding(5.dp),
                    tint = theme

                )
            }

            // The font size is 18 on a tablet and 14 otherwise, through nonScaledSp. Under theme 8
            // the text also takes weight 1f in the row.
            Text(
                text = utils.Companion.country_texts,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .then(if (utils.Companion.APPTHEME == 8) Modifier.weight(1f) else Modifier),
                color = Color.Black,
                fontSize = if (utils.Companion.TabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp,
                fontFamily = FontFamily(
                    Font(R.font.regular),
                )
            )
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(utils.Companion.icon_size.dp)
            )
            Spacer(modifier = Modifier.width(5.dp))
        }
        // The menu is composed only when homeCountryList is non-null and non-empty. With no
        // countries, a click sets country_exp but shows nothing.
        if (!utils.Companion.homeCountryList.isNullOrEmpty()) {
            ExposedDropdownMenu(
                expanded = country_exp.value,
                onDismissRequest = {
                    country_exp.value = false
                }
            ) {
                // The country rows are drawn by Countrylist_composable, which receives both states
                // created in this composable.
                Countrylist_composable(state_loader, country_exp)
            }
        }
    }
}
