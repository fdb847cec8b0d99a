/*
 * Keeps composable lambdas in var fields of one object: a white back-arrow icon and three spacers.
 * The three spacers take a LazyItemScope receiver, so they are only called as lazy-list item
 * content.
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

object `ComposableSingletons$OverAllreadingPlansKt` {
    /**
     * Size comes from utils.iconfortopbar in dp; the description is empty.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            "",
            Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }

    /**
     * Draws the same 30.dp square gap as lambda_2, but it is held as a separate field.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }

    /**
     * Padding of 6.dp on each side yields a 12.dp gap, smaller than the two 15.dp spacers.
     */
    internal var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(6.dp))
    }
}
