/*
 * Builds the verse notification for the current part of the day, but only once the onboarding flag
 * in shared preferences is true; creating the class runs the whole flow from init. It takes the
 * current time after convertToServerTime adjusts it and fetches that day's record from the daily
 * verse DAO. It then picks the morning, afternoon or evening fields by the local hour. Only when
 * all five picked strings are non-empty are they handed to NotificationComponent, which posts the
 * notification.
 */
package com.velrovan.thaiholybible.view.receivers

import android.content.Context

import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar

class NotificationUtils(private var mContext: Context) {
    init {
        initNotificationBuilder()
    }

    //if onboarding was done this will show the notifications
    private fun initNotificationBuilder() {
        if (utils.sharedHelper.getBoolean(mContext, utils.onboard)) {
            val dailyverse = bibleDatabase.getInstance(mContext).dailyverseEntity_Dao()

            val calendar = Calendar.getInstance()
            convertToServerTime(calendar)
            val timeStamp = calendar.timeInMillis

            // A null record ends the method here, so no notification is built for that time.
            val currentDate = dailyverse.getParticuarTimeStamp(timeStamp) ?: return

            //getting current hour of day
            val currentHour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            // Each branch below overwrites all five values, so the empty defaults only matter if a
            // record field is itself empty.
            var bookNumber = ""
            var chapterNumberMrg = ""
            var startVerseNumber = ""
            var morningverse = ""
            var BookName = ""

            // The part of the day the hour falls in picks the slot: before 12 the morning verse,
            // before 20 the afternoon verse, else the evening verse.
            when {
                // Worked cases: hour 11 gives 11 < 12, so morning; hour 12 fails that test and 12
                // < 20 picks afternoon; hour 20 falls to evening.
                currentHour < PartOfDay.AFTERNOON.time -> {
                    bookNumber = currentDate.book_number_mrg
                    morningverse = currentDate.morningverse
                    chapterNumberMrg = currentDate.chapter_number_mrg
                    startVerseNumber = currentDate.start_verse_number_mrg
                    // replaceFirst drops only the first hyphen in the book details; any later
                    // hyphens stay in the title.
                    BookName = currentDate.morningBookDetails.replaceFirst("-", "")
                }
                currentHour < PartOfDay.EVENING.time -> {
                    bookNumber = currentDate.book_number_aft
                    morningverse = currentDate.afterNoonVerse
                    chapterNumberMrg = currentDate.chapter_number_aft
                    startVerseNumber = currentDate.start_verse_number_aft
                    BookName = currentDate.afterNoonBookDetails.replaceFirst("-", "")
                }
                else -> {
                    bookNumber = currentDate.book_number_eve
                    morningverse = currentDate.eveningVerse
                    chapterNumberMrg = currentDate.chapter_number_eve
                    startVerseNumber = currentDate.start_verse_number_eve
                    BookName = currentDate.eveningBookDetails.replaceFirst("-", "")
                }
            }

            // A slot with any blank field is skipped silently instead of posting a partial
            // notification.
            if (bookNumber.isNotEmpty() && chapterNumberMrg.isNotEmpty() && startVerseNumber.isNotEmpty() && morningverse.isNotEmpty() && BookName.isNotEmpty()) {
                NotificationComponent(
                    mContext,
                    bookNumber,
                    chapterNumberMrg,
                    startVerseNumber,
                    morningverse,
                    BookName
                )
            }
        }
    }
}
