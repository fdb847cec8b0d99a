/*
 * Draws the label for entry i of utils.state_array inside a dropdown row. The entry whose state
 * equals the chosen utils.state_texts is highlighted.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

class StateDropItem(private val i: Int,private val theme: Long, private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope :RowScope){
        // The selected entry gets the theme colour and ExtraBold weight, and the others are black
        // and Medium. Size is 20 when utils.isTabDevice is true, else 15. i must index into
        // utils.state_array.
        Text(
            text = utils.state_array[i].state,
            // theme holds the packed Color value
            color = if(utils.state_texts !=utils.state_array[i].state) Color.Black else Color(theme.toULong()),
            fontSize = (if(utils.isTabDevice(mainActivity)) 20 else 15).nonScaledSp,
            fontWeight = if(utils.state_texts !=utils.state_array[i].state) FontWeight.Medium else FontWeight.ExtraBold ,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
