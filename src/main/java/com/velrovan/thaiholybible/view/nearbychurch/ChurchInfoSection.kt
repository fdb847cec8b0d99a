/*
 * Shows the name and type of the church picked elsewhere in the app, read from the shared
 * utils.homeScreenList at utils.selectedImagePosition. The composable keeps no state of its own,
 * so it shows a different church only when it is recomposed after that index changes. Every
 * padding and text size is chosen by utils.TabDevice(mainActivity), and isDark switches the
 * colours between a dark and a light set.
 */
package com.velrovan.thaiholybible.view.nearbychurch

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice

/**
 * Lays out two label and value pairs in one top-aligned column; the list element at the selected
 * index must be a Data or the cast below throws ClassCastException, and an index outside the list
 * throws IndexOutOfBoundsException.
 */
@Composable
internal fun ChurchInfoSection(mainActivity: MainActivity, isDark: Boolean) {
    // On a tablet the padding is 18dp at the sides and bottom and 20dp on top; on other devices it
    // drops to 8dp, with 10dp on top.
    Column(
        modifier = Modifier.padding(
            start = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp,
            top = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp,
            end = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp,
            bottom = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Labels are LightGray in dark mode, one step dimmer than the White values under them, and
        // their size goes through nonScaledSp rather than sp.
        Text(
            stringResource(R.string.label_Church_Name),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = if (isDark) Color.LightGray else Color.Black,
                fontSize = if (utils.TabDevice(mainActivity)) 15.nonScaledSp else 10.nonScaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        )
        // A Spacer sized only by padding gets that padding on both sides, so 2.dp gives a 4dp gap
        // between label and value.
        Spacer(modifier = Modifier.padding(2.dp))
        // fontSize is passed as its own parameter instead of inside the style; Text lets an
        // explicit fontSize override the style's, so 22sp on tablets and 17sp elsewhere applies.
        Text(
            (utils.homeScreenList[utils.selectedImagePosition] as Data).chruch_name,
            modifier = Modifier.fillMaxWidth(),
            fontSize = (if (TabDevice(mainActivity)) 22.sp else 17.sp),
            style = TextStyle(
                color = if (isDark) Color.White else Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        )
        // padding(9.dp) gives an 18dp gap, which sets the name pair apart from the type pair.
        Spacer(modifier = Modifier.padding(9.dp))
        Text(
            stringResource(R.string.label_Church_Type),
            modifier = Modifier
                .fillMaxWidth(),
            style = TextStyle(
                color = if (isDark) Color.LightGray else Color.Black,
                fontSize = (if (utils.TabDevice(mainActivity)) 15 else 10).nonScaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        )
        Spacer(modifier = Modifier.padding(2.dp))
        // Same lookup and cast as the name above; both read the list while composing, so they show
        // the same entry.
        Text(

            (utils.homeScreenList[utils.selectedImagePosition] as Data).chruch_type,
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = (if (TabDevice(mainActivity)) 22.sp else 17.sp),
            style = TextStyle(
                color = if (isDark) Color.White else Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        )


    }
}
