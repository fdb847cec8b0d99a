/*
 * Closes the city dropdown by setting its shared expanded flag to false.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

class CityDropDismissAction(private val cityExp: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        cityExp.value = false
    }

}
