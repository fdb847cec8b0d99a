package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity

/**
 * Each weekday has two columns. is_<day> marks the alarm as set for that day, and <day>_enable is
 * a second flag; both must match in the day queries. The spellings of these column names are
 * load-bearing and must match the entity.
 */
@Dao
interface alarmclock_dao {

    /**
     * REPLACE overwrites a row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewAlarm(alarmclockentity: alarmclockentity)

    @Update
    fun updateAlarm(alarmclockentity: alarmclockentity)

    @Query("select * from alarm_table")
    fun showAllAlarms() : List<alarmclockentity>

    // display all active alarm

    @Query("select * from alarm_table where active=:isactive order by id desc")
    fun getActiveAlarms(isactive : Boolean)  : List<alarmclockentity>

    // day wise get alarm details
    @Query("select * from alarm_table where is_monday=:isActive and monday_enable =:enableday")
    fun getMondayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    /**
     * Same pattern as the Monday query, using the Tuesday columns.
     */
    @Query("select * from alarm_table where is_tuesday=:isActive and tuesday_enable =:enableday")
    fun getTuedayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    @Query("select * from alarm_table where is_wednesday=:isActive and wednesday_enable =:enableday")
    fun getWeddayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    @Query("select * from alarm_table where is_thusday=:isActive and thusday_enable =:enableday")
    fun getthusdayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    @Query("select * from alarm_table where is_friday=:isActive and friday_enable =:enableday")
    fun getfridayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    @Query("select * from alarm_table where is_satday=:isActive and satday_enable =:enableday")
    fun getsatdayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    @Query("select * from alarm_table where is_sunday=:isActive and sunday_enable =:enableday")
    fun getSundayActiveAlarmList(isActive: Boolean , enableday : Boolean) : List<alarmclockentity>

    /**
     * The default of true returns active alarms with the newest id first.
     */
    @Query("select * from alarm_table where active=:isActive order by id desc")
    fun getActiveAlarmList(isActive: Boolean = true) : List<alarmclockentity>
    // update the all active alarm are false
    @Query("update alarm_table set active=:isActive_enable where active =:isActive_disable")
    fun disableAllActivieAlarm(isActive_disable : Boolean,isActive_enable : Boolean)

    /**
     * An empty id list deletes nothing.
     */
    @Query("delete from alarm_table where id IN (:idList)")
    fun deleteAlreadyUsingIds (idList: List<Int>)

    @Query("update alarm_table set active=:isenable where id IN (:idList)")
    fun disableListOfAlarms(idList: List<Int>,isenable : Boolean)

    /**
     * The end timestamp acts as the identity for deciding between update and insert.
     */
    @Query("select exists(select * from alarm_table where endtime_timestamp =:timestamp)")
    fun checkIsUpdateOrInsert(timestamp : Long) : Boolean

    /**
     * Only valid after checkIsUpdateOrInsert returns true. With duplicate end timestamps, the
     * first matching row wins.
     */
    @Query("select id from alarm_table where endtime_timestamp =:timestamp")
    fun  getPrimaryId(timestamp: Long) : Int
    /**
     * The enable argument comes first with a default of true, so a caller passing only the list
     * needs a named argument.
     */
    @Query("update alarm_table set active=:enable where endtime_timestamp IN (:listOfSelectedTimeStamp)")
    fun enableListOfSelectAlarm(enable : Boolean  = true,listOfSelectedTimeStamp : List<Long>)

    @Query("delete from alarm_table where endtime_timestamp IN (:listOfSelectedTimeStamp)")
    fun  deleteSelectedAlarm(listOfSelectedTimeStamp : List<Long>)

    /**
     * IN with a single value behaves like an equality test on endtime_timestamp.
     */
    @Query("select * from alarm_table where endtime_timestamp IN (:timestamp)")
    fun  getAllReapeatTimeStamp(timestamp : Long): List<alarmclockentity>

    /**
     * All four fields must match, so alarms at the same time but with a different notification id
     * or repeat flag are left unchanged.
     */
    @Query("update alarm_table set active=:isenable where  hours=:hours and minite=:minites and notfication_id =:notfication_id and is_repeating=:isrepeat")
    fun  disableSameTimeAlarm(isenable : Boolean, hours :Int, minites:Int, notfication_id :Int, isrepeat: Boolean)
    /**
     * Matches rows at the given hour and minute, leaving out the alarm with the given
     * notification id.
     */
    @Query("select exists ( select * from alarm_table where is_repeating=:isrepeat and  hours =:hour and minite =:minite and notfication_id !=:notifiyId)")
     fun isAnyRepeatAlarmisAvilableOntime(hour :Int, minite:Int, isrepeat: Boolean, notifiyId :Int) : Boolean

    @Query("select * from alarm_table where active=:isActive and hours =:hour and minite=:minite")
    fun getSameTypeData(isActive : Boolean, hour :Int, minite: Int)  : List<alarmclockentity>

    /**
     * Like getSameTypeData but leaves out the alarm with the given notification id, so an edited
     * alarm is not compared against itself.
     */
    @Query("select * from alarm_table where  active=:isActive and hours=:hour and minite=:minite and notfication_id!=:notificationid")
    fun getSameTypeData1(isActive : Boolean, hour :Int, minite: Int, notificationid :Int) : List<alarmclockentity>

    /**
     * Finds alarms whose start time is already in the past. Pass false for isRepeatEnable_N to
     * select one-shot alarms.
     */
    @Query("select * from alarm_table where is_repeating =:isRepeatEnable_N and start_timesTamp <:now and active=:isActive")
    fun getNonRepeatingObjects(isRepeatEnable_N: Boolean , now : Long, isActive :Boolean) : List<alarmclockentity>

    //Check the particular time alarm is enable for monday in this time
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_monday=:enable and notfication_id!=:id)")
    fun isMondayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for monday in this time
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_monday=:enable )")
    fun isMondayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for tuesday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_tuesday=:enable and notfication_id!=:id)")
    fun isTuedayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for tuesday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_tuesday=:enable )")
    fun isTuedayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for wednesday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_wednesday=:enable and notfication_id!=:id)")
    fun isWeddayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for wednesday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_wednesday=:enable )")
    fun isWeddayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for friday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_friday=:enable and notfication_id!=:id)")
    fun isFridayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for friday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_friday=:enable )")
    fun isFridayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for satday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_satday=:enable and notfication_id!=:id)")
    fun issatdayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for satday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_satday=:enable )")
    fun issatdayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for thusday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_thusday=:enable and notfication_id!=:id)")
    fun isThusdayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for thusday in this time OR NOT
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_thusday=:enable )")
    fun isThusdayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean
    //Check the particular time alarm is enable for sunday in this time
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_sunday=:enable and notfication_id!=:id)")
    fun isSundayEnableForthisTime(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean,id:Int) : Boolean
    //Check the particular time alarm is enable for sunday in this time
    @Query("select exists (select * from alarm_table where active=:isActive and hours=:hours and minite=:minites and is_repeating=:isrepeat and is_sunday=:enable)")
    fun isSundayEnableForthisTimewithoutId(isActive : Boolean,hours: Int,minites:Int,isrepeat:Boolean,enable : Boolean) : Boolean






                    /*  can OFF the noification once the time is triggered   */
         @Query("update alarm_table set active =:isenable where notfication_id=:alarmid")
         fun whenNotificationTrigger(alarmid : Int,isenable : Boolean)
         /**
          * Returns a single row. If several alarms share the hour and minute, only the first is
          * returned.
          */
         @Query("select * from alarm_table where hours =:hour and minite =:minite")
         fun getalarmdetails(hour : Int , minite :Int):alarmclockentity
        //getting the alarm by using the primary id
        @Query("select * from alarm_table where id =:id")
        fun getDetailsById(id : Int) : alarmclockentity

}
