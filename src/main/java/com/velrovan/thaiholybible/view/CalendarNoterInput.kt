/*
 * Text-change callback copying each new string unchanged into calendar_noter's value.
 */
package com.velrovan.thaiholybible.view

object CalendarNoterInput : (String) -> Unit {
    override fun invoke(text: String) {
        calendar_noter.value = text
    }
}
