/*
 * Carries one notification's part of day, verse text and book, chapter and verse reference as
 * strings.
 */
package com.velrovan.thaiholybible.view.receivers

data class NotificationDetailValues(
    val PartOfDay:String = "",
    val Verse:String = "",
    val BookNameDetails:String = "",
    val BookNumber:String = "",
    val ChapterNumber:String = "",
    val VerseNumber:String = ""

)
