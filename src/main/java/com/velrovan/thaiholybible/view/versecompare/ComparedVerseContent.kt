/*
 * Renders one compared verse as a row that holds a small tinted spacer and a column. The column
 * shows the verse text and, when that text exists, a right-aligned reference line. The row, spacer
 * and column share one background: transparent in dark mode, otherwise the theme colour at 2%
 * alpha. Text sizes and the gap between the two lines are larger when utils.isTabDevice reports a
 * tablet for mainActivity.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class ComparedVerseContent( private val isDark: Boolean, private val theme: Color, private val item: selectedVerseDetails,
                            private val mainActivity: MainActivity ) :@Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .shadow(0.dp).background(
                    if (isDark) {
                        Color.Transparent
                    } else {
                        theme.copy(alpha = 0.02f)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // This fixed 10dp-wide block indents the column from the row's start. At 20dp tall it
            // only tints the top of the indent.
            Spacer(
                Modifier
                    .height(20.dp)
                    .width(10.dp)
                    .background(
                        if (isDark) {
                            Color.Transparent
                        } else {
                            theme.copy(alpha = 0.02f)
                        }
                    ).shadow(0.dp))
            Column(
                modifier = Modifier.background(
                    if (isDark) {
                        Color.Transparent
                    } else {
                        theme.copy(alpha = 0.02f)
                    }
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Text(
                    text = if (item.getVersecontent() != null && (item.getVersecontent() != "")) {
                        item.getVersecontent()
                    } else {
                        "Something went wrong. Please try Again"
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) {
                        21
                    } else {
                        18
                    }), color = if (isDark) Color.White else Color.Black )


                // The Spacer has no size of its own, so padding on all sides sets the gap. 7dp
                // gives a 14dp gap on tablets and 4dp gives 8dp on phones.
                Spacer(
                    Modifier
                        .padding(
                            if (utils.isTabDevice(mainActivity)) {
                                7.dp
                            } else {
                                4.dp
                            }
                        )
                )



                if (item.getVersecontent() != null && (item.getVersecontent() != "")) {
                    Text(
                        text = "- " + item.getBookname() + " " + (item.getChapternum() + 1) + ":" + (item.getVersenum() + 1),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = getNonScaledSp(
                            if (utils.isTabDevice(mainActivity)) {
                                16
                            } else {
                                14
                            }
                        ),
                        color = if (isDark) Color.White else Color(android.graphics.Color.parseColor("#636363")),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }

}
