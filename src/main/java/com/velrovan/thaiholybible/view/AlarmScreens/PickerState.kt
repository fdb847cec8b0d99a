/*
 * Holds the picker's selected item as Compose state, so readers recompose when it changes.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
        var selectedItem by mutableStateOf("")
    }
