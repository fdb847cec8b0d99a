/*
 * Shows the third field's label: thirdTextFieldData.placeHolderText from the current
 * LoginViewDetails is read as a string resource id and resolved through the activity's resources,
 * so the label follows screen changes.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

class ThirdFieldPlaceholderText(
    private val mainActivity: MainActivity,
    private val fieldObject: MutableState<LoginViewDetails>
) {

    @Composable
    operator fun invoke() = Text(
        mainActivity.resources.getString(
            loginViewDetails(fieldObject)
                .thirdTextFieldData.placeHolderText
        ),
    )
}
