/*
 * Callback that does nothing, for slots that need a click handler.
 */
package com.velrovan.thaiholybible.view.verseeditor

object ImageeditUiNoop2 : () -> Unit {
    override fun invoke() {
    }

}
