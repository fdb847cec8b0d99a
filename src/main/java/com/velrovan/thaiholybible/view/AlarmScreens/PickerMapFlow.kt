/*
 * Turns a flow of first visible indices into the label at the picker's middle. Each downstream
 * collector is wrapped in a PickerMapCollector, which offsets the index by visibleItemsMiddle.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickerMapFlow(
    private val source: Flow<Int>,
    private val visibleItemsMiddle: Int,
    private val items: List<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(
            PickerMapCollector(collector,
                visibleItemsMiddle,
                items)
        )
}
