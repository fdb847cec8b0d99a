/*
 * Keeps survey rows in survay_table, where submit=0 marks an unsubmitted survey. Inserts and
 * updates replace a row on key conflict. ChangeAllSurvayToCompleted writes the given submit value
 * for one survey id.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.survaytable

@Dao
interface SurvayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurvayData(survaytable: survaytable)
    @Query("select * from survay_table")
    fun getAllSurvayData() : List<survaytable>
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSurvayData(survaytable: survaytable)
    @Query("update survay_table set submit=:submit where survayid=:survayId")
    fun ChangeAllSurvayToCompleted(submit :Int,survayId : Long)
    @Query("select survayid from survay_table where submit=0")
    fun currentSurvayId() : Long
    /**
     * Returns null when no row has that id.
     */
    @Query("select * from survay_table where survayid=:survayId")
    fun getSurvayDetails(survayId : Long) : survaytable?
}
