/*
 * Reads and writes the Boolean held in a Compose MutableState passed in by the caller.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.runtime.MutableState

private fun getMotherCareExpanded(
    motherCareExpanded: MutableState<Boolean>
): Boolean = motherCareExpanded.value

private fun setMotherCareExpanded(
    motherCareExpanded: MutableState<Boolean>,
    value: Boolean
) {
    // Setting value makes Compose recompose any composables that read this state.
    motherCareExpanded.value = value
}
