/*
 * Text change handler for the third field that stores each new string into textFieldThreeObject
 * unchanged.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

class ThreeFieldValueChange(

    private val textFieldThreeObject: MutableState<String>
): (String) -> Unit {

    override fun invoke(it: String) {
        textFieldThreeObject.value = it
    }
}
