/*
 * Draws the share icon, sized 25 dp on tablets and 20 dp otherwise.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

@Composable
internal fun ShareIconContent(
    mainActivity: MainActivity
) {
    Icon(
        painter = painterResource(id = R.drawable.share),
        contentDescription = null,
        modifier = Modifier
            .size(if (utils.isTabDevice(mainActivity)) 25.dp else 20.dp)
    )
}
