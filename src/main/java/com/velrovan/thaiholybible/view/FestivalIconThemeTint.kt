/*
 * Draws the festival icon, switching drawables when APPTYPE is 2. Dates before the shared current
 * date get a light gray tint, and all other dates use the shared blackcolor value instead of a
 * fixed black.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R
import java.util.Date
import kotlin.jvm.internal.Ref

@Composable
fun FestivalIconThemeTint(date: Date, currentdtae: Ref.ObjectRef<Date>) {
    Image(
        painter = painterResource(
            if (utils.APPTYPE == 2) R.drawable.quran_festival
            else R.drawable.festival
        ),
        contentDescription = null,
        colorFilter = ColorFilter.tint(if (date.time < currentdtae.element.time) Color.LightGray else blackcolor)
    )
}
