/*
 * Immutable settings menu entry; every property except id and shape has a default.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Both image properties default to null and neither is required; padding defaults to zero.
 */
data class SettingMenuHandler(
    val id: Int,
    val imageVector: ImageVector? = null,
    val imageId: Int? = null,
    val shape: RoundedCornerShape,
    val titleName: String = "",
    val padding: PaddingValues = PaddingValues(0.dp), val isToggleAvilable: Boolean = false,
    val screen: String? = "", val isEnable: Boolean = true
)
