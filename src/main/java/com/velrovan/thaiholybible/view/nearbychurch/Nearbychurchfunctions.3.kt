/*
 * A dropdown for picking a state, plus the network call that loads the cities for a chosen state.
 * state_drop draws a bordered row showing the current state label, and tapping the row toggles a
 * remembered expanded flag. While state_array has entries, the open menu hands its items to
 * stateList along with that same flag. getCityListByStateId gets a Retrofit call from the
 * activity-scoped nearbychurch view model and enqueues it. On a successful response it rebuilds
 * the shared city_array and sets the loader flag to true; on failure it sets the flag to false.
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
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList.cityList
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.city_array
import com.velrovan.thaiholybible.view.utils.Companion.iconfortopbar
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.view.utils.Companion.state_array
import com.velrovan.thaiholybible.view.utils.Companion.state_texts
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**state*/
@Composable
fun state_drop(
    mainActivity: MainActivity, city_loader:MutableState<Boolean>,  state_text: MutableState<String>, city_text: MutableState<String>,  theme:Color, isDark:Boolean) {
    // The flag is kept as a MutableState object, not only as a delegate, so it can be passed to
    // stateList, which can then close the menu from inside its items.
    val stateExpanded = remember { mutableStateOf(false) }
    var STATE_expanded by stateExpanded
    ExposedDropdownMenuBox(
        expanded = STATE_expanded,
        onExpandedChange = { stateDrop1 = it },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isTabDevice(mainActivity)) 60.dp else 40.dp)
                    .border(
                        1.dp, if (isDark) Color(0xFFAEBAC8) else Color.LightGray,
                        RoundedCornerShape(5.dp)
                    )
                    .background(
                        if (APPTHEME == 8) if (isDark) Color.Black else Color.White else Color.White,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(10.dp)
                    .clickable { STATE_expanded = !STATE_expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label reads the shared state_texts value rather than the state_text
                // parameter, and weight 2f lets it take the row's free width before the icon and
                // spacer.
                Text(
                    state_texts,
                    modifier = Modifier.weight(2f),
                    color = if (APPTHEME == 8) if (isDark) Color.White else Color.Black else Color.Black,
                    fontSize = if (isTabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The arrow is drawn only for APPTHEME 8, so its tint is white in dark mode and
                // black otherwise.
                if (APPTHEME == 8) {
                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowDown, contentDescription = null,
                        modifier = Modifier.size(
                            (iconfortopbar - 5).dp
                        ),
                        tint = if (APPTHEME == 8) if (isDark) Color.White else Color.Black else Color(
                            0xFFFEFEFE
                        )
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))

            }

            if (state_array != null && state_array.isNotEmpty()) {
                ExposedDropdownMenu(
                    expanded = STATE_expanded,
                    onDismissRequest = { STATE_expanded = false },
                ) {
                    stateList(mainActivity,city_loader,city_text,state_text,stateExpanded,theme)

                }
            }
        })

}

/**
 * Results arrive asynchronously, so callers learn of completion through apiLoader and read the
 * cities from city_array.
 */
fun getCityListByStateId(
    stateId: String, apiLoader:MutableState<Boolean>,mainActivity: MainActivity) {
    // Keyed to the activity, the provider returns the same view model instance on every call.
    val apiService = ViewModelProvider(mainActivity as ViewModelStoreOwner)[nearbychurchApi_viewmodel::class.java]
    // The state id is passed to getCityListByCountry, and a null call means nothing is enqueued
    // and apiLoader stays as it was.
    val citylistbyCountry = apiService.getCityListByCountry(stateId)

    citylistbyCountry?.enqueue(object : Callback<cityList> {
        override fun onResponse(call: Call<cityList>, response: Response<cityList>) {
            // A non-2xx response returns here, leaving both city_array and apiLoader unchanged.
            if (!response.isSuccessful) {
                return
            }
            // The list is cleared before the body is checked, so a body whose result is not "1"
            // leaves city_array empty while apiLoader still becomes true.
            city_array.clear()
            if (response.body() != null && response.body()!!.result == "1") {
                city_array.addAll(response.body()!!.data)

            }
            apiLoader.value=true
        }


        // On transport or parsing failure, city_array keeps whatever it held before.
        override fun onFailure(call: Call<cityList>, t: Throwable) {
            apiLoader.value=false
        }
    })
}
