/*
 * Builds two Compose pieces: a horizontal row of page-indicator dots, and a white title-and-body
 * text block for a streak question page. DotsIndicator draws nothing itself; it passes the
 * selected index, both colors and the dot count to DotsIndicatorItem once per dot, so that item
 * decides how each dot looks.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

//MARK:- Show Dots Indicator
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color
) {

    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        // Creates one item per index from 0 to totalDots - 1, so a count of zero gives an empty
        // row. Each item also gets totalDots.
        items(totalDots) { index ->
            DotsIndicatorItem(
                index,
                selectedIndex,
                selectedColor,
                unSelectedColor,
                totalDots
            )

        }
    }

}

@Composable
fun streakQuestionPage(title:String,content:String){

    // Content is pinned to the top-left, with utils.size10 padding on the left and right and none
    // on the top or bottom.
    Column(verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(
            start = utils.size10.dp,
            top = 0.dp,
            end = utils.size10.dp,
            bottom = 0.dp
        ),
        horizontalAlignment = Alignment.Start) {
        // A fixed 43dp gap sits above the title, and 17dp separates the title from the body.
        Spacer(modifier = Modifier.height(43.dp))
        Text(title,
            color = Color.White,
            fontSize = getNonScaledSp(utils.size25),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
        Spacer(modifier = Modifier.height(17.dp))
        // The body text uses the same font as the title, with a lineHeight from utils.size20.
        Text(content,
            color = Color.White,
            fontSize = getNonScaledSp(utils.size12),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.regular)),
            lineHeight = getNonScaledSp(utils.size20)
        )
    }
}
