/*
 * Runs the home screen's first-time setup once, guarded by firstTimeInitDelegate. It restores the
 * saved book and chapter unless the reading plan description screen is showing. It then takes the
 * chapter count and start verse from the arguments, or looks the count up when all four arguments
 * are the text "null". Next it seeds the text-to-speech verse and its text and fills in a default
 * book title. When online with a stored user id, it starts an upload of items saved offline.
 */
package com.velrovan.thaiholybible.view.home

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun homeUiLoad(
    count: String,
    chap: String,
    name: String,
    verseCount: String,
    mainActivity: com.velrovan.thaiholybible.MainActivity,
    chapterCountRef: Ref.IntRef,
    homeViewmodelObj: homeViewmodel,
    biblebookviewmodelObj: com.velrovan.thaiholybible.viewModel.BibleViewModel,
    bookNameFromBookNum: String,
    chapterCountFromBookNum: Int,
    loginApisObj: com.velrovan.thaiholybible.view.loginscreen.LoginApis,
    firstTimeInitDelegate: MutableState<Int>,
    textBlinker: MutableState<Color>,
    versevalueDelegate: State<VerseScreenUiUpdate>
) {
    // A non-zero value means setup already ran and the call does nothing; the flag becomes 1 only
    // after every step below has finished.
    if (firstTimeInitDelegate.value != 0) return

    // All four values arrive as the literal text "null" when no book, chapter or verse was passed
    // in, so the chapter count is asked from the view model for the current book instead.
    if (count == "null" && chap == "null" && name == "null" && verseCount == "null") {
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
            chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
        }
        BookTitle = BookTitle
        val cc = homeViewmodelObj.BibleBookEvent(
            com.velrovan.thaiholybible.viewModel.BibleBookEvent.GetChapterCountByBookNumber,
            biblebookviewmodelObj,
            utils.booknum.value
        )
        // A missing chapter count becomes 0.
        chapterCountRef.element = cc.chapterCount ?: 0
        startIndex.value = -1
    } else {
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
            chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
        }
        BookTitle = bookNameFromBookNum
        chapterCountRef.element = chapterCountFromBookNum

        // isDigitsOnly rejects spaces and signs, so "12" gives 12, while " 12", "-3" or an empty
        // value give 0.
        startIndex.value =
            if (verseCount.isNotEmpty() && TextUtils.isDigitsOnly(verseCount)) verseCount.trim().toInt() else 0
        // After its 500 ms wait, the blink sets startIndex back to -1, so the chosen verse stays
        // marked only briefly; any exception it throws is printed and setup goes on.
        try {
            withContext(Dispatchers.Main) {
                homeUiBlink(textBlinker)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    tempbooknumber = utils.booknum.value
    // chaptercount is 0 when readName has no entry for the current book.
    chaptercount = readName.firstOrNull { it.book_num == utils.booknum.value }?.chapter_count ?: 0
    tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)

    // Shows the saved text-to-speech verse. An index past the end falls back to the first verse:
    // index 30 on a 25-verse list shows verse 0. An empty list gives empty text.
    text.value = buildAnnotatedString {
        val list = versevalueDelegate.value.verseList
        append(if (list.isNotEmpty())
            list[if (tts_index.value < list.size) tts_index.value else 0].content
        else "")
    }

    // Falls back to the string resource when no title was set by either branch.
    if (BookTitle.isNullOrEmpty()) BookTitle = mainActivity.resources.getString(R.string.gensis)

    // Offline items are only checked with a connection and a non-empty saved user id.
    if (checkForInternet(mainActivity)) {
        val loggedId =
            utils.sharedHelper.getString(mainActivity, utils.USER_ID)?.takeIf { it.isNotEmpty() }
        if (loggedId != null) {
            val verseColor_viewmodel =
                ViewModelProvider(mainActivity).get<verseColorSaver_viewModel>(verseColorSaver_viewModel::class.java)
            val bookMark_viewModel =
                ViewModelProvider(mainActivity).get<Bookmark_viewModel>(Bookmark_viewModel::class.java)
            val offline_noteVerse =
                ViewModelProvider(mainActivity).get<Note_viewModel>(Note_viewModel::class.java)
                    .noteLiveData_list
                    .firstOrNull { !it.isOnline }
            // Upload notes, highlights or bookmarks that were saved while offline
            if (
                !offline_noteVerse?.note.isNullOrEmpty()
                || verseColor_viewmodel.allDatas.firstOrNull { !it.isOnline }?.verseColor?.isNotEmpty() == true
                || bookMark_viewModel.getAllData_Listdata().firstOrNull { !it.isOnline }?.chapternum != null
            ) {
                // Only the first offline item of each kind is examined, so one such note, colour
                // or bookmark is enough to raise the flag and start the upload.
                gettingOfflineDataLoader.value = true
                loginApisObj.insert_OfflineDatas(
                    mainActivity,
                    utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!
                )
            }
        }
    }
    firstTimeInitDelegate.value = 1
}
