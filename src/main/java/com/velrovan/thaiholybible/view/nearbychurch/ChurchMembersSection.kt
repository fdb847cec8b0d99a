/*
 * Lists the members of the selected church, taken from the Data entry at
 * utils.selectedImagePosition in utils.homeScreenList. One heading label tops the column, then
 * each member adds a bold name line and a regular designation line. Sizes follow
 * utils.TabDevice(mainActivity) and colours follow isDark, and the column padding repeats
 * ChurchInfoSection's values so the two sections line up.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
 * The selected list entry must be a Data or the cast throws; an empty members_list leaves only the
 * heading on screen.
 */
@Composable
internal fun ChurchMembersSection(mainActivity: MainActivity, isDark: Boolean) {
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
        // padding(3.dp) on a bare Spacer adds 6dp above the heading, on top of the column's own
        // top padding.
        Spacer(modifier = Modifier.padding(3.dp))
        Text(
            stringResource(R.string.label_Church_Members),
            style = TextStyle(
                color = if (isDark) Color.LightGray else Color.Black,
                fontSize = if (utils.TabDevice(mainActivity)) 15.nonScaledSp else 10.nonScaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        )
        // This 8dp gap and the first member's leading 8dp spacer add up, so the first name sits
        // 16dp below the heading.
        Spacer(modifier = Modifier.padding(4.dp))

        (utils.homeScreenList[utils.selectedImagePosition] as Data).members_list.forEach { members ->
            Spacer(modifier = Modifier.padding(4.dp))
            // Tablets get 20.sp while other devices get 16.nonScaledSp, so only the phone branch
            // goes through nonScaledSp.
            Text(
                members.member_name,
                style = TextStyle(
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = if (TabDevice(mainActivity)) 20.sp else 16.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
            // Gives a 4dp gap between a member's name and designation.
            Spacer(modifier = Modifier.padding(2.dp))
            Text(
                members.member_designation,
                style = TextStyle(
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = if (TabDevice(mainActivity)) 16.sp else 12.nonScaledSp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
            // This trailing 8dp plus the next member's leading 8dp puts 16dp between members.
            Spacer(modifier = Modifier.padding(4.dp))

        }


    }
}
