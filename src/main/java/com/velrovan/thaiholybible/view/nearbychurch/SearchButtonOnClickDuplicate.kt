/*
 * Responds to a Search click by requiring a chosen country, state and city, then requesting
 * churches for those ids and hiding the search dialog. When a choice is still at its placeholder,
 * or when checkForInternet returns false, it only shows a toast and changes nothing else.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

class SearchButtonOnClickDuplicate(private val mainActivity: MainActivity,private val cityText:
MutableState<String>, private val stateText: MutableState<String>): () -> Unit {
    override fun invoke() {
        // Only the first unmet condition, taken in the order country, state, city, produces a
        // toast.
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
            // The loading flag is set and utils.homeScreenList is cleared before the lookup is
            // called, so the request starts with an empty list.
            utils.mauvelHomeScreenSearch = true
            utils.countrySearchenable = true
            utils.apiLoader.value = true
            utils.homeScreenList.clear()
            // The city and state come from the passed states and the country from utils, e.g.
            // "Chiang Mai,Chiang Mai,Thailand", with no spaces.
            utils.country_search_value.value =
                "${cityText.value},${stateText.value},${utils.country_texts}"
            // The third id is the city id that the city menu click stored in
            // utils.search_fields_icons.
            getChurchListBycountryid_stateId_cityId(
                utils.country_id,
                utils.state_id,
                utils.search_fields_icons,
                utils.apiLoader,
                mainActivity
            )
            // The dialog is hidden right after the lookup call returns, while apiLoader stays true
            // as it was set above.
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
