/*
 * Saves favourite texts by text_id and skips duplicate inserts, with an existence check and a
 * delete by that id. The table is read as LiveData or as a plain list.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite

@Dao
interface textfavourite_dao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertimage(textfavourite: textfavourite)

    @Query("select * from textfavourite_table")
    fun getallimages() : LiveData<List<textfavourite>>

    /**
     * Always yields one row, so the result is a plain true or false.
     */
    @Query("select exists(select text_id from textfavourite_table where text_id= :text_id)")
    fun checkfavertext(text_id: String) : Boolean

    @Query("delete from textfavourite_table where text_id =:text_id")
    fun deletefavtext(text_id : String)

    @Query("select * from textfavourite_table")
    fun ALLAfterDeletetext() : List<textfavourite>
}
