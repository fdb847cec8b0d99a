/*
 * Sets istouchenable to 0 and decrements verseindex by one.
 */
package com.velrovan.thaiholybible.view

private val PreviousVerseAction: () -> Unit = {
    istouchenable = 0
    verseindex--
}
