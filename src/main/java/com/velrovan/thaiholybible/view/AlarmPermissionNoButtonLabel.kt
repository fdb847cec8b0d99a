/*
 * Builds the row content for the decline button of the alarm permission prompt, showing the
 * localized no text.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Light gray at normal weight, unlike the white, extra-bold allow label beside it.
 */
internal fun AlarmPermissionNoButtonLabel(activity: MainActivity): @Composable RowScope.() -> Unit = {
    val title = activity.resources.getString(R.string.no)

    Text(title,fontSize = getNonScaledSp(utils.default_fontSize), color = Color.LightGray, fontFamily = FontFamily(Font(R.font.regular)))
}
