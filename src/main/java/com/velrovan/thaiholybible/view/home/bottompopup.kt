/*
 * Pairs an Int icon value with a title string for one item.
 */
package com.velrovan.thaiholybible.view.home

data class bottompopup(
    val icon: Int,
    val title: String
)
