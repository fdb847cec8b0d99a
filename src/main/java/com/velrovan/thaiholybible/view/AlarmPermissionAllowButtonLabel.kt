/*
 * Builds the row content for the allow button of the alarm permission prompt, reading the
 * localized allow text from the activity's resources each time it composes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * White, extra-bold text sets this label apart from the light-gray no label; both use the regular
 * font and utils.default_fontSize.
 */
internal fun AlarmPermissionAllowButtonLabel(activity: MainActivity): @Composable RowScope.() -> Unit = {
    val title = activity.resources.getString(R.string.allow)

    Text(title,fontSize = getNonScaledSp(utils.default_fontSize), color = Color.White, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(Font(R.font.regular)))

}
