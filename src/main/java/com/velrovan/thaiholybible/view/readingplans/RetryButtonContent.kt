/*
 * Builds the content of a retry button: a refresh icon followed by the localized retry label, both
 * colored with the theme value fer. It has the type of a composable RowScope lambda, so a caller
 * can pass an instance as button content. It ignores the received scope, and an inner Row lays the
 * pair out from the start and aligns them to the top.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.ui.theme.fer

class RetryButtonContent(val mainActivity: MainActivity) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The empty contentDescription gives accessibility services no text for the icon, so
            // the label beside it is the only spoken cue. The 4dp end padding keeps the icon off
            // the text.
            Icon(
                painter = painterResource(id = R.drawable.refresh),
                contentDescription = "",
                tint = fer,
                modifier = Modifier.padding(end = 4.dp)

            )
            Text(
                text = mainActivity.resources.getString(R.string.feedbace_Retry),
                color = fer,
                fontFamily = FontFamily(
                    Font(
                        R.font.regular
                    )
                )
            )
        }
    }
}
