/*
 * Handles a Search click: it checks that country, state and city have been picked, then starts a
 * church lookup by their ids and closes the search dialog. A missing choice or a failed
 * checkForInternet call ends the click with a short toast and leaves the shared search state
 * untouched.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

class SearchButtonOnClick(private val mainActivity: MainActivity,private val cityText:
MutableState<String>, private val stateText: MutableState<String>): () -> Unit {
    override fun invoke() {
        // Checks run in the order country, state, city against their placeholder strings, so only
        // the first missing choice is reported.
        if (utils.country_texts == "Select country") {
            Toast.makeText(
                mainActivity,
                "Select the country",
                Toast.LENGTH_SHORT
            ).show()
        } else if (utils.state_texts == "Select state") {
            Toast.makeText(
                mainActivity,
                "Select the State",
                Toast.LENGTH_SHORT
            ).show()
        } else if (utils.city_texts == "Select city") {
            Toast.makeText(
                mainActivity,
                "Select the City",
                Toast.LENGTH_SHORT
            ).show()
        } else if (checkForInternet(mainActivity)) {
            // The loader flag is raised and the home list is emptied before the request starts, so
            // the list holds no earlier entries when the lookup begins.
            utils.mauvelHomeScreenSearch = true
            utils.countrySearchenable = true
            utils.apiLoader.value = true
            utils.homeScreenList.clear()
            // The label joins city, state and country with bare commas, e.g. "Chiang Mai,Chiang
            // Mai,Thailand".
            utils.country_search_value.value =
                "${cityText.value},${stateText.value},${utils.country_texts}"
            // utils.search_fields_icons holds the city id stored by the city menu click. apiLoader
            // is handed to the lookup along with the ids.
            getChurchListBycountryid_stateId_cityId(
                utils.country_id,
                utils.state_id,
                utils.search_fields_icons,
                utils.apiLoader,
                mainActivity
            )
            utils.searchDialogShow.value = false
        } else {
            Toast.makeText(
                mainActivity,
                "Please check your internet Connection.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
