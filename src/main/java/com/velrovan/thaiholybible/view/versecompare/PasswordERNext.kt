/*
 * Steps a shared index through tempList and hands passwordER the chosen bible's database file and
 * password, together with the current book, chapter and verse.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import java.io.File

// Moves on to the next bible in tempList, or resets the state once all of them are done.
fun passwordERNext(
    activity: MainActivity,
    bibleList: ArrayList<BibleApp_StoreData>,
    load: MutableState<Boolean>,
    openBibleList: MutableState<Boolean>,
    scope: CoroutineScope
) {
    // index_recuraion is shared state outside this function, and it is advanced before use, so
    // each call handles the entry after the one last processed.
    index_recuraion++
    if (index_recuraion >= tempList.size) {
        load.value = false
        index_recuraion = 0
        openBibleList.value = false
        return
    }
    // A biblename of X resolves to obbDir/bibleList/X/bible.db.
    val currentFile = File(
        activity.obbDir.absolutePath + "/bibleList/" + tempList[index_recuraion].biblename + "/bible.db"
    )
    // The password stays empty when no bibleList entry shares the category id; otherwise it is
    // db_password followed by that category's Android password.
    var password = ""
    val bibleCategory =
        bibleList.find { it.bibleCategoryId == tempList[index_recuraion].categoryid }
    if (bibleCategory != null) {
        password = db_password + bibleCategory.db_password_android
    }

    passwordER(
        activity = activity,
        currentFile = currentFile,
        password = password,
        bookNum = utils.booknum.value,
        chapterNum = chapernum.value,
        verse = verseIndex.value,
        biblename = tempList[index_recuraion].biblename,
        load = load,
        openBibleList = openBibleList,
        scope = scope,
    )
}
