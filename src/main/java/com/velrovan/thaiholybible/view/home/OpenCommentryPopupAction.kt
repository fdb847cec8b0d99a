/*
 * Sends OPEN for the Commentry popup to homeViewmodel, then has timerViewModel, when not null,
 * hold ads while it is open.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.navigation.timerViewModel

class OpenCommentryPopupAction(
    private val homeViewmodelObj: homeViewmodel
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.CommentryPopupEventHandle(PopUpOpenCloseEvent.OPEN)
        timerViewModel?.holdAdsPopupisOpen()
    }
}
