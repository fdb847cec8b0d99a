/*
 * Sets istouchenable to 0 and increments verseindex by one.
 */
package com.velrovan.thaiholybible.view

private val NextVerseAction: () -> Unit = {
    istouchenable = 0
    verseindex++
}
