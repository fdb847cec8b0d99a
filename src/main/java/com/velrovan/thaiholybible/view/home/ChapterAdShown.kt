/*
 * Calls chapterChangeAdShow on the shared timerViewModel, skipped while it is null.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

object  ChapterAdShown :()->Unit {
    override  fun invoke()
    {
        timerViewModel?.chapterChangeAdShow()
    }
}
