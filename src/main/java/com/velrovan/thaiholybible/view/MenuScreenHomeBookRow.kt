/*
 * Lays out the clickable contents of one book card: a grey badge on the left, the book title, an
 * optional progress card, and a grey badge on the right. Tapping anywhere on the row runs
 * MenuScreenHomeSelectAction for this index. The progress card appears only when marker reports a
 * nonzero count for the book's book_num, and it shows that count together with chapter_count.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * index must be a valid position in readName, because the row reads readName[index] several times.
 */
internal class MenuScreenHomeBookRow(private val index: Int,
                                     private val readName: List<Book>,
                                     private val counter: MutableState<Boolean>,
                                     private val statuebarColor: Int,
                                     private val marker: mark_viewModel,
                                     private val darkmode: MutableState<Boolean>,
                                     private val vm: BibleViewModel,
                                     private val mainActivity: MainActivity) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // The click handler is built on each recomposition from index, readName and counter; the
        // row itself never reads counter and only passes it on.
        Row(modifier = Modifier.clickable(onClick = MenuScreenHomeSelectAction(index, readName, counter))) {
            // A fixed 55 by 60 dp badge, padded at start and top so it sits inset from the outer
            // card's edge. The badge object is created and then invoked at once inside the content
            // lambda.
            Card(
                modifier = Modifier
                    .height(55.dp)
                    .width(60.dp)
                    .padding(start = 6.dp, top = 6.dp),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = Color.LightGray,
                content = { MenuScreenHomeNumberBadge(vm, mainActivity, readName, index)() }
            )

            // weight(1f) gives the title all the width left after the fixed badges and the
            // optional progress card, which pushes the right badge to the row's end.
            Text(
                text = readName[index].title,
                modifier = Modifier
                    .weight(1f)
                    .padding(15.dp),
                color = Color(statuebarColor),
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Start
            )

            // A count of 0 leaves out the progress card entirely. getCount is called again on the
            // next line, so each recomposition performs two lookups.
            if (marker.getCount(readName[index].book_num) != 0){

                val markercount = marker.getCount(readName[index].book_num)
                val chaptername = readName[index].chapter_count
                // For example, when darkmode is true the progress card is black, and otherwise it
                // is white.
                val bkcolor = if (darkmode.value) Color.Black else Color.White

               Card(modifier = Modifier
                       .wrapContentSize()
                       .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                   shape = RoundedCornerShape(10.dp),
                   backgroundColor = bkcolor,
                   content = { MenuScreenHomeProgressText(markercount, chaptername)() }
               )

           }


            // Mirrors the left badge, but is padded at top and end so it sits inset from the
            // card's right edge.
            Card(
                modifier = Modifier
                    .height(55.dp)
                    .width(60.dp)
                    .padding(top = 6.dp, end = 6.dp),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = Color.LightGray,
                content = { MenuScreenHomeChapterBadge(vm, mainActivity, readName, index)() }
            )
        }
    }

}
