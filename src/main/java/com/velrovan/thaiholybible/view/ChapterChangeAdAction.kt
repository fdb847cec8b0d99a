/*
 * Triggers the chapter-change ad on the shared timer view model; does nothing while that model is
 * null.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel

internal object ChapterChangeAdAction : () -> Unit {
    override fun invoke() {
        timerViewModel?.chapterChangeAdShow()
    }
}
