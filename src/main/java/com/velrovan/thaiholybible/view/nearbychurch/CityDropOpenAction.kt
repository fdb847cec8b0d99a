/*
 * Opens the city dropdown only when there are cities to show.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

class CityDropOpenAction(private val mainActivity: MainActivity,private val cityExp:
MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        // A null or empty utils.city_array leaves the menu closed and shows a toast instead.
        if (!utils.city_array.isNullOrEmpty()){
            cityExp.value = true
        } else {
            utils.ToastMessage(mainActivity,"empty City")
        }
    }
}
