package com.velrovan.thaiholybible.view

/**
 * Click handler that intentionally does nothing.
 */
internal object CalendarUi21 : () -> Unit {
    override fun invoke() {}
}
