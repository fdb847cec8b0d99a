/*
 * Defines three small white-drawn composable lambdas for the login screen: a back-arrow icon,
 * placeholder text and a row-scoped delete-account label. Each text piece builds a new FontFamily
 * from the regular font resource every time it runs.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

/**
 * The icon size comes from utils.iconfortopbar converted with .dp. Unlike the close icon, this
 * icon has a content description for accessibility.
 */
internal val loginBackArrowIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "back arrow",
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White,
        )
    }

/**
 * Takes no receiver, so it fits slots typed as a plain composable with no scope.
 */
internal val loginTypeHerePlaceholder: @Composable () -> Unit =
    {
        Text(
            text = "Type here...",
            color = Color.White,
            fontFamily = FontFamily(
                Font(R.font.regular)
            ),
        )
    }

/**
 * The RowScope receiver lets this be passed where Row-scoped content is required, such as a
 * Button's content. The body itself never uses the receiver.
 */
internal val loginDeleteAccountLabel: @Composable RowScope.() -> Unit =
    {
        val modifier = Modifier
        val family = FontFamily(Font(R.font.regular))
        Text(
            text = "Delete Account",
            modifier = modifier,
            color = Color.White,
            fontFamily = family,
        )
    }
