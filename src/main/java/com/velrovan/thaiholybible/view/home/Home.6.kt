/*
 * Draws a full-width row of two equal tabs, Old Testament on the left and New Testament on the
 * right, and highlights the one whose index matches pagerstatederivedvalue. The caller owns the
 * selection: a tap only calls the matching callback, so the highlight moves only when the caller
 * recomposes this with a new index. Index 0 highlights the Old Testament tab and 1 the New; any
 * other value leaves both unhighlighted.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.R

@Composable
fun TestamentTopics(
    pagerstatederivedvalue: Int,
    onClickNewTestament: () -> Unit,
    onClickOldTestament: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because noRippleClickable comes before padding, the 10dp padding around the card is also
        // tappable, and weight(1f) gives each card half of the row's width.
        Card(
            modifier = Modifier
                .noRippleClickable(onClick = onClickOldTestament)
                .height(60.dp)
                .weight(1f)
                .padding(10.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = if (pagerstatederivedvalue == 0) Color.White else Color(0xFFF7F8FA),
            elevation = if (pagerstatederivedvalue == 0) 15.dp else 0.dp
        ) {
            // The Box's TopStart alignment is the default for children, but the Text overrides it
            // with align(Center), so the label sits in the middle of the 60dp card.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Old Testament",
                    modifier = Modifier.align(alignment = Alignment.Center),
                    style = TextStyle(
                        color = if (pagerstatederivedvalue == 0) Color(0xFF196BFD) else Color(0xFFAEBAC8),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
            }
        }

        // Mirrors the first card but tests for index 1, so at most one of the two cards can look
        // selected.
        Card(
            modifier = Modifier
                .noRippleClickable(onClick = onClickNewTestament)
                .height(60.dp)
                .weight(1f)
                .padding(10.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = if (pagerstatederivedvalue == 1) Color.White else Color(0xFFF7F8FA),
            elevation = if (pagerstatederivedvalue == 1) 15.dp else 0.dp
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Text(
                    text = "New Testament",
                    modifier = Modifier.align(alignment = Alignment.Center),
                    style = TextStyle(
                        color = if (pagerstatederivedvalue == 1) Color(0xFF196BFD) else Color(0xFFAEBAC8),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    ),

                    )
            }
        }
    }
}
