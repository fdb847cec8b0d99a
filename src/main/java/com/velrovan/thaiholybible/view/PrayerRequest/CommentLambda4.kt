/*
 * Draws a black delete icon followed by a black "Delete" label in the regular font, the same
 * content as CommentLambda2, so the two need to change together to stay alike.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * The invoke operator lets this object be called as CommentLambda4(rowScope) wherever a row's
 * content is built.
 */
object CommentLambda4 {

    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {

        Icon(
            painter = painterResource(id = R.drawable.alarm_deleteicon),
            contentDescription = "",
            modifier = Modifier.size(utils.size18.dp),
            tint = Color.Black
        )
        // Text of delete button
        val robotoFontFamily = FontFamily(
            Font(R.font.regular)
        )
        // The 5dp start padding is the only gap after the icon, and the label's size is
        // utils.size14 passed through getNonScaledSp.
        Text(
            text = "Delete",
            modifier = Modifier.padding(start = 5.dp),
            color = Color.Black,
            fontSize = getNonScaledSp(utils.size14),
            fontFamily = robotoFontFamily,
        )
    }
}
