/*
 * Responds to a tap on a verse by filling the shared home-screen state behind the verse popup:
 * popup height, tapped index, verse number, note icon color, saved highlight color, verse text and
 * bookmark flag. It first tells the timer view model, when one exists, to hold its ads popup.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.Bookmark_button
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.colorforNoteUpdateIcon
import com.velrovan.thaiholybible.view.home.PopUp_state
import com.velrovan.thaiholybible.view.home.textClickChecker
import com.velrovan.thaiholybible.view.home.ticksetter
import com.velrovan.thaiholybible.view.home.verseContent
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel

fun onTapAt(
    offset: Offset,
    verseItem: verse,
    index: Int,
    noter: Note_viewModel,
    darkmode: Boolean,
    vercolorChanger: verseColorSaver_viewModel,
    bookmarkObj: Bookmark_viewModel
) {
    timerViewModel?.holdAdsPopupisOpen()
   // A verse with empty content leaves all popup state as it was.
   if (verseItem.content.length > 0) {
        PopUp_state.value = utils.heightforcircleshapeforcolor
        textClickChecker.value = index
        verseIndex.value = verseItem.verse_num
        // Reads verseIndex right after it is set above, with the book from utils.booknum and the
        // chapter from chapernum; red marks an existing note.
        colorforNoteUpdateIcon= if (noter.NoteChecker(utils.booknum.value, chapernum.value, verseIndex.value)) {
            Color.Red
        } else {
            if (darkmode) {
                Color.White
            } else {
                Color.Black

            }
        }
       val color = vercolorChanger.getColor(verseItem.book_num, verseItem.chapter_num, verseItem.verse_num)
       // With no saved color, black is used.
       ticksetter.value = color ?: "#000000"
       verseContent.value = verseItem.content
       Bookmark_button.value =
            bookmarkObj.BookmarkChecker(verseItem.book_num, verseItem.chapter_num, verseItem.verse_num)
    }
}
