/*
 * Shows the description of the church selected in utils.homeScreenList as one block of text inside
 * a lazy list item, black on a light theme and white on a dark one.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class AboutusScreenItem(private val  mainActivity: MainActivity,
                       private  val isDark: Boolean){

    @Composable
    fun invoke(itemScope: LazyItemScope) {

        // The entry is looked up again on every composition, so utils.selectedImagePosition must
        // be a valid index into utils.homeScreenList whenever this runs.
        val chruch_description = utils.homeScreenList[utils.selectedImagePosition].chruch_description

        Text(
            text = chruch_description,
            style = TextStyle(
                color = if (isDark) Color.White else Color.Black,
                fontSize = if(utils.TabDevice(mainActivity))getNonScaledSp(19) else getNonScaledSp(15),
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.regular)),
            )
        )
    }
}
