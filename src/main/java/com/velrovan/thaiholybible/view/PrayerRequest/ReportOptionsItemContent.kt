/*
 * Draws the "Other" choice of a report list inside a lazy list item: a radio button with a label
 * and, once chosen, a text box for the report text. All state lives in MutableState holders passed
 * in by the caller, which reads the chosen option from selectReportIndex and the typed text from
 * reportText. Tapping the row or the button flips otherClick, which shows or hides the text box.
 * Typing keeps the selection set to "Other".
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

/**
 * LazyItemScope as receiver means this is called from inside a lazy list item; with isDark the
 * label and the text box are white, otherwise themeColor marks the selected button and the box is
 * light gray.
 */
@Composable
internal fun LazyItemScope.ReportOptionsItemContent(
    selectReportIndex: MutableState<String>,
    otherClick: MutableState<Boolean>,
    isDark:Boolean, themeColor:Color,
    reportText: MutableState<String>
) {

        // Animates size changes over 1000 ms after a 100 ms delay, so the column grows and shrinks
        // smoothly as the text box appears or vanishes.
        Column(modifier = Modifier.animateContentSize(animationSpec = tween(1000, 100)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Row(
                modifier = Modifier.noRippleClickable {
                                        // The row tap and the button tap run the same two writes,
                                        // so tapping anywhere on the row acts the same; the
                                        // selection becomes "Other" even when the tap collapses
                                        // the box.
                                        selectReportIndex.value = "Other"
                                        otherClick.value = !otherClick.value
                                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Selected state comes from otherClick, not from selectReportIndex, so a second
                // tap unmarks the button while selectReportIndex stays "Other".
                RadioButton(
                    selected = otherClick.value,
                    onClick = {
                        selectReportIndex.value = "Other"
                        otherClick.value = !otherClick.value  },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = if (isDark) Color.White else themeColor
                    )
                )


                Text(
                    text = stringResource(R.string.Other),
                    modifier = Modifier.padding(start = 5.dp),
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = utils.size13.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }

            // The text box is composed only while otherClick is true; reportText keeps its value
            // while hidden, so reopening the box shows the earlier text.
            if (otherClick.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(if (isDark) Color.White else Color(0xFFEEEEEE)), contentAlignment = Alignment.TopStart
                ) {
                    // Each edit also sets selectReportIndex back to "Other", so typing alone marks
                    // this option as chosen.
                    BasicTextField(
                        value = reportText.value,
                        onValueChange = {
                            reportText.value = it
                            selectReportIndex.value = "Other"
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 15.dp, vertical = 10.dp),
                        textStyle = TextStyle(
                            color = Color.Black, fontSize = utils.size14.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Justify
                        ), decorationBox = { innerTextField ->
                            if (reportText.value.isEmpty()) {
                                // The placeholder is drawn only while the text is empty, in the
                                // same box as innerTextField, so it disappears on the first typed
                                // character.
                                Text(
                                    text = stringResource(R.string.type_here),
                                    color = Color.Gray,
                                    fontSize = utils.size14.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }
                            // Display the decoration box content (the input field itself)
                            innerTextField()
                        }
                    )
                }
            }
        }
}
