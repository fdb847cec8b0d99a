/*
 * Holds two composable lambdas in var fields of one object for reuse: a white back-arrow icon
 * sized from utils.iconfortopbar and a spacer. The spacer takes a LazyItemScope receiver, so it
 * runs only as lazy-list item content.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$PlansbycategoryKt` {
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            "",
            Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }
    /**
     * Padding of 15.dp on all four sides of an empty Spacer leaves a 30.dp by 30.dp gap between
     * items.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }
}
