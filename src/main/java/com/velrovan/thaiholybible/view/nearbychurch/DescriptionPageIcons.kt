/*
 * Provides the previous drawable, tinted white, as composable lambdas that callers can pass
 * directly as slot content.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

/**
 * Holds composable lambdas as object properties, so each is created once and the same instance is
 * reused on every recomposition.
 */
internal object DescriptionPageIcons {
    /**
     * The content description is a single space rather than null, so the icon keeps a description
     * entry in its semantics while carrying no readable words.
     */
    val previousIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.previous),
            contentDescription = " ",
            modifier = Modifier,
            tint = Color.White
        )
    }

    /**
     * Same icon and tint as previousIcon; kept as a separate property, so changing one leaves the other
     * as it is.
     */
    val previousIconAlt: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.previous),
            contentDescription = " ",
            modifier = Modifier,
            tint = Color.White
        )
    }
}
