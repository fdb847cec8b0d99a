/*
 * Shows how far getcounter has come out of tot_coun as a whole-number percentage in green text.
 * The padding around the text depends on APPTYPE.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize

class MenuScreenHomeProgressText(private val getcounter: Int , private val tot_coun: Int) {

    @Composable
    operator fun invoke (){
        // This is integer arithmetic, so the result is truncated: 2 and 3 give 200/3 = 66, not 67.
        // The rounding on the next line therefore leaves the value unchanged. A tot_coun of 0
        // throws ArithmeticException.
        val progress = (getcounter * 100)/tot_coun
        val roundedNumber = Math.round(progress.toDouble())
        // With APPTYPE 2 the padding is 7dp; any other value gives 15dp, applied on every side.
        val iconStartMargin1 = if (APPTYPE ==2 ) 7.dp else 15.dp
        Text(
            modifier = Modifier.padding(iconStartMargin1),
            text = roundedNumber.toString() + "%",
            color =  androidx.compose.ui.graphics.Color.Green,
            fontSize = getNonScaledSp(default_fontSize),
            fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
            textAlign = TextAlign.Center,
        )
    }







}
