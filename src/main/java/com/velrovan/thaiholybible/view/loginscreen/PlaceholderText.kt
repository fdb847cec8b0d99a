/*
 * Shows, as plain text, the string resource that the current field state gives as the first
 * field's placeholder.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity

internal class PlaceholderText(private val mainActivity: MainActivity, private val fieldObject: MutableState<LoginViewDetails>) {

    @Composable
    fun Content() {
        // Reading fieldObject.value here makes a change to that state recompose this text.
        Text(
            mainActivity.resources.getString(
                fieldObject.value.firstTextFieldData.placeHolderText,
            ),
        )
    }
}
