/*
 * Stores each emitted label as the PickerState's selectedItem, so the latest emission wins.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import kotlinx.coroutines.flow.FlowCollector

internal class PickerSelectionCollector(private val state: PickerState) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        state.selectedItem = value
    }
}
