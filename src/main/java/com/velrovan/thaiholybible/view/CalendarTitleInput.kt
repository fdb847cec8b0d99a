/*
 * Stores typed title text, ignoring any edit that reaches 26 or more characters.
 */
package com.velrovan.thaiholybible.view

object CalendarTitleInput : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length < 26) {
            calendar_title.value = text
        }
    }
}
