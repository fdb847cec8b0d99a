/*
 * Draws a Compose block that shows a "Church Members" heading and then each member's name in bold
 * with their designation below it. The class is built with the activity, a dark-mode flag and the
 * member list. Calling the instance as a function emits the UI, so it must run from a composable
 * context. Every padding and font size depends on TabDevice for the activity, and text is white
 * when isDark is set and black otherwise.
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
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Members
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice
import java.util.ArrayList

class ChurchMembersContent(
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val memberList: ArrayList<Members>
) {
    // Lists the church members with their designations under a section title.
    @Composable
    operator fun invoke() {
        // Alias for the activity, passed to TabDevice inside the text styles.
        val context = mainActivity
        // Padding is start 18, top 20, end 18, bottom 18 dp when TabDevice is true, and otherwise
        // 8, 10, 8, 8 dp.
        Column(
            modifier = Modifier.padding(
                start = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp, top = if (utils.TabDevice(
                        mainActivity
                    )
                ) 20.dp else 10.dp, end = if (utils.TabDevice(mainActivity)) 18.dp else 8.dp, bottom = if (utils.TabDevice(
                        mainActivity
                    )
                ) 18.dp else 8.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A Spacer with padding(3.dp) pads all four sides, so it adds 6dp of height.
            Spacer(modifier = Modifier.padding(3.dp))
            // The heading uses getNonScaledSp(15) on tablets or getNonScaledSp(10) otherwise, at
            // weight 400.
            Text(
                text = stringResource(R.string.label_Church_Members),
                style = TextStyle(
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = if (utils.TabDevice(context)) getNonScaledSp(15) else getNonScaledSp(10),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.regular)),
                )
            )
            Spacer(modifier = Modifier.padding(4.dp))
            // Members are drawn in list order. An empty list shows only the heading.
            for (i in memberList) {
                Spacer(modifier = Modifier.padding(4.dp))
                // On tablets the name uses plain 20.sp, unlike the getNonScaledSp(16) used
                // otherwise.
                Text(
                    text = i.member_name,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = if (TabDevice(context)) (20 * 1).sp else getNonScaledSp(16),
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )
                )
                Spacer(modifier = Modifier.padding(2.dp))
                // Designation mirrors the name's sizing rule: 16.sp on tablets, getNonScaledSp(12)
                // otherwise, at regular weight.
                Text(
                    text = i.member_designation,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = if (TabDevice(context)) (16 * 1).sp else getNonScaledSp(12),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )
                )
                // This trailing spacer and the next member's leading spacer are 8dp each, so
                // members sit 16dp apart.
                Spacer(modifier = Modifier.padding(4.dp))
            }
        }
    }
}
