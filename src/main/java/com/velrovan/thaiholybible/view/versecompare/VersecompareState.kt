/*
 * Holds the compare feature's state as top-level values shared by the download code and the
 * compare screens. The three lists are plain ArrayLists, so Compose does not observe them and
 * screens see changes only when they rebuild. cencelbutton is snapshot state that the download
 * loop polls and the buttons set. index_recuraion carries the chain's position from one
 * passwordERNext call to the next.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.Utils.Development
import java.io.File

// The Bibles picked in the Bible list for the comparison (their database and the verse asked for).
val tempList = ArrayList<databaseDetail>()

// The compared verses shown, one a picked Bible.
val dataList = ArrayList<selectedVerseDetails>()

// Cleared with the other two when the compare screen opens.
val selectedList = ArrayList<selectedVerseDetails>()

// Set when the Bible list is closed: a download still running stops.
val cencelbutton = mutableStateOf(false)

// The part of a downloaded Bible's database password kept in the app (the native library's
// hidden secret; null, so empty, here); the rest is the Bible's db_password_android.
val db_password: String get() = Development().getDPPaaword() ?: ""

// The index in tempList of the Bible being read (passwordERNext).
var index_recuraion = 0

// A picked Bible: its database file and password, the verse to compare (0-based), its name and id.
data class databaseDetail(
    val file: File,
    val password: String,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val biblename: String,
    val categoryid: String,
)

// A verse as one Bible has it (an empty text when that Bible lacks the verse).
class selectedVerseDetails(
    val biblename: String,
    private val bookname: String,
    private val chapternum: Int,
    private val versenum: Int,
    private val versecontent: String,
) {
    /**
     * There are only getters because the fields are private and set by the constructor, so an
     * entry never changes once built.
     */
    fun getBookname() = bookname
    fun getChapternum() = chapternum
    fun getVersenum() = versenum
    fun getVersecontent() = versecontent
}
