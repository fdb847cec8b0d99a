/*
 * Shows a number in a rounded card with a caption under it, and keeps two daily streak counters in
 * shared preferences. The app-open streak also keeps a string of visited days and resets
 * perfectweek when the year changes. verseOfThestrike keeps the second streak under its own keys.
 * Both streak functions store the getTomorrowDateMillis(1) value from their last run under a
 * lastlogin key. On the next run they compare it with getCurrentDateMillis() to extend, keep or
 * restart the streak. They write preferences from the composable body, so every recomposition runs
 * these checks again.
 */
package com.velrovan.thaiholybible.view.AppActivity

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Shows value as at least two digits inside a rounded card, with label beneath it. Both texts use
 * size 15 through getNonScaledSp when isTab is true, and 12 otherwise. The card and number colors
 * follow the dark preference, while the caption uses commonTextModeColor.
 */
@Composable
fun timer(mainActivity:MainActivity,label: String, value: Long,commonTextModeColor:Color,isTab: Boolean) {
    val modifier = Modifier.background(color = Color.Transparent)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val backgroundColor=if(utils.sharedHelper.getBoolean(mainActivity,utils.dark)){
            Color(0xFF414141)
        }
        else{
            Color.White
        }
        Card (
            shape = RoundedCornerShape(20.dp),
            backgroundColor = backgroundColor
        ) {
            // Number color follows dark mode, otherwise the selected theme color
            val contentColor=if(utils.sharedHelper.getBoolean(mainActivity,utils.dark)){
                Color.White
            }
            else{
                // Outside dark mode the stored theme string is parsed as an Android color string
                // such as "#RRGGBB"; parseColor throws IllegalArgumentException if it cannot parse
                // it.
                Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme)));
            }
            Text(
                text = formatTimeUnit(value),
                modifier = Modifier.padding(10.dp),
                color = contentColor,
                fontSize = getNonScaledSp(if(isTab){15}else{12}),
                fontFamily= FontFamily(Font(R.font.regular)),
            )
        }
        Text(
            text =label,
            color = commonTextModeColor,
            fontSize = getNonScaledSp(if(isTab){15}else{12}),
            fontFamily= FontFamily(Font(R.font.regular))
        )
    }
}
/**
 * Updates the app-open streak and best under appstreak and appbest, using lastlogin1 as the day
 * the next visit is expected, then records today in daylist.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun InitialAppActivityUpdate(mainActivity: MainActivity) {
    val currentDate = remember { getCurrentDateMillis() }
    val tomorrowDate = remember { getTomorrowDateMillis(1) }
    val currentYear =SimpleDateFormat("yyyy")
 // A zero lastlogin1 marks a first run. Streak and best start at 1 and the stored value equals
 // tomorrowDate, so the branches below leave both counts alone.
 if(utils.sharedHelper.getLong(mainActivity,"lastlogin1")==0L) {
     utils.sharedHelper.putLong(mainActivity, "lastlogin1",tomorrowDate)
     utils.sharedHelper.putInt(mainActivity, "appbest", 1)
     utils.sharedHelper.putInt(mainActivity, "appstreak", 1)
 }
    val lastYear=currentYear.format(utils.sharedHelper.getLong(mainActivity,"lastlogin1"))
    if(lastYear!=currentYear.format(currentDate)) {
        utils.sharedHelper.putInt(mainActivity, "perfectweek",0)
    }
    val remstreakDays=utils.sharedHelper.getInt(mainActivity,"appstreak")
    val bestremDays=utils.sharedHelper.getInt(mainActivity,"appbest")

    // The visited-day list is cleared when the stored value lies after getTomorrowDateMillis(1) or
    // before getTomorrowDateMillis(-7).
    if(utils.sharedHelper.getLong(mainActivity,"lastlogin1")>getTomorrowDateMillis(1)){
        utils.sharedHelper.putString(mainActivity, "daylist","")
    }
    if(utils.sharedHelper.getLong(mainActivity,"lastlogin1")<getTomorrowDateMillis(-7)){
        utils.sharedHelper.putString(mainActivity, "daylist","")
    }
    // A stored value equal to currentDate means the day expected by the last run has arrived. The
    // streak grows by one, so 3 becomes 4, and the expected day moves to tomorrowDate.
    if(utils.sharedHelper.getLong(mainActivity,"lastlogin1")==currentDate){
        utils.sharedHelper.putLong(mainActivity,"lastlogin1",tomorrowDate)
        utils.sharedHelper.putInt(mainActivity,"appstreak",remstreakDays+1)
    }
    else {

        // If the stored value already equals tomorrowDate, this is a repeat run and nothing
        // changes. Any other value means the streak is broken. A streak above the best is saved
        // first, so streak 5 over best 3 makes the best 5, and then the streak restarts at 1.
        if(bestremDays<remstreakDays && utils.sharedHelper.getLong(mainActivity,"lastlogin1")!=tomorrowDate){
            utils.sharedHelper.putInt(mainActivity,"appbest",remstreakDays)
            utils.sharedHelper.putInt(mainActivity,"appstreak",1)
            utils.sharedHelper.putLong(mainActivity,"lastlogin1",tomorrowDate)
        }
        // Restarts a broken streak that did not beat the best, leaving appbest unchanged. After
        // the block above has run, this check is false.
        if(utils.sharedHelper.getLong(mainActivity,"lastlogin1")!=tomorrowDate){
            utils.sharedHelper.putInt(mainActivity,"appstreak",1)
            utils.sharedHelper.putLong(mainActivity,"lastlogin1",tomorrowDate)}
    }
    // daylist is a plain concatenation of timeStampToDate strings. A null read starts from an
    // empty string, and the contains check stops today's entry from being added twice.
    var string=utils.sharedHelper.getString(mainActivity, "daylist") ?: ""
       if(!string.contains(timeStampToDate(currentDate)))
    string+=timeStampToDate(currentDate)
    utils.sharedHelper.putString(mainActivity,"daylist",string)

}
/**
 * Applies the same streak rules as InitialAppActivityUpdate to lastlogin, rstreak and rbest,
 * without the year reset or the day list.
 */
@Composable
fun verseOfThestrike(mainActivity: MainActivity) {
    val currentDate = remember { getCurrentDateMillis() }
    val tomorrowDate = remember { getTomorrowDateMillis(1) }
    if(utils.sharedHelper.getLong(mainActivity,"lastlogin")==0L) {
        utils.sharedHelper.putLong(mainActivity, "lastlogin",tomorrowDate)
        utils.sharedHelper.putInt(mainActivity, "rbest", 1)
        utils.sharedHelper.putInt(mainActivity, "rstreak", 1)
    }
    val rstreakDays=utils.sharedHelper.getInt(mainActivity,"rstreak")
    val bestrDays=utils.sharedHelper.getInt(mainActivity,"rbest")
 if(utils.sharedHelper.getLong(mainActivity,"lastlogin")==currentDate){
     utils.sharedHelper.putLong(mainActivity,"lastlogin",tomorrowDate)
     utils.sharedHelper.putInt(mainActivity,"rstreak",rstreakDays+1)
        }
        else {
     if(bestrDays<rstreakDays && utils.sharedHelper.getLong(mainActivity,"lastlogin")!=tomorrowDate){
                utils.sharedHelper.putInt(mainActivity,"rbest",rstreakDays)
         utils.sharedHelper.putInt(mainActivity,"rstreak",1)
         utils.sharedHelper.putLong(mainActivity,"lastlogin",tomorrowDate)
            }
     if(utils.sharedHelper.getLong(mainActivity,"lastlogin")!=tomorrowDate){
                utils.sharedHelper.putInt(mainActivity,"rstreak",1)
         utils.sharedHelper.putLong(mainActivity,"lastlogin",tomorrowDate)}
        }

}

/**
 * Pads with zeros to at least two characters: 7 gives "07", while 123 stays "123".
 */
fun formatTimeUnit(value: Long): String {
   return String.format("%02d",value)
}
