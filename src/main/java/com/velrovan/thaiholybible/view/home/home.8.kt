/*
 * Draws a gray square holding one book's chapter count, and picks the status bar color from stored
 * preferences, app type and app theme.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils


@Composable
fun chaptercountforbookpopup(index: Int, fontfamily: FontFamily) {
    // Nothing is drawn when APPTYPE is 2, so this composable emits no content there.
    if (utils.APPTYPE != 2) {
        Box(
            modifier = Modifier
                .background(Color.Gray)
                .size(55.dp)
                .padding(start = 9.dp, end = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The count comes straight from readName at index, so index must lie within readName's
            // bounds or the lookup throws.
            Text(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                text = readName[index].chapter_count.toString(),
                fontFamily = fontfamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}



fun stausbarcolor_function(mainActivity: MainActivity): Int {
    // The dark flag is checked first, so black wins over any stored theme.
    return if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        android.graphics.Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        // With no stored theme, the default depends on APPTYPE, and for type 1 also on whether
        // APPTHEME is 5.
        if (utils.APPTYPE == 1) {
            android.graphics.Color.parseColor(if (utils.APPTHEME == 5) "#043153" else "#3e54af")
        } else android.graphics.Color.parseColor("#009000")
    } else {
        // The stored string goes to parseColor unchanged, which throws IllegalArgumentException
        // for text it cannot parse as a color.
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    }
}
