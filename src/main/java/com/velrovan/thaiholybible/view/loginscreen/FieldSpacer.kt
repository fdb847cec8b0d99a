/*
 * Adds vertical space inside a Column, with a height chosen from the current LoginViewDetails
 * value.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FieldSpacer(
    private val fieldObject: MutableState<LoginViewDetails>
): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The held value is compared with AuthScreen.Login.route: equal gives 0.dp, anything else
        // gives 55.dp.
        Spacer(modifier = Modifier.height(if(fieldObject.component1().equals(AuthScreen.Login.route)) 0.dp else 55.dp))
    }
}
