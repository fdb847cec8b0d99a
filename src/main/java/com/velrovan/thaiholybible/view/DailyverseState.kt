package com.velrovan.thaiholybible.view

/**
 * An enum for the state of the daily verse flow.
 */
enum class DailyverseState {
    /**
     * These states follow one after another in a single daily verse flow.
     */
    IDLE,
    DAILYVERSE_API,
    ADD_LOCALLIST,
    CLOSE
}
