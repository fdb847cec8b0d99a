/*
 * Draws the church-members block of the selected church: a bold heading, then each member's name
 * and designation from utils.homeScreenList at utils.selectedImagePosition. The class keeps only
 * the activity, used for the tablet check, and the dark flag. Everything else is read from shared
 * state while composing, so the list and the selected position must already be set when it is
 * invoked. Padding and text sizes switch on the tablet check, with tablets using sp and phones
 * using nonScaledSp.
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
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice

/**
 * Holds no state of its own, so each invoke draws the members from the shared list as it stands at
 * that moment.
 */
class FlatChurchMembersSection(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    /**
     * Colours are picked from isDark when invoked. A theme change only appears after recomposition
     * with a new instance.
     */
    @Composable
    operator fun invoke() {

        // Tablet padding is roughly double the phone padding on each side, such as 18dp against
        // 8dp. TabDevice is evaluated once per edge on every recomposition.
        Column(
            modifier = Modifier
                .padding(
                    start = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp,
                    top = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp,
                    end = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp,
                    bottom = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp
                )
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Padding on every side turns this into a 6dp gap between the column's top padding and
            // the heading.
            Spacer(modifier = Modifier.padding(3.dp))

            // In dark mode the heading is LightGray while member text is White, so the heading
            // stands a step back from the names.
            Text(
                text = stringResource(R.string.label_Church_Members),
                style = TextStyle(
                    color = if (isDark) Color.LightGray else Color.Black,
                    fontSize = if (TabDevice(mainActivity)) 20.sp else 16.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )

            // A Spacer's padding applies on every side, so padding(4.dp) leaves an 8dp gap. Each
            // list index must be in range for homeScreenList, or the lookup throws. An empty
            // members_list shows only the heading.
            Spacer(modifier = Modifier.padding(4.dp))
            // Members of the church currently selected on the home screen
            for (members in utils.homeScreenList[utils.selectedImagePosition].members_list) {
                // Each member ends with an 8dp spacer and the next one starts with another, so
                // consecutive entries are 16dp apart.
                Spacer(modifier = Modifier.padding(4.dp))
                // FontWeight(700) is the same weight as FontWeight.Bold, so names match the
                // heading's weight.
                Text(
                    text = members.member_name,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = if (TabDevice(mainActivity)) 20.sp else 16.nonScaledSp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
                // A 4dp gap between name and designation, tighter than the 8dp spacers around each
                // member, so each pair reads as one entry.
                Spacer(modifier = Modifier.padding(2.dp))
                // The designation is 4sp smaller and weight 400, so it reads as a subtitle under
                // the weight-700 name.
                Text(
                    text = members.member_designation,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = if (TabDevice(mainActivity)) 16.sp else 12.nonScaledSp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
                Spacer(modifier = Modifier.padding(4.dp))
            }

        }

    }
}
