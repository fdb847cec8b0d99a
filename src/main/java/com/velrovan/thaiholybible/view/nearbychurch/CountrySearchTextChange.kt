/*
 * Handles each edit of the city search field. It stores the text in utils.country_search_value and
 * clears search_fields_icons. When the text is exactly three characters and the device is online,
 * it resets the result list and both API flags, then calls SearchCityApi with the text and
 * utils.country_id. At three or more characters, when online, it sets country_search to true.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

private class CountrySearchTextChange(
    private val mainActivity: MainActivity,
    private val countrtyApiCall: MutableState<Boolean>,
    private val country_search: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        utils.search_fields_icons = ""
        utils.country_search_value.value = it
        // The request fires only at length exactly 3. Typing a fourth character sends nothing new,
        // deleting back to three sends it again, and pasting five characters at once skips it.
        if (utils.country_search_value.value.length == 3) {
            if (checkForInternet(mainActivity)) {
                utils.country_select_array.clear()
                utils.countryApiCall = false
                countrtyApiCall.value = false
                SearchCityApi(
                    utils.country_search_value.value,
                    countrtyApiCall,
                    mainActivity,
                    utils.country_id
                )
            }
        }

        if (utils.country_search_value.value.length >= 3) {
            if (checkForInternet(mainActivity)) {
                country_search.value = true
            }
        }
    }
}
