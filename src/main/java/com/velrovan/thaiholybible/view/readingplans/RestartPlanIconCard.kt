/*
 * Draws a flat, square-cornered 30 dp card that holds the restart plan icon. The stored dark flag
 * from utils.sharedHelper picks both the background, black or white, and the matching dark or
 * light drawable.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

@Composable
fun RestartPlanIconCard(mainActivity: MainActivity) {
    Card(
        modifier = Modifier.size(30.dp),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(
            android.graphics.Color.parseColor(
                "#000000"
            )
        ) else Color.White,
        elevation = 0.dp,
    ) {
        // The flag is read again here instead of once, so the background and the icon each query
        // sharedHelper on every recomposition.
        Image(
            painter = painterResource(id = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) R.drawable.restart_plan_darkmode else R.drawable.reset_plan),
            contentDescription = "",
            modifier = Modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}
