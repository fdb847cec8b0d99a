/*
 * Draws the label of the image download button: a row with an icon and the localized download
 * text, spaced evenly and centred vertically. The icon is chosen from imagedownlodaded, a Compose
 * MutableState read during composition. When other code sets it to true, the row recomposes and
 * the download icon becomes a check mark. The text size depends on whether utils.isTabDevice
 * reports a tablet, and the number goes through getNonScaledSp before use.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Holds the shared download flag and the activity; here the activity is only used for the tablet
 * check that sizes the label.
 */
internal class DownloadButtonContent(
    private val imagedownlodaded: MutableState<Boolean>,
    private val isDark: Boolean,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag is read while composing, so changing it is what swaps the icon: false shows
            // the download drawable and true shows the rounded check mark, both sized by
            // utils.icons.
            when {
                !imagedownlodaded.value -> {
                    Icon(
                        painterResource(R.drawable.download),
                        "Www",
                        modifier = Modifier.size(utils.icons.dp),
                        tint = Color.Black
                    )
                }

                else -> {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = "Www",
                        tint = Color.Black,
                        modifier = Modifier.size(utils.icons.dp)
                    )
                }
            }
            // Tablets get 13 and other devices get 10; for example, on a phone the label is drawn
            // at 10 after conversion by getNonScaledSp.
            Text(
                stringResource(R.string.label_download), color = Color.Black,
                fontSize = when {
                    utils.isTabDevice(mainActivity) -> {
                        13
                    }

                    else -> {
                        10
                    }
                }.getNonScaledSp(), fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }
}
