/*
 * Renders one titled verse block by stacking three texts top-aligned at the start edge, then a
 * spacer below them. Every text is white when isDark is true and black otherwise, and every font
 * size goes through getNonScaledSp.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

// Draws the part-of-day heading, the verse and the book name with details in a column.
@Composable
fun PartOfDay(verse: String, booknameAndDetails: String, isDark: Boolean,PartOfDayName:String) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is bold, size 20 and centered across the full width. The string template
        // yields PartOfDayName unchanged.
        Text(
            text = "${PartOfDayName}",
            modifier = Modifier
                .fillMaxWidth(),
            color = if (isDark) Color.White else Color.Black,
            fontSize = getNonScaledSp(20),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The verse gets 15dp padding on every side, uses the size in utils.textcontent, and keeps
        // the default alignment.
        Text(
            text = verse,
            modifier = Modifier
                .padding(15.dp),
            color = if (isDark) Color.White else Color.Black,
            fontSize = getNonScaledSp(utils.textcontent),
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.regular))
        )

        // Full width plus TextAlign.End pushes this text to the right edge. Its 15dp end padding
        // matches the verse's right inset.
        Text(
            text = booknameAndDetails,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top=0.dp, end = 15.dp, bottom =0.dp),
            color = if (isDark) Color.White else Color.Black,
            fontSize = getNonScaledSp(utils.textcontent),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.End
        )

        // The spacer has no size of its own, so 10dp padding per side gives it a 20dp height.
        Spacer(modifier = Modifier.padding(10.dp))
    }
}
