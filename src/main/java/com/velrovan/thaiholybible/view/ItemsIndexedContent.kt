/*
 * Draws one saved note row of a lazy list, chosen by index. The constructor captures everything
 * the row needs. invoke looks up the note's verse text and book title, then draws either the
 * theme-eight note view or a white card. The click handlers are small action objects that share
 * the toast state and the Ref holders filled here, so they read the same looked-up values.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.verses_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Adapter for item lambda: LazyItemScope.(Int) -> Unit
internal class ItemsIndexedContent(
    private val items: List<Any?>,
    private val noteLiveData: List<Any?>,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val themeColor: Long,
    private val dirty1: Int,
    private val dirty: Int,
    private val toast: MutableState<Boolean>,
    private val fonterFamily: FontFamily,
    private val versecondModel: verses_viewModel,
    private val loadIssueHanlder_mylibrary: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val fontSize: Long,
    private val bibleSecondViewModels: BibleSecondViewModel
) {
    /**
     * Takes the row's scope and index. changedIn carries change bits the caller already knows, and
     * 0 means none are known, so the composer is asked.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        changedIn: Int = 0
    ) {
        val composer = currentComposer
        sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
        var changed = changedIn
        // Bits 1 to 3 describe itemScope: 0b0100 marks it changed and 0b0010 marks it unchanged.
        if ((changedIn and 0b1110) == 0) {
            changed = changed or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        // Bits 5 to 7 do the same for index; for example, changedIn 0 with a new index adds
        // 0b00100000.
        if ((changedIn and 0b01110000) == 0) {
            changed = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((changed and 0b1011011011) != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
            }
            // items and noteLiveData must both hold a NoteEntity at this index; a shorter list or
            // another element type throws here or in the lookups below.
            val entity = items[index] as NoteEntity

            // The value is kept in a Ref box so the click actions below get this same holder and
            // read its element when they run.
            val verseContent = Ref.ObjectRef<String?>()
            // Takes the first versevalues entry that matches the note's book, chapter and verse
            // numbers; the result is null when none matches.
            verseContent.element = versevalues.find { it.book_num == (noteLiveData[index] as NoteEntity).booknum && it.chapter_num == (noteLiveData[index] as NoteEntity).chapternum && it.verse_num == (noteLiveData[index] as NoteEntity).versenum }?.content

            val bName = Ref.ObjectRef<String?>()
            bName.element =
                readName.find {
                    it.book_num == (noteLiveData[index] as NoteEntity).booknum
                }?.title
            // Theme 8 gets its own note view; every other theme gets the card below.
            if (utils.APPTHEME == 8) {
                // Separate replaceable groups keep the two branches' composition state apart when
                // the theme changes.
                composer.startReplaceableGroup(1519332602)

                // The heading adds 1 to the stored chapter and verse numbers: chapternum 2 and
                // versenum 15 give "<title> 3 : 16". When APPTYPE is 2 the chapter is left out,
                // and a missing or empty verse is passed as "".
                themeEightNoteView(
                    isDark,
                    verseContent.element?.takeIf { it.isNotEmpty() } ?: "",
                    Color(themeColor.toULong()),
                    "${bName.element} ${if (utils.APPTYPE != 2) ((noteLiveData[index] as NoteEntity).chapternum + 1) else ""} : ${(noteLiveData[index] as NoteEntity).versenum + 1}",
                    NoteItemClickAction(bName, verseContent, entity, toast),
                    NoteItemSecondaryAction(noteLiveData, index),
                    utils.isTabDevice(mainActivity)
                )

                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1519334455)

                // Padding comes after clickable in the modifier chain, so it lies inside the
                // tappable area; the card content receives the index and captured state to draw
                // the note.
                Card(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth()
                        .clickable(
                            onClick = NoteItemCardClickAction(bName, verseContent, entity, toast)
                        )
                        .padding(
                            start = (15).dp,
                            top = (10).dp,
                            end = (15).dp,
                            bottom = (10).dp
                        ),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White,
                    content = NoteItemCardContent(entity, mainActivity, fonterFamily,
                        versecondModel,
                        noteLiveData,
                        index, bName,themeColor, dirty,loadIssueHanlder_mylibrary,scope,navController,fontSize,bibleSecondViewModels),

                    elevation = (10).dp
                )
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps what this row drew last time.
            composer.skipToGroupEnd()
        }
    }
}
