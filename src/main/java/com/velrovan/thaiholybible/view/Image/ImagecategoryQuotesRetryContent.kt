/*
 * Draws the retry label as a row holding a refresh icon followed by the localized retry string.
 * Both are tinted with fer. The text uses the regular font resource and a size taken from
 * utils.default_fontSize through getNonScaledSp.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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

@Composable
fun ImagecategoryQuotesRetryContent(mainActivity: MainActivity) {

    // Start arrangement and Top alignment pack the icon and text together at the row's start edge,
    // with both aligned to its top.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.refresh),
            contentDescription = "",
            modifier = Modifier.padding(end = 4.dp),
            tint = fer
        )
        Text(
            mainActivity.resources.getString(R.string.feedbace_Retry),
            color = fer,
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }

}
