/*
 * Groups one menu entry's fields; SubList defaults to empty, whatever the isHaveSubList flag says.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.SettingEntitys

data class NavBarSubList(
    val MainMenuId: Int,
    val MainMenuImage: Int,
    val MainMenuName: String,
    val isHaveSubList: Boolean,
    val SubList:List<SettingEntitys> = emptyList()
)
