package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.runtime.mutableStateOf
import java.io.File

/** A downloaded Bible chosen for comparing, opened at the reader's book, chapter and verse. */
data class databaseDetail(
    val file: File,
    val password: String,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val biblename: String,
    val categoryid: String
)

/** True once back has closed the Bible list of the compare screen. */
var cencelbutton = mutableStateOf(false)

/** The Bibles of the comparison: all compared, those selected, those being opened. */
val dataList = ArrayList<databaseDetail>()
val selectedList = ArrayList<databaseDetail>()
val tempList = ArrayList<databaseDetail>()
