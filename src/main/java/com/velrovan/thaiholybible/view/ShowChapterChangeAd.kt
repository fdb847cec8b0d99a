package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.getTimerViewModel

/**
 * Does nothing when no timer view model is available.
 */
fun showChapterChangeAd() {
    getTimerViewModel()?.chapterChangeAdShow()
}
