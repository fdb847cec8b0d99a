/*
 * Immutable record pairing an id, an integer img and a name.
 */
package com.velrovan.thaiholybible.view

data class SettingEntitys(
    val id: Int,
    val img: Int, val name: String
)
