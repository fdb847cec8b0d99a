/*
 * Invoking it hides the daily verse popup by clearing its shared flag.
 */
package com.velrovan.thaiholybible.view

internal object CloseDailyVersePopup : () -> Unit{
    override fun invoke() {
        opendailyversepopup.value = false
    }
}
