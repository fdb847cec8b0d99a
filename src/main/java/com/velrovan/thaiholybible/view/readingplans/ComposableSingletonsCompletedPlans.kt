/*
 * Holds reusable composable lambdas in var fields of one object, so callers invoke a field inside
 * their own composition rather than rebuilding the UI each time. The lambdas draw a white
 * back-arrow icon, two empty spacers and a tinted delete image. Because the fields are vars,
 * assigning a new lambda to one changes what every later caller draws.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$CompletedPlansKt` {
    /**
     * The arrow's side length in dp is read from utils.iconfortopbar at each call, and it is given
     * an empty content description.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            "",
            Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }
    /**
     * Padding of 15.dp on all four sides of an empty Spacer reserves a 30.dp by 30.dp gap.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }

    // Delete icon tinted light red
    internal var lambda_3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_baseline_delete_24),
            contentDescription = "",
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#fc9797")))
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only run as lazy-list item content; 50.dp
     * on each side gives a 100.dp square gap.
     */
    internal var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(50.dp))
    }
}
