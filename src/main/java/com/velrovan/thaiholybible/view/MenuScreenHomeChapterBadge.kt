/*
 * Draws one rounded tile that shows the chapter count of the book at index in readName. On each
 * composition, it reads the book number saved under booknum_key, asks vm for that book's name, and
 * compares the name with this book's title. The colour of the tile depends on the result of that
 * comparison. The text sits centred, in bold, using the regular font resource.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.BibleViewModel

 class MenuScreenHomeChapterBadge (  private val vm: BibleViewModel,
                                     private val mainActivity: MainActivity,
                                     private val readName: List<Book>,
                                     private val index: Int,) {

    @Composable
    operator fun invoke (){
        // A match gives #FCC2D0 and anything else gives #C0FAF6. For example, if the saved number
        // resolves to the same title as readName[index], the tile takes #FCC2D0. The match is made
        // by title, so any entries that share a title are coloured alike.
        val packageName = if (vm.getBookname(sharedHelper.getInt(mainActivity, booknum_key)) == readName[index].title)

            "#FCC2D0"
        else

            "#C0FAF6"
        // Modifier order sets the shape. clip uses the full size, then padding insets 2dp, so the
        // background fills only the inset area and leaves a 2dp uncoloured margin inside the
        // rounded outline.
        val boxX = Modifier
            .fillMaxSize() // Fills the entire parent container
            .clip(RoundedCornerShape(10.dp))
            .padding(2.dp)
            .background(
                color = androidx.compose.ui.graphics.Color(
                    AndroidColor.parseColor(
                        packageName
                    )
                )
            )

        // TopStart is the default for the children, but the Text overrides it with its own Center
        // alignment.
        Box(
            modifier = boxX, // Apply the box modifier
            contentAlignment = Alignment.TopStart
        ) {
            // This shows the chapter count rather than a position; a count of 50 appears as "50".
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = readName[index].chapter_count.toString(),
                color = androidx.compose.ui.graphics.Color.Black,
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.Bold,
                fontFamily =  FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                textAlign = TextAlign.Center,
            )
        }
    }

}
