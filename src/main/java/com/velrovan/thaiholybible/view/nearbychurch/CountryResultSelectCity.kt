/*
 * Click handler for a city result: stores its id and name in shared utils state, hides the
 * keyboard and closes the search.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.Data
import com.velrovan.thaiholybible.view.utils

internal class CountryResultSelectCity (
    private val filterOpts: List<Data>,
    private val i: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val countrySearch: MutableState<Boolean>,


    ) : () -> Unit {
    override fun invoke() {
        utils.search_fields_icons = filterOpts[i].city_id
        keyboardController?.hide()
        // Setting the field's text here does not trigger its onValueChange, so no new API call is
        // flagged.
        utils.country_search_value.value = filterOpts[i].city_name
        countrySearch.value = false
    }
}
