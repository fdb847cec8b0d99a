/*
 * Callback that puts its fixed index and dateFormat pair into the shared alert state each time it
 * is called.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class SetAlertPopup(
    private val alertPopup: MutableState<Pair<Int?, String?>>,
    private val index: Int,
    private val dateFormat: String
):() -> Unit {

    override fun invoke() {
        alertPopup.value = index to dateFormat
    }
}
