/*
 * Supplies row content identical to festivalPopupReadMoreLabelA: the "readmore" resource string in
 * white, padded 10dp horizontally.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

/**
 * The activity is captured only for resource lookup when the lambda composes.
 */
internal fun festivalPopupReadMoreLabelB(mainActivity: MainActivity): @Composable
RowScope.() -> Unit = {
    Text(
        mainActivity.resources.getString(R.string.readmore),
        modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 0.dp),
        color = Color.White
    )
}
