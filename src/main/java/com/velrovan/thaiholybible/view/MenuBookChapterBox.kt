/*
 * Draws one cell of a book menu grid that shows the chapter count of the book at a given position
 * in a shared book list. Each time it composes, it reads the stored book number and turns it into
 * a name through the view model. The cell gets one colour when that name equals the book's title
 * and another colour otherwise.
 */
package com.velrovan.thaiholybible.view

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.viewModel.BibleViewModel

import kotlin.jvm.internal.Ref

/**
 * The view model and the book list come in Ref.ObjectRef holders. The index must lie within the
 * list held by readName, because both the label and the colour fetch it with get, and an index out
 * of range throws IndexOutOfBoundsException.
 */
internal class MenuBookChapterBox(
    private val vm: Ref.ObjectRef<BibleViewModel>,
    private val mainActivity: MainActivity,
    private val readName: Ref.ObjectRef<List<Book>>,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // The element is read when the cell composes, not when it is constructed, so any later
        // composition uses whatever view model the holder then contains.
        val bibleViewModel = this@MenuBookChapterBox.vm.element
        // The utils companion supplies both the preferences helper and the key under which the
        // current book number is saved.
        val companion = utils.Companion
        // Name of the book currently stored in preferences; its row gets the highlight colour
        val bookname = bibleViewModel.getBookname(companion.sharedHelper.getInt(mainActivity, companion.booknum_key))
        // The clip comes before the padding, so the 10dp (0xa) rounded shape follows the full cell
        // while the background fills only the area 2dp inside it. The label is bold, centred, and
        // sized 20 (0x14) in nonScaledSp units.
        Box(
            content = {
                Text(
                    text =
                        this@MenuBookChapterBox.readName.element.get(
                            this@MenuBookChapterBox.index,
                        ).chapter_count.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = androidx.compose.ui.graphics.Color.Black,
                    fontSize = 0x14.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                )
            },
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(0xa.dp))
                    .padding(2.dp)
                    .background(
                        androidx.compose.ui.graphics.Color(
                            android.graphics.Color.parseColor(
                                if (bookname == this@MenuBookChapterBox.readName.element.get(
                                        this@MenuBookChapterBox.index,
                                    ).title
                                ) {
                                    "#FCC2D0"
                                } else {
                                    "#C0FAF6"
                                },
                            ),
                        ),
                    ),
        )
    }
}
