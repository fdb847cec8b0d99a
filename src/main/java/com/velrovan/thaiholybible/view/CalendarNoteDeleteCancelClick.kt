/*
 * Used as the cancel button's onClick in CalendarNoteDeleteDialogContent; it leaves
 * popupAlarmController unchanged.
 */
package com.velrovan.thaiholybible.view

/**
 * Click handler for the cancel button; it changes no state.
 */
internal object CalendarNoteDeleteCancelClick : () -> Unit {
    override fun invoke() {}
}
