/*
 * Flips one tag's selection by removing its numeric id from the list if present, otherwise
 * appending it.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

// Toggles a prayer tag id in/out of the selection.
internal class TagToggle(
    private val index: Int,
    private val taglist: MutableState<List<Int>>
) : () -> Unit {
    override fun invoke() {
        val id = prayertaglist[index].id.toInt()
        val selected = taglist.value
        if (selected.contains(id)) {
            // Assigning a new list notifies observers of the state; for example, toggling 7 in [3,
            // 7] gives [3].
            taglist.value = selected - id
        } else {
            taglist.value = selected + id
        }
    }
}
