/*
 * Draws a password visibility icon from a drawable resource id and content description chosen by
 * the caller, always tinted with the fixed 0xFFAEBAC8 color rather than the theme color.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal class PasswordVisibilityIconLambda(private val image: Int, private val description: String) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = image),
            contentDescription = description,
            tint = Color(0xFFAEBAC8)
        )
    }

}
