/*
 * Draws the copy drawable as an icon with no content description, sized 25.dp when
 * utils.isTabDevice reports the activity as a tablet and 20.dp otherwise.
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
fun CopyIcon(
    activity: MainActivity
) {
    // A null contentDescription leaves the icon unlabeled for accessibility services.
    Icon(
        painter = painterResource(id = R.drawable.copy),
        contentDescription = null,
        modifier = Modifier.size(if (utils.isTabDevice(activity)) 25.dp else 20.dp)
    )
}
