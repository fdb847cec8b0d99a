/*
 * Setting menu state; the defaults describe loading, with no menus and no error.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.SettingEntitys

data class SettingMenusState(
    val Loading: Boolean = true,
    val settingMenus: List<SettingEntitys> = emptyList(),
    val Error: Boolean = false,
)
