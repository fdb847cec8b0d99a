/*
 * Stores a highlight colour per book, chapter and verse. insertColors, deleteColor and updateColor
 * are suspend functions and must be called from a coroutine, while the others block the calling
 * thread. Inserts ignore conflicting rows, so changing the colour of a stored verse goes through
 * updateColor, which also writes a new timestamp. Verses can be removed singly, as a list within
 * one chapter, or all at once.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver

@Dao
interface verseColorSaver_dao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertColors(versecolorSaver : versecolorSaver)

    @Query("select versecolor from verstColorSaverTable where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    fun getBool(booknum : Int, chapternum : Int, versenum : Int) : String

    @Query("select exists(select * from verstColorSaverTable where booknum=:booknum and chapternum=:chapternum and versenum=:versenum)")
    fun check(booknum : Int, chapternum : Int, versenum : Int) : Boolean

    @Query("select * from verstColorSaverTable")
    fun LiveAllverseColor_list() : List<versecolorSaver>

    @Query("select * from verstColorSaverTable")
    fun getAlldata() : List<versecolorSaver>

    @Query("delete from verstColorSaverTable where booknum=:booknum and chapternum=:chapternum and versenum=:versenum ")
    suspend fun deleteColor(booknum : Int, chapternum : Int, versenum : Int)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertColorsListOfDatas(versecolorSaver : List<versecolorSaver>)

    @Query("update verstColorSaverTable set versecolor=:versecolor, timestamp=:timestamp where booknum=:booknum and chapternum=:chapternum and versenum=:versenum")
    suspend fun updateColor(booknum: Int, chapternum: Int, versenum: Int, versecolor :String,timestamp: Long)

    /**
     * Example: book 1, chapter 3 and list [2, 5] remove verses 2 and 5 of that chapter only.
     */
    @Query("delete from verstColorSaverTable where booknum=:booknum and chapternum=:chapternum and versenum IN (:versecolorSaver) ")
    fun deleteList(booknum: Int, chapternum:Int, versecolorSaver : List<Int>)

    @Query("delete from verstColorSaverTable")
    fun deleteAllHighLight()

    /**
     * Uses the same conflict rule as insertColorsListOfDatas, so a verse already stored keeps its
     * colour.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun afterAddOfflineDatas_HighLight(versecolorSaver: List<versecolorSaver>)


}
