/*
 * No-argument callback running timerViewModel's chapterChangeAdShow; a null timerViewModel makes
 * it a no-op.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

object  ChapterAdShownAtStart :()->Unit {
    override   fun invoke()
    {
        timerViewModel?.chapterChangeAdShow()
    }
}
