package com.velrovan.thaiholybible.Entity.ApiEntity.calendar

import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass

// The festivals of a year (Api.calendarFestivals).
data class festivalList(val result: String, val data: List<newFestivalStorageClass>)

// A festival's newer text (Api.calendarContent); result "0" when the kept version is the newest.
data class festivalContent(val result: String, val data: newFestivalStorageClass?)
