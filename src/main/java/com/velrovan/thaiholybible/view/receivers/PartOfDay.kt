package com.velrovan.thaiholybible.view.receivers

//different parts of the day
enum class PartOfDay(val time: Int) {
    /**
     * Each value is an hour of day (0–23), as Calendar.HOUR_OF_DAY gives it.
     */
    MORNING(8),
    AFTERNOON(12),
    EVENING(20)
}
