package com.velrovan.thaiholybible.view.AlarmScreens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter that receives first visible indices and emits the matching item string downstream.
 */
class PickerMapCollector(
    private val collector: FlowCollector<String>,
    private val visibleItemsMiddle: Int,
    private val items: List<String>
) : FlowCollector<Int> {

    // Maps the first visible index to the item shown in the middle of the picker
    override suspend fun emit(value: Int) {
        // Offset by the middle slot: first visible 10 with middle 2 maps to item 12.
        val re = getItem(items, value + visibleItemsMiddle)
        return collector.emit(re)
    }
}
