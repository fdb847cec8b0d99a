/*
 * Holds shared composable lambdas kept as object fields, so each is built once and reused: a heart
 * icon for animated content, two text labels for row content, and a close icon shown inside a
 * round card. Both labels take their text from string resources and use the regular font, with a
 * size from getNonScaledSp applied to utils.default_fontSize.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$VideoplaydemoKt` {

internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(Icons.Filled.Favorite, null, modifier = Modifier.size(100.dp), tint = Color.White.copy(alpha = 0.90f))
}

/**
 * The RowScope receiver lets this fill a row-content slot; it differs from lambda_3 only in the
 * string resource it shows.
 */
internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.label_report), fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular)))
}

internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.label_cancel), fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular)))
}

/**
 * The content description is an empty string rather than null, and the 5 dp padding keeps the icon
 * off the edge of the circular card in lambda_5.
 */
internal val lambda_4: @Composable () -> Unit = {
    Icon(
    imageVector = Icons.Rounded.Close,
    contentDescription = "",
    modifier = Modifier.padding(5.dp),
    tint = Color.White)
}

/**
 * Wraps lambda_4 in a light gray circle; no click handling is attached here.
 */
internal val lambda_5: @Composable () -> Unit = {
    Card(
    shape = CircleShape,
    backgroundColor = Color.LightGray,
    content = lambda_4)
}
}
