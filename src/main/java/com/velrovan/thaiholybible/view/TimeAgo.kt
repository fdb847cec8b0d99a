package com.velrovan.thaiholybible.view

/**
 * A small utility class to get time ago from the given time stamp
 */
object TimeAgo {

    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    private const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
    private const val YEAR_MILLIS = 365 * 24 * 60 * 60 * 1000L

    /**
     * @param time In milliseconds, or in seconds
     */
    fun getTimeAgo(time: Long): String? {
        var time = time
        // Values below 10^12 are taken as seconds; in milliseconds that limit lies in 2001, so
        // newer millisecond stamps are never scaled.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }

        val now = System.currentTimeMillis()
        // Future and non-positive times give null instead of a label.
        if (time > now || time <= 0) {
            return null
        }

        // TODO: localize
        val diff = now - time
        return when {
            diff < MINUTE_MILLIS -> "now"
            diff < 2 * MINUTE_MILLIS -> "1m"
            diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + "m"
            // From 50 up to 90 minutes the label stays at 1hr, and after that whole hours are
            // counted, so 150 minutes gives 2hr.
            diff < 90 * MINUTE_MILLIS -> "1hr"
            diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + "hr"
            diff < WEEK_MILLIS -> (diff / DAY_MILLIS).toString() + "d"
            diff < YEAR_MILLIS -> (diff / WEEK_MILLIS).toString() + "w"
            else -> (diff / YEAR_MILLIS).toString() + "yr"
        }
    }
}
