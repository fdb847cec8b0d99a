/*
 * Opens the state dropdown by setting stateExp to true, but only when utils.state_array has
 * entries. Otherwise it shows an "empty State" toast and leaves the menu closed.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

/**
 * Function to display Option menu
 */
internal class StateDropOpen(private val mainActivity: MainActivity, private val stateExp: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if(utils.state_array!=null && utils.state_array.isNotEmpty()){
            stateExp.value = true
        }else{
            utils.ToastMessage(mainActivity,"empty State")
        }
    }
}
