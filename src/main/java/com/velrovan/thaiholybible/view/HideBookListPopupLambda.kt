/*
 * Suspend lambda that hides the book list popup by setting bookListPopup_MenuScreenHome's
 * targetState to false.
 */
package com.velrovan.thaiholybible.view

import kotlinx.coroutines.CoroutineScope

class HideBookListPopupLambda : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bookListPopup_MenuScreenHome.targetState = false
    }
}
