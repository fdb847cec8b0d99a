/*
 * This close callback holds one texttospeechMainViewmodel, so closing can reset that model's
 * state. The popup flag it hides is a shared global declared in the home package.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.texttospeechpopup
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel

internal class CloseTexttospeechPopupB(
    private val viewmodel: texttospeechMainViewmodel
) : Function0<Unit> {
    override fun invoke() {
        // Hides the popup and clears syncCompleted so the next open starts a fresh sync.
        texttospeechpopup.value = false
        viewmodel.syncCompleted = false
    }
}
