/*
 * Caches festival rows in fest_data_table. Lists are inserted with replace on conflict, and single
 * rows change through updateFestivalData. Existence checks look up by year and type, by day, month
 * and year strings, or by day_check_value.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass

@Dao
interface local_festival_storage_dao {

    @Query("select * from fest_data_table")
    fun getAllfestivaldatas() : List<newFestivalStorageClass>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdata(data: List<newFestivalStorageClass>)

    @Query("select * from fest_data_table  order by timeStamp desc")
    fun samplewuery() : List<newFestivalStorageClass>
    /**
     * Forwards to the query without arguments, so year and type do not narrow the result and every
     * row comes back newest timestamp first.
     */
    fun samplewuery(year:String,type:String) : List<newFestivalStorageClass> = samplewuery()

    @Query("select exists(select * from fest_data_table where year =:year and type =:type)")
    fun isavaiable(year:String,type:String):Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdatafestival_List(data: List<newFestivalStorageClass>)

    @Query("select exists(select * from fest_data_table where date =:date and month =:month and year =:year)")
    fun checkisthere(date: String,month:String,year:String) : Boolean

   @Update
   fun updateFestivalData(newUpdatedDatas : newFestivalStorageClass)

    /**
     * Takes one row even if several share the document id.
     */
    @Query("select * from fest_data_table where firebase_doc_id = :calendarId limit 1")
    fun getIdFormtheCalendarId(calendarId: String): newFestivalStorageClass

    @Query("select exists (select * from fest_data_table where day_check_value = :festiveldate) ")
    fun isavaiableFestivalDate(festiveldate :Long) : Boolean


}
