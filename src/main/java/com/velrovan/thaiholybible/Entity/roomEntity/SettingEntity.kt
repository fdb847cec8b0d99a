package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.compose.ui.graphics.painter.Painter

/** A tile of the theme-four menu (menuscreenHome): its id (what MenuIconClick opens), icon and name. */
data class SettingEntity(val id: Int, val img: Painter, val name: String)
