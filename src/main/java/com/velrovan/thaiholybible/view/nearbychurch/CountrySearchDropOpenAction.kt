/*
 * Opens the country dropdown only when a country list is available.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

class CountrySearchDropOpenAction(private val mainActivity: MainActivity,private val countryExp:
MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        // A null or empty utils.homeCountryList keeps countryExp unchanged and shows an "Empty
        // country" toast.
        if (!utils.homeCountryList.isNullOrEmpty()) {
            countryExp.value = true
        } else {
          utils.ToastMessage(mainActivity,"Empty country")
        }
    }
}
