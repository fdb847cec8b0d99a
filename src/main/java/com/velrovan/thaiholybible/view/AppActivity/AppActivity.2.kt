/*
 * Builds a full-width row holding two StreakItem cards. Each card gets a current and a best count,
 * read with utils.sharedHelper from string keys against mainActivity. Accent and tint colors are
 * fixed for each card; the label and backdrop colors switch on isDark.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

// Shows the app-open streak and the refresh streak side by side.
@Composable
fun StreakCount(
    isDark: Boolean,
    mainActivity: MainActivity,
    surfaceColor: Color,
    bestcardcolor: Color,
    commonTextModeColor: Color
) {
    // SpaceEvenly gives equal gaps around and between the two cards, and Alignment.Top keeps their
    // tops level if their heights differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = utils.size20.dp, bottom = utils.size20.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {

        // The counts are read again on every recomposition, so a stored value changes the card
        // only when this composable recomposes.
        StreakItem(mainActivity,
            R.drawable.fire,
            R.string.App_Streak,
            utils.sharedHelper.getInt(mainActivity, "appstreak"),
            utils.sharedHelper.getInt(mainActivity, "appbest"),
            Color(android.graphics.Color.parseColor("#FFF7E6")),
            Color(android.graphics.Color.parseColor("#FFB401")),
            bestcardcolor,
            commonTextModeColor,
            if (isDark) Color.White else Color(0xFF616161),
            Color(android.graphics.Color.parseColor(if (isDark) "#000000" else "#F7F8FA")),
        )

        // The last condition is written negated but gives the same mapping as the first card: dark
        // is #000000 and light is #F7F8FA.
        StreakItem(mainActivity,
            R.drawable.thunder,
            R.string.Refresh_Streak,
            utils.sharedHelper.getInt(mainActivity, "rstreak"),
            utils.sharedHelper.getInt(mainActivity, "rbest"),
            Color(android.graphics.Color.parseColor("#F1F6FF")),
            Color(android.graphics.Color.parseColor("#196BFD")),
            bestcardcolor,
            commonTextModeColor,
            if (isDark) Color.White else Color(0xFF616161),
            Color(android.graphics.Color.parseColor(if (!isDark) "#F7F8FA" else "#000000"))
        )

    }

}
