/*
 * Callback that closes the country search by setting the shared countrySearch flag to false.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

internal class CountryResultDismissSearch (
    private val countrySearch: MutableState<Boolean>,

    ) : () -> Unit {
    override fun invoke() {
        countrySearch.value = false
    }
}
