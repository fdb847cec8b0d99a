/*
 * Draws one tappable card for a miracle prayer and supplies a back-arrow handler. Colours come
 * from the dark-mode flag in shared preferences and the passed theme colour. A tap builds a
 * description route from the item's position in list.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.MiraclePrayer
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack

// A row of the miracle prayers' list: its title on the theme colour; a tap opens its page.
@Composable
fun miracleplayItem(mainActivity: MainActivity, item: MiraclePrayer, navHostController: NavHostController, list: List<MiraclePrayer>, theme: Color) {
    // Read from preferences on every composition rather than held in state, so a changed setting
    // shows only when this row recomposes.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The route ends in list.indexOf(item). With equal items the first match's index is used, and
    // an item not in list gives -1. For example, the fourth item opens the description route with
    // "/3" appended.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp)
            .clickable { navHostController.navigate(Screen.description.route + "/" + list.indexOf(item)) },
        shape = RoundedCornerShape(10.dp),
        backgroundColor = if (isDark) Color.Black else theme.copy(alpha = 0.15f)
    ) {
        Text(
            text = item.contents,
            modifier = Modifier.padding(15.dp),
            color = if (isDark) Color.White else Color.Black,
            fontSize = utils.textcontent.getNonScaledSp(),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

fun backArrowOnClick(navHostController: NavHostController) = navigateBack(navHostController)
