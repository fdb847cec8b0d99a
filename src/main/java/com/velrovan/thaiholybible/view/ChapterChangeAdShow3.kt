/*
 * When invoked, calls chapterChangeAdShow on timerViewModel, doing nothing while it is null.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.timerViewModel

object ChapterChangeAdShow3 : () -> Unit {
    override fun invoke() {
        timerViewModel?.chapterChangeAdShow()
    }
}
