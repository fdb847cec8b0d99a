/*
 * Handles choosing entry i of the state dropdown. It resets the city choice to "Select city" and
 * sets the city loader false, then records the state's name and id in utils. Finally it requests
 * that state's cities, shows the new name and closes the menu.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

internal class StateDropSelect(
    private val cityLoader: MutableState<Boolean>,
    private val cityText: MutableState<String>,
    private val i: Int,
    private val mainActivity: MainActivity,
    private val stateText: MutableState<String>,
    private val stateExp: MutableState<Boolean>
) : () -> Unit{

    override fun invoke(){
        cityLoader.value = false;cityText.value="Select city"
        utils.state_texts =utils.state_array[i].state
        utils.city_texts="Select city";
        utils.state_id = utils.state_array[i].id
        getCityListByStateId(utils.state_array[i].id,cityLoader,mainActivity)
        stateText.value=utils.state_array[i].state
        stateExp.value=false
    }
}
