/*
 * Holds the fixed pieces of the active plan screen as composable lambdas in one object: white top
 * bar icons, the active and reminder-off images, an empty spacer for the end of a lazy list, a
 * cancel icon and the cover of the last opened plan. Callers pass these values as slot content
 * instead of building their own lambdas. The cover calls getPlanImage at each composition, so it
 * shows whichever plan image the plan-opening code in ReadingPlanParts.kt stored most recently.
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
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

/**
 * Each lambda is built once and shared by every caller, so none of them may capture per-call
 * state; anything that varies must be read inside the lambda body.
 */
internal object ActivePlanScreenParts {
    /**
     * The size comes from utils.iconfortopbar at each composition, so changing that value resizes
     * this back arrow wherever it is used.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(
        Dp(utils.iconfortopbar.toFloat())
    ), tint = Color.White) }

    /**
     * Unlike backIcon, no size modifier is given, so the Icon keeps its default size while sharing
     * the white tint.
     */
    val searchIcon: @Composable () -> Unit = { Icon(Icons.Default.Search, contentDescription = null, tint = Color.White) }

    /**
     * Drawn from the drawable resource with no tint, so it keeps the resource's own colours; the
     * null content description marks it as decorative for accessibility services.
     */
    val activeIcon: @Composable () -> Unit = { Image(painterResource(R.drawable.active), contentDescription = null) }

    /**
     * Like activeIcon, an untinted image straight from its drawable, with no size of its own, so
     * the caller's layout sets how large it is.
     */
    val reminderOffIcon: @Composable () -> Unit = { Image(painterResource(R.drawable.ic_notification_disable), contentDescription = null) }

    /**
     * Meant for a LazyColumn item: 100.dp of padding on every side gives an empty 200.dp tall
     * item, leaving room below the last item.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.padding(100.dp)) }

    /**
     * The same placeholder image is shown while loading and on failure, so a plan with no image
     * never leaves the slot blank.
     */
    val lastPlanImage: @Composable () -> Unit = {
        val planImage = getPlanImage()

        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(planImage)
                    .placeholder(R.drawable.placeholder_reading_plan) // Show placeholder while loading
                    .error(R.drawable.placeholder_reading_plan)       // Show placeholder if loading fails
                    .build()
            ),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

    }

    /**
     * Tinted white like the other top bar icons, so it matches them on the coloured bar.
     */
    val cancelIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.cancel), contentDescription = null, tint = Color.White) }
}
