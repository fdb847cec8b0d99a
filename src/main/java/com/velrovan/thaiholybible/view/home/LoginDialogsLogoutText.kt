/*
 * Draws the logout label as text inside a row; its colour is white whether darkmode is true or
 * false.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class LoginDialogsLogoutText(
    private val logout: String,
    private val darkmode: Boolean
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = logout,
            color = if (darkmode) Color.White else Color.White
        )
    }
}
