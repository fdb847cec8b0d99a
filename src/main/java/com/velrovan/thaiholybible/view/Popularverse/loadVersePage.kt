package com.velrovan.thaiholybible.view.Popularverse

import android.text.TextUtils

import androidx.compose.runtime.State

import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Loads the next page of up to ten popular verses, starting where the current state's endIndex
 * left off, and publishes it with a stopped state.
 */
suspend fun loadVersePage(
    result: String,
    verselist: Ref.ObjectRef<MutableStateFlow<verseListState>>,
    verselistDelegate: State<verseListState>,
    versevm: verse_viewModel,
    booknamevm: BibleViewModel
) {
    // Check if the result is valid
    if (result != "1") {
        // If there's no result, emit an empty, stopped state
        withContext(Dispatchers.Main) {
            emitEmptyVerseList(verselist)
        }
        return
    }
    // Marks the list as loading while the page is built, keeping the verses already shown.
    verselist.element.emit(currentVerseList(verselistDelegate).copy(isLoading = LoadingState.COMMONLOAD))

    // Calculate the start index and the end index
    val startIndex = currentVerseList(verselistDelegate).endIndex
    // A page covers ten entries, e.g. start 20 gives end 30, exclusive in subList.
    var endIndex = startIndex + 10
    val maxSize = popularverseresponse!!.data.size

    // Adjust endIndex to avoid exceeding the maximum size of the data list
    if (endIndex >= maxSize) {
        // Clamped to maxSize, so with 25 entries and start 20 the page is 20 until 25; a start
        // past the end makes subList throw.
        endIndex = maxSize
    }

    // Create the list of verses based on the extracted data
    val listofverse = popularverseresponse!!.data.subList(startIndex, endIndex)
        .map { data ->
            val bookNumberOfVerse = data.book_number
            // All three numbers must be non-empty digit strings before toInt, otherwise the entry
            // becomes a placeholder that the filter below removes.
            val chapterNumberOfVerse = data.chapter_number
            val verseNumberOfVerse = data.verse_number
            val verseImage = data.verse_image

            // Validate book_number, chapter_number, and verse_number
            if (bookNumberOfVerse.isNullOrEmpty() || !TextUtils.isDigitsOnly(bookNumberOfVerse) ||
                    chapterNumberOfVerse.isNullOrEmpty() || !TextUtils.isDigitsOnly(chapterNumberOfVerse) ||
                    verseNumberOfVerse.isNullOrEmpty() || !TextUtils.isDigitsOnly(verseNumberOfVerse)) {
                // Return empty values for invalid inputs
                return@map versedetail("", "", 0, 0, 0, "")
            }

            // Fetch the verse content and book name
            val verseContent = versevm.getverse(
                bookNumberOfVerse.toInt(),
                chapterNumberOfVerse.toInt(),
                verseNumberOfVerse.toInt()
            )
            // A verse with no text or book name also becomes a placeholder, so the page can hold
            // fewer than ten items.
            val bookName =
                booknamevm.getBookname(bookNumberOfVerse.toInt()) // Fetch the book name

            // Check if verseContent or bookName is null or empty
            if (verseContent.isNullOrEmpty() || bookName.isNullOrEmpty()) {
                // Return empty values if any field is null or empty
                return@map versedetail("", "", 0, 0, 0, "")
            }

            // Return the versedetail object with the fetched data
            versedetail(
                verse = verseContent,
                BookName = bookName,
                BookNumber = bookNumberOfVerse.toInt(),
                Chapter = chapterNumberOfVerse.toInt(),
                verse_number = verseNumberOfVerse.toInt(),
                verse_image = verseImage
            )
        }.filter { it.verse.isNotEmpty() }.distinct()


    // Ensure UI updates happen on the Main thread
    withContext(Dispatchers.Main) {
        // The emitted list holds only this page, not the earlier ones.
        emitStopVerseList(listofverse, startIndex, endIndex, verselist)
    }
}

private fun currentVerseList(verselistDelegate: State<verseListState>) = verselistDelegate.value
