/*
 * Binds one fontsetter item to a callback, so a no-argument click passes that item on.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.utils.Companion.fontsetter

internal class RadioClick(
    private val onClickRadioButton: (fontsetter) -> Unit,
    private val item: fontsetter
) : Function0<Unit> {

    override operator fun invoke() {
        onClickRadioButton(item)
    }
}
