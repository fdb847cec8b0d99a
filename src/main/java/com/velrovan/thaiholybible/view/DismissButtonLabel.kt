/*
 * Shows a bold white "Dismiss" label, sized from utils.textcontent through getNonScaledSp.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * RowScope receiver restricts calls to Row-scoped lambdas, such as a button's content.
 */
@Composable
private fun RowScope.DismissButtonLabel() {
    Text(
        text = "Dismiss",
        color = Color.White,
        fontSize = getNonScaledSp(utils.textcontent), fontWeight = FontWeight.Bold
    )
}
