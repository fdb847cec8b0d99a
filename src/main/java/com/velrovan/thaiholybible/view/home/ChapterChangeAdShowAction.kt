/*
 * Singleton callback that asks the shared timerViewModel, only when it is set, to run
 * chapterChangeAdShow.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

object ChapterChangeAdShowAction : () -> Unit {
    override fun invoke() {
        timerViewModel?.chapterChangeAdShow()
    }
}
