/*
 * Draws the inside of a retry button: a refresh icon followed by the localized retry label, both
 * tinted with fer. It is a composable lambda over RowScope built from a MainActivity, whose
 * resources supply the label string.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.utils

class RetryButtonContent(
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Lays both children out in its own Row, start-arranged and top-aligned.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The 4 dp end padding keeps the icon from touching the label.
            Icon(
                modifier = Modifier.padding(end = 4.dp),
                painter = painterResource(id = R.drawable.refresh),
                contentDescription = "",
                tint = fer
            )
            // Size comes from utils.default_fontSize passed through getNonScaledSp, and the font
            // is the bundled regular font resource.
            Text(
                mainActivity.resources.getString(R.string.feedbace_Retry),
                color = fer,
                fontSize = utils.default_fontSize.getNonScaledSp(),
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }

    }

}
