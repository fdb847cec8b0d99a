/*
 * Draws a two-tab header, one tab for festival days and one for notes, as content for a lazy-list
 * item. The only state is the caller's `selectedTab`: tapping a tab writes 0 or 1 into it, and
 * every color, weight and indicator here reads it back on recomposition. When `utils.APPTHEME` is
 * 8 the tabs are plain text with an underline bar sized to the measured label width. Any other
 * theme gets two equal-width bordered buttons, each with an icon and a label. The buttons invert
 * their colors around `statusBarColor` to mark the selected one.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Returns a lambda with a `LazyItemScope` receiver instead of emitting UI, so the caller can pass
 * it to a lazy list as item content. `isTab` only affects the theme-8 text size. `statusBarColor`
 * is an ARGB Int wrapped with `Color(Int)`, and `mainActivity` is used only for `getSize(12)` in
 * the button layout.
 */
internal fun CalendarItemContent(isTab: Boolean, theme: Color, selectedTab: MutableState<Int>, statusBarColor: Int, mainActivity: MainActivity): (@Composable LazyItemScope.() -> Unit) {
    return {
        // Index 0 feeds the first button and index 1 the second; the text layout ignores this
        // list. When `utils.APPTYPE` is 2, the first icon comes from a different drawable.
        val images = listOf(
            if (utils.APPTYPE == 2) R.drawable.quran_festival else R.drawable.festival,
            R.drawable.notes
        )
        // Padding applies to every side of an otherwise empty `Spacer`, so 8.dp yields a 16.dp
        // square and the next one yields a 14.dp square.
        Spacer(modifier = Modifier.padding(8.dp))
        Spacer(modifier = Modifier.padding(7.dp))
        if (utils.APPTHEME==8){
            Column {

                Row(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Read here because `onTextLayout` is not a composable context and cannot read
                    // `LocalDensity` itself; the captured density converts pixel widths to dp
                    // there.
                    val density = LocalDensity.current
                    // Tablets pass 20 and other devices 18 to `getNonScaledSp`; both labels share
                    // the result.
                    val textSize =
                        getNonScaledSp(if (isTab) 20 else 18)
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Each column remembers its own label width, starting at 0.dp, so the
                        // underline has no width until the first text layout reports one.
                        val textWidth = remember { mutableStateOf(0.dp) }
                        Text(
                            "Festival Days",
                            color = if (selectedTab.value == 0) theme else Color(
                                0xFFB3B3B3
                            ),
                            fontSize = textSize,
                            modifier = Modifier.clickable {
                                // Writing 0 recomposes both columns, because each column's color,
                                // weight and underline condition all read `selectedTab`.
                                selectedTab.value = 0
                            },
                            fontWeight = if (selectedTab.value == 0) FontWeight.Bold else FontWeight.Medium,
                            onTextLayout = { textLayoutResult: TextLayoutResult ->

                                var f = textLayoutResult.size.width
                                val dpValue: Dp = with(density) { f.toDp() }
                                textWidth.value = dpValue

                            }
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Only the selected tab composes its bar. It is 5.dp tall with the top
                        // corners cut and the bottom square. Its width comes from the layout
                        // callback: at density 2.5, a 200 px label becomes an 80.dp bar.
                        if (selectedTab.value == 0) {

                            Box(
                                modifier = Modifier
                                    .width(textWidth.value)
                                    .clip(CutCornerShape(50.dp, 50.dp, 0.dp, 0.dp))
                                    .background(theme)
                                    .height(5.dp)
                            )
                        }
                    }
                    // Mirrors the first column for tab 1; its `textWidth` is a separate remembered
                    // state, so the two widths never overwrite each other.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        val textWidth = remember { mutableStateOf(0.dp) }
                        Text(
                            "Notes",
                            color = if (selectedTab.value == 1) theme else Color(
                                0xFFB3B3B3
                            ),
                            fontSize = textSize,
                            modifier = Modifier.clickable {
                                selectedTab.value = 1
                            },
                            fontWeight = if (selectedTab.value == 1) FontWeight.Bold else FontWeight.Medium,
                            onTextLayout = { textLayoutResult: TextLayoutResult ->

                                var f = textLayoutResult.size.width
                                val dpValue: Dp = with(density) { f.toDp() }
                                textWidth.value = dpValue

                            }
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        if (selectedTab.value == 1) {

                            Box(
                                modifier = Modifier
                                    .width(textWidth.value)
                                    .clip(CutCornerShape(50.dp, 50.dp, 0.dp, 0.dp))
                                    .background(theme)
                                    .height(5.dp)
                            )
                        }
                    }

                }
                // Leaves 10.dp between the tab row and whatever follows in the list.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }else {
            // Non-8 themes: `weight(1f)` on both buttons splits the row width evenly, and 7.dp
            // padding separates them from each other and the edges.
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment =
                Alignment.Top
            ) {

                // Selected state is filled `statusBarColor` with a white border and white content;
                // unselected is white with a `statusBarColor` border and black content.
                TextButton(
                    onClick = {

                        selectedTab.value = 0

                    }, modifier = Modifier
                        .padding(7.dp)
                        .weight(1f),
                    border = BorderStroke(
                        2.dp,
                        color = if (selectedTab.value == 0) Color.White else Color(statusBarColor)
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (selectedTab.value == 0) Color(
                            statusBarColor
                        ) else Color.White
                    ), content = {
                        Column(
                            verticalArrangement = Arrangement.Center
                        ) {
                            // The tint repaints the whole drawable in one color, so the icon
                            // matches the label whatever colors the resource has.
                            Image(
                                painter = painterResource(id = images[0]),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp),
                                colorFilter = if (selectedTab.value == 0) ColorFilter.tint(
                                    Color.White
                                ) else ColorFilter.tint(Color.Black)
                            )
                            Spacer(modifier = Modifier.height(5.dp))
                            // The size goes through `mainActivity.getSize(12)` first and then
                            // `getNonScaledSp`, unlike the theme-8 branch, which uses fixed sizes.
                            Text(
                                text = "Festival Day",
                                fontFamily = FontMyanmar,
                                color = if (selectedTab.value == 0) Color.White else Color.Black,
                                textAlign = TextAlign.Center,
                                fontSize = getNonScaledSp(mainActivity.getSize(12))
                            )
                        }
                    })
                // Same styling as the first button, keyed on index 1, so exactly one of the two
                // buttons is filled whenever `selectedTab` is 0 or 1. Any other value leaves both
                // buttons white.
                TextButton(
                    onClick = {

                        selectedTab.value = 1
                    },
                    modifier = Modifier
                        .padding(7.dp)
                        .weight(1f),
                    border = BorderStroke(
                        2.dp,
                        color = if (selectedTab.value == 1) Color.White else Color(statusBarColor)
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (selectedTab.value == 1) Color(
                            statusBarColor
                        ) else Color.White
                    ), content = {
                        Column(
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Takes `images[1]`, the notes icon, which has no app-type variant.
                            Image(
                                painter = painterResource(id = images[1]),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp),
                                colorFilter = if (selectedTab.value == 1) ColorFilter.tint(
                                    Color.White
                                ) else ColorFilter.tint(Color.Black)
                            )
                            Spacer(modifier = Modifier.height(5.dp))
                            // Shares the first label's font, alignment and size, so the two
                            // buttons differ only in text, icon and the tab index they test.
                            Text(
                                text = "Notes",
                                fontFamily = FontMyanmar,
                                color = if (selectedTab.value == 1) Color.White else Color.Black,
                                textAlign = TextAlign.Center,
                                fontSize = getNonScaledSp(mainActivity.getSize(12))
                            )
                        }
                    })
            }
        }
    }
}
