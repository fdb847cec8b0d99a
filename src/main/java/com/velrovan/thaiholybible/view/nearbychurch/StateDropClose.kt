package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.MutableState

/**
 * we use a lambda function (similar to a callback in other languages) to dismiss the menu
 */
internal class StateDropClose (private val stateExp: MutableState<Boolean>) : () -> Unit {
    /**
     * Collapses the state dropdown by clearing its expanded flag.
     */
    override fun invoke() {
        stateExp.value = false
    }
}
