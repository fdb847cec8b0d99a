/*
 * Lays out the inside of one book menu card as a clickable row. The row holds an icon box, the
 * book title taking the remaining width, an optional badge of marked chapters, and, for app types
 * other than 2, a second icon box. A tap is handled by MenuCardRowClick, built with the row's
 * index and the navigation objects, and the marker view model supplies the badge count for the
 * book's book_num.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.viewModel.mark_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class MenuCardRow(
    private val index: Int,
    private val mainActivity: MainActivity,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController,
    private val statuebarColor: Int,
    private val marker: Ref.ObjectRef<mark_viewModel>
) {
    @Composable
    operator fun invoke() {
        // Padding comes before clickable in the chain, so the 5 dp margin sits outside the
        // tappable area; swapping the order would make the margin respond to taps too.
        val modifier1 = Modifier
            .padding(5.dp)
            .clickable(
                onClick = MenuCardRowClick(
                    index = index, mainActivity = mainActivity, scope = scope,
                    menuscreenToHomeLoader = menuscreenToHomeLoader, navController = navController
                ),
            )
        Row(
            modifier = modifier1,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 60 by 55 dp box holding MenuCardIcon for this index.
            Card(
                modifier = Modifier
                    .height(55.dp)
                    .width(60.dp),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = Color.LightGray,
            ) {
                MenuCardIcon(mainActivity, index).invoke()
            }
            val item = readName[index]
            val title = item.title
            // Phones running app type 2 get size 17 text, while tablets and other app types get
            // 20; getNonScaledSp produces both sizes.
            val nonScaledSp = if (APPTYPE == 2 && !isTabDevice(mainActivity)) {
                getNonScaledSp(17)
            } else {
                getNonScaledSp(20)
            }
            // weight(1f) lets the title take whatever width the icon boxes and badge leave, which
            // pushes the badge and tablet icon to the right edge.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(15.dp),

                color = Color(statuebarColor),
                fontSize = nonScaledSp,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Start
            )

            // Badge with the marked chapter count, shown only when the book has marks
            if (marker.element.getCount(readName[index].book_num) != 0) {
                // For example, a count of 3 for a book whose chapter_count is 50 renders the badge
                // text "3 / 50" in red.
                var markCount = marker.element.getCount(readName[index].book_num)
                var chaptercount = readName[index].chapter_count
                // The badge background follows darkmode: black in dark mode, white otherwise; the
                // cast again needs a Boolean.
                val backGround =
                    if (darkmode.value as Boolean) Color.Black else Color.White
                val cardModifier: Modifier = Modifier.wrapContentSize()
                    .padding(start = 0.dp, top = 5.dp, end = 20.dp, bottom = 5.dp)

                Card(
                    modifier = cardModifier,
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = backGround,
                ) {
                    Text(
                        text = "$markCount / $chaptercount",
                        modifier = Modifier.padding(3.dp),
                        color = Color.Red,
                        fontSize = getNonScaledSp(10),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.Bold, textAlign = TextAlign.Start
                    )
                }
            }
            // When APPTYPE is 2 this box is left out, so the title and badge end at the row's
            // right edge.
            if (APPTYPE != 2) {
                Card(
                    modifier = Modifier
                        .height(55.dp)
                        .width(60.dp)
                        .padding(end = 6.dp, top = 6.dp),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = Color.LightGray,
                ) {
                    // The 6 dp end and top padding is applied inside the fixed 60 by 55 dp size,
                    // so this icon draws smaller than the left one.
                    MenuCardTabletIcon(mainActivity, index).invoke()
                }
            }

        }
    }
}
