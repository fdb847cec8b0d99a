/*
 * Back-button action that runs the caller's onBackClick first, then clears the questionapicall and
 * subcatapicall flags, then pops the screen with navigateBack.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.navigateBack

internal class AnswerCustomeTopBarBackClick(
    private val onBackClick: () -> Unit,
    private val navHostController: NavHostController,
) : () -> Unit {
    override  operator fun invoke() {
        onBackClick()
        questionapicall=false
        subcatapicall=false
        navigateBack(navHostController)
    }
}
