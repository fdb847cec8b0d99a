/*
 * Closes the country dropdown by setting the shared countryExp flag to false.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

class CountrySearchDropDismissAction(private val countryExp : MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        countryExp.value = false
    }

}
