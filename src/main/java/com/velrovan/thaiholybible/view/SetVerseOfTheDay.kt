/*
 * Copies a chosen book, chapter and verse into shared state, then opens the verse-of-the-day
 * bottom sheet so that it shows that passage.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.chapernum
import kotlin.jvm.internal.Ref

internal class SetVerseOfTheDay(
    private val booknumNew: Ref.IntRef,
    private val chapterNumNew: Ref.IntRef,
    private val verseNumNew: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // Set the global variables
        utils.booknum.value = booknumNew.element
        chapernum.value = chapterNumNew.element
        themesixversenumer = verseNumNew.element

        // Trigger the bottom sheet state
        verseofthedaybottomsheet.value = true
    }
}
