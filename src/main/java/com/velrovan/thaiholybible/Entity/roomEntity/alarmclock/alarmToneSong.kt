package com.velrovan.thaiholybible.Entity.roomEntity.alarmclock

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An alarm tone of a tone category. Once downloaded it is obbDir/AlarmTone/<songID>.mp3, and an
 * alarm that rings it keeps songID as its alarmSound.
 */
@Entity(tableName = "alarmtone_table")
data class alarmToneSong(
    @PrimaryKey val songID: String,
    val songName: String,
    val songMp3URL: String,
    val categoryID: String
)
