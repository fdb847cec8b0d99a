package com.velrovan.thaiholybible.view.home

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The sizes an auto-fitting text may take: it shrinks from max by step until it fits, not below min.
data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = 1.sp)
