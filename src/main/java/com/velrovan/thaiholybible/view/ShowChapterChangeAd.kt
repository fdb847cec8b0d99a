/*
 * Shows the chapter-change ad through the timer view model, if one exists.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel

fun showChapterChangeAd() {
    timerViewModel?.chapterChangeAdShow()
}
