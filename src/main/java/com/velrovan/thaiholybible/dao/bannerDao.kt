/*
 * Filters stored home banners by subscription and login flags. The two list queries and the
 * single-banner query share one filter: a row passes when is_login equals verse, isthumnail_enable
 * equals subcription, and is_subscription is either 'N' or equal to subcription. The time-bounded
 * queries also need is_accesible_date to be before the given time.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.model.homebannerData

@Dao
interface bannerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBanner(homebannerDatas: homebannerData)

    @Update
    fun updatebanner(homebannerDatas: homebannerData)

    /**
     * Example: with subcription 'Y' and verse 'Y', a row with is_subscription 'N',
     * isthumnail_enable 'Y' and is_login 'Y' passes. A row with isthumnail_enable 'N' is dropped
     * by both clauses.
     */
    @Query(
        "select * from home_table where is_accesible_date < :timeInMillis  and" +
                " ((is_subscription = 'N' and isthumnail_enable=:subcription and  is_login=:verse) or (is_subscription =:subcription and isthumnail_enable=:subcription and  is_login=:verse)) order by id asc"
    )
    fun displayAllBaner(
        timeInMillis: Long,
        subcription: String,
        verse : String
    ): List<homebannerData>

    /**
     * In the second clause, is_subscription, isthumnail_enable and is_login must all match the
     * values passed in. Also, only the highest id per banner_name is kept;
     * ORDER BY inside the subquery does not change which ids are chosen.
     */
    @Query(
        "select * from home_table where ((is_subscription = 'N' and isthumnail_enable=:subcription and  is_login=:verse) or (is_subscription =:subcription and isthumnail_enable=:subcription and  is_login=:verse)) " +
                "AND id in(SELECT max(id) FROM home_table GROUP by banner_name ORDER by will_end_after ASC) order by id asc"
    )
    fun displayAllBaners(
        subcription: String,
        verse : String
    ): List<homebannerData>

    @Query(
        "select * from home_table where  is_accesible_date < :timeInMillis and" +
                " ((is_subscription = 'N' and isthumnail_enable=:subcription and  is_login=:verse) or (is_subscription =:subcription and isthumnail_enable=:subcription and  is_login=:verse)) and thumb_nail_id ==:bannerId "
    )
    fun displaySingleBaner(
        timeInMillis: Long,
        subcription: String,
        verse : String,
        bannerId: String
    ): homebannerData

    /**
     * Checks only thumb_nail_id, so it also finds banners that the filtered queries would hide.
     */
    @Query("select exists (select * from home_table where thumb_nail_id==:bannerid)")
    fun checkBannerId(bannerid : String) : Boolean

    @Query("select * from home_table where  thumb_nail_id ==:bannerid")
    fun getSingleBannerId(bannerid : String) : homebannerData
}
