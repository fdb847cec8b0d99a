/*
 * Draws one day cell of a calendar-style row as a rounded card, with a day label above a date
 * number. The card fill marks today by comparing the current day of month with the date string,
 * and a border marks the selected cell. Colours come from the saved theme colour and the dark
 * flag. Two composition locals supply a language code and a font family, defaulting to "en" and
 * the default family.
 */
package com.velrovan.thaiholybible.view.AppActivity

import android.annotation.SuppressLint
import android.graphics.Color.parseColor
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.view.utils
import java.util.Date

val LocalLanguageCode = compositionLocalOf { "en" }

val LocalFontFamily = compositionLocalOf { FontFamily.Default }

@SuppressLint("SimpleDateFormat", "UnrememberedMutableState")
@Composable
fun DayDateRow(mainActivity: MainActivity, day:String, date:String, on:Boolean, isDark: Boolean,isTab: Boolean){

    // Tablets get a cell 5 dp wider, 45 against 40.
    val size40to45 = if (isTab) 45 else 40

    val currentDate = Date()
    // Only the two-digit day of month is compared, so on the 7th this gives "07", which matches a
    // date of "07" but not "7". Month and year play no part.
    val simpl = SimpleDateFormat("dd")

    // Today's date is highlighted with the theme colour
    Card(shape = RoundedCornerShape(20.dp), backgroundColor =  if (isDark){
        if (simpl.format(currentDate).equals(date)) {
            // The saved theme value is parsed as an Android colour string, and the same value
            // drives the fill and the border.
            Color(parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
        } else {
            Color.Black
        }
    }else{
        if (simpl.format(currentDate).equals(date)) {
            Color(parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
        } else {
            Color(0xFFeaeaee)
        }
    }, border = if(on){
        // Selected cells get a 2 dp border in the theme colour, and other cells get a zero-width
        // transparent one.
        BorderStroke(2.dp, color = Color(parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))))
    }else{
        BorderStroke(0.dp, color = Color.Transparent)
    }) {
        Column (modifier =  Modifier
            .width(size40to45.dp)
            .height(utils.size70to80.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally){

            val nonScaledSp = if(isTab) getNonScaledSp(15) else getNonScaledSp(12)

            SharedTextComponent(day,
                color = if (isDark){
                    Color.White
                }else{
                    // In light mode today's cell is filled with the theme colour, so its label
                    // turns white. In dark mode every day label is white.
                    if (simpl.format(currentDate).equals(date)) Color.White else Color.Black
                }, fontSize = nonScaledSp)

            val thai_fontFamily = FontFamily(Font(R.font.regular))

            val nonScaledSpSize12 = getNonScaledSp(if(isTab) 15 else 12)

            // This colour follows the saved dark preference rather than the isDark argument used
            // for the fill and the day label.
            Text(text = date, color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)){
                Color.White
            }else{
                // When that preference is off, the number is white only when isDark is false and
                // the cell is today.
                if (!isDark && simpl.format(currentDate).equals(date)) Color.White else Color.Black
            }, fontSize = nonScaledSpSize12, fontFamily = thai_fontFamily)
        }
    }
}
