/*
 * Function object that forwards each Boolean it receives to setReadDataLoader along with the held
 * readDataLoader state.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState

class ParisesListSetReadDataLoader(private val readDataLoader: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setReadDataLoader(readDataLoader, value)
    }
}
