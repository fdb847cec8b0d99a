/*
 * Shows the select-city prompt in grey using the regular font resource. The text is 18 on tablets
 * and 14 on other devices, converted with getNonScaledSp.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

private class CountryLabelContent(
    private val mainActivity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val label = stringResource(id = R.string.label_select_city)
        val roboto = FontFamily(
            Font(R.font.regular)
        )
        // For example, when utils.TabDevice reports a tablet the size is 18, otherwise it is 14.
        val size = if (utils.TabDevice(mainActivity) ) 18 else 14

        Text(
            text = label,
            color = Color(android.graphics.Color.parseColor("#767676")),
            fontSize = getNonScaledSp(size),
            fontFamily = roboto
        )
    }
}
