/*
 * Clears the alert state by setting both its index and its text to null.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class ResetAlertPopup(private val alertPopup: MutableState<Pair<Int?, String?>>): () -> Unit {
    override fun invoke() {
        alertPopup.value = null to null

    }
}
