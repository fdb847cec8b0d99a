/*
 * Internal to the module; every caller shares this one instance.
 */
package com.velrovan.thaiholybible.view

/**
 * Click handler that intentionally does nothing.
 */
internal object CalendarEmptyClick : () -> Unit {
    override fun invoke() {}
}
