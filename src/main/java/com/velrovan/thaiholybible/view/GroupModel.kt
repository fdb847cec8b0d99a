/*
 * Value record of book and chapter numbers, verse text and title.
 */
package com.velrovan.thaiholybible.view

data class GroupModel(
    val Book_Num: Int,
    val Chapter_No: Int,
    val Verse_No: String,
    val Title: String
)
