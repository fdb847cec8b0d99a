package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of refresh_table (dao/detail_dao); nothing reads its fields. */
@Entity(tableName = "refresh_table")
data class refresher(@PrimaryKey val id: Int)
