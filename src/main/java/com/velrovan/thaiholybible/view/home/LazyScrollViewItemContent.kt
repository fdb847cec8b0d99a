/*
 * Renders one verse row of an indexed lazy list, with the Composer and change flags passed
 * explicitly as the last two arguments of invoke. The constructor captures everything the row
 * needs: view models, the activity, typography values and the enclosing screen's own flags dirty
 * and dirty1. invoke merges the caller's flags with the row's own scope and index changes, then
 * either skips the row or recomposes it. When recomposing, it reads the verse at index and passes
 * it, with the captured values, to one of two screen composables chosen by the app theme.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.GroupModel
import com.velrovan.thaiholybible.view.VerseReadingViewKt
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

internal class LazyScrollViewItemContent(
    private val items: List<*>,
    private val bookmarkObj: Bookmark_viewModel,
    private val mainActivity: MainActivity,
    private val noter: Note_viewModel,

    private val chapterTitleList: List<*>,
    private val theme: String,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val darkmode: Boolean,
    private val sliderPosition: Float,
    private val fontSpacing: Float,
    private val lineheight: Float,
    private val fonterFamily: MutableState<*>,
    private val versesecondvalue: List<*>,
    private val versesvalue: List<*>,
    private val listofverses: List<*>,
    private val homeViewmodelObj: homeViewmodel,
    private val dirty: Int,
    private val marker: mark_viewModel,
    private val versevalue: VerseScreenUiUpdate,
    private val colorfortopbar: MutableState<*>,
    private val coroutineScope: CoroutineScope,
    private val textBlinker: MutableState<*>,
    private val verModel: verse_viewModel,
    private val dirty1: Int,
) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
        var itemDirty = changed
        // Bits 0x0e hold the scope's change state. Only when the caller left them at zero does the
        // row ask the composer itself, storing 4 if scope changed and 2 if not.
        if ((changed and 0x0000000e) == 0) {
            itemDirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Bits 0x70 hold the index's change state in the same way: 32 if it changed, 16 if not.
        // With changed 0 and neither argument changed, itemDirty ends as 2 or 16 = 18.
        if ((changed and 0x00000070) == 0) {
            itemDirty = itemDirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the composer is skipping and the masked flags equal 146. In
        // the example above, 18 and 731 is 18, not 146, so the body runs.
        if ((itemDirty and 731) != 146 || !composer.skipping) {
            // Trace events are emitted only while a system trace is recording, and each start is
            // paired with traceEventEnd further down.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    itemDirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // The cast throws if the element at index is null or is not a verse.
            val verseItem = items.get(index) as verse
            // Keeps only bits 1 to 6, the scope and index bits, so they can be shifted into the
            // callee's parameter slots below.
            val itemFlags = itemDirty and 0x7e
            // Theme 8 gets NewDesignReadingScreenView and every other theme gets
            // OtherVerseReadingScreen. Each branch sits in its own replaceable group with a
            // distinct key, so switching theme replaces the row's slot contents instead of reusing
            // the other branch's.
            if (utils.APPTHEME==8) {
                // The list casts below are unchecked because of type erasure, so a wrong element
                // type fails only where the callee reads it. fonterFamily.value, by contrast, is
                // checked here and throws if it is not a FontFamily.
                composer.startReplaceableGroup(1746502673)
                // The last two arguments carry the Compose change flags for the callee
                VerseReadingViewKt.NewDesignReadingScreenView(
                    bookmarkObj,
                    mainActivity,
                    verseItem,
                    noter,
                    index,
                    chapterTitleList as List<GroupModel?>,
                    theme,
                    vercolorChanger,
                    darkmode,
                    sliderPosition,
                    fontSpacing,
                    lineheight,
                    fonterFamily.value as FontFamily,
                    versesecondvalue as List<Array<verse?>?>,
                    versesvalue as List<verse?>,
                    listofverses as MutableList<verse?>,
                    homeViewmodelObj,
                    composer,
                    0x1041040 or (itemFlags shl 9 and 0xe000) or (dirty shr 6 and 0x380000) or
                            (dirty shl 6 and 0xe000000) or (dirty shl 18 and 0x70000000),
                    (dirty shr 12 and 0xe) or 0x249000 or (dirty shr 12 and 0x70)
                )
                // This must pair with the start call on the same path, or the composer's group
                // stack is left unbalanced.
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1746503718)
                // This screen takes chapterTitleName and verseList from versevalue instead of
                // chapterTitleList, and also receives the marker, colorfortopbar, coroutineScope,
                // textBlinker and verModel that the other screen does not get. Its flags again
                // merge itemFlags with bits taken from dirty and dirty1.
                VerseReadingViewKt.OtherVerseReadingScreen(
                    darkmode,
                    versesvalue as List<verse?>,
                    index,
                    mainActivity,
                    marker,
                    listofverses as MutableList<verse?>,
                    versevalue.chapterTitleName,
                    versevalue.verseList,
                    theme,
                    colorfortopbar,
                    bookmarkObj,
                    noter,
                    vercolorChanger,
                    coroutineScope,
                    textBlinker,
                    sliderPosition,
                    fontSpacing,
                    lineheight,
                    versesecondvalue as List<Array<verse?>?>,
                    fonterFamily.value as FontFamily,
                    verModel,
                    composer,
                    (dirty shr 18 and 0xe) or 0x1249040 or (itemFlags shl 3 and 0x380) or
                            (dirty and 0xe000000) or (dirty shl 24 and 0x70000000),
                    (dirty1 shr 3 and 0xe000) or 0x8001240 or (dirty shl 6 and 0x70000) or
                            (dirty shl 6 and 0x380000) or (dirty shl 6 and 0x1c00000),
                    8
                )
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing the row depends on has changed, so the previous output of this group is kept
            // as it is.
            composer.skipToGroupEnd()
        }
    }
}
