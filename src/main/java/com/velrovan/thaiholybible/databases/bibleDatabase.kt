/*
 * A Room database that keeps every listed entity in one file named bible.db and hands out one
 * accessor per DAO. Callers get the single instance from getInstance. On the first call it builds
 * the database from the packaged asset and keeps it in a volatile field for the rest of the
 * process. Every DAO taken from that instance works on the same file, so a write through one DAO
 * is seen by queries through any other.
 */
package com.velrovan.thaiholybible.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.Entity.roomEntity.commentrybibleEntity
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.notIndatasisC
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.queuesL_
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.recentSearchList
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.Entity.roomEntity.MarkAsReadEntity
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.VerseDisplay
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.Entity.roomEntity.copyverse_entity
import com.velrovan.thaiholybible.Entity.roomEntity.survaytable
import com.velrovan.thaiholybible.Entity.roomEntity.eng_book
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse
import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.dao.cityFav_dao
import com.velrovan.thaiholybible.dao.commentrybible_dao
import com.velrovan.thaiholybible.dao.VideoDao
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.dao.questionpage_dao
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view
import com.velrovan.thaiholybible.dao.readingplan_reminder_dao
import com.velrovan.thaiholybible.dao.readingplans_daysdetails_dao
import com.velrovan.thaiholybible.dao.planday_activity_dao
import com.velrovan.thaiholybible.dao.readingPlan_planDetails_dao
import com.velrovan.thaiholybible.dao.readingbible_category_dao
import com.velrovan.thaiholybible.dao.readingplan_recent_view_dao
import com.velrovan.thaiholybible.dao.BibleDao
import com.velrovan.thaiholybible.dao.SurvayDao
import com.velrovan.thaiholybible.dao.artistdetails_dao
import com.velrovan.thaiholybible.dao.moviedetails_dao
import com.velrovan.thaiholybible.dao.playlist_details_dao
import com.velrovan.thaiholybible.dao.songDetail_dao
import com.velrovan.thaiholybible.dao.userdefineplaylist_dao
import com.velrovan.thaiholybible.dao.BiblesDao
import com.velrovan.thaiholybible.dao.Bookmark_dao
import com.velrovan.thaiholybible.dao.VerseDao
import com.velrovan.thaiholybible.dao.VersesDao
import com.velrovan.thaiholybible.dao.alarmclock_dao
import com.velrovan.thaiholybible.dao.alarmtone_dao
import com.velrovan.thaiholybible.dao.Verse_of_the_day_dao
import com.velrovan.thaiholybible.dao.dailyverseEntity_dao
import com.velrovan.thaiholybible.dao.popupimage_dao
import com.velrovan.thaiholybible.dao.calendar_note_dao
import com.velrovan.thaiholybible.dao.copyverse_dao
import com.velrovan.thaiholybible.dao.local_festival_storage_dao
import com.velrovan.thaiholybible.dao.markDao
import com.velrovan.thaiholybible.dao.note_dao
import com.velrovan.thaiholybible.dao.verseColorSaver_dao
import com.velrovan.thaiholybible.dao.favourite_dao
import com.velrovan.thaiholybible.dao.textfavourite_dao
import com.velrovan.thaiholybible.dao.wallpaper_favourite_dao
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.dao.product_dao
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.dao.bannerDao
import com.velrovan.thaiholybible.model.homebannerData

/**
 * The app's one database, first copied from the shipped asset database/bible.db (the Bible text
 * and every table below). The asset is built by tools/bibledb.py from the schema Room exports,
 * so version here and the asset's user_version go together.
 */
@Database(
    entities = [
        verse::class, Book::class, eng_verse::class, eng_book::class, VerseDisplay::class,
        Bookmarks::class, NoteEntity::class, versecolorSaver::class, MarkAsReadEntity::class,
        copyverse_entity::class, calendar_notes::class, newFestivalStorageClass::class,
        survaytable::class,
        songDetailList::class,
        artistdetails::class,
        moviedetails::class,
        playlist_details::class,
        userdefineplaylistEntity::class,
        recentSearchList::class,
        queuesL_::class,
        notIndatasisC::class,
        alarmclockentity::class, alarmToneSong::class, alarmTonecategoryEntity::class,
        dailyverseEntity::class, popupimageentity::class,
        favourite::class, textfavourite::class, wallpaper_favourite::class,
        VideoEntity::class,
        questionpage::class, category_table::class,
        readingplan_reminder_Entity::class, readingplans_daysdetails_and_status::class, planday_activity::class, readingPlan_planDetails::class, readingbible_category::class, readingplan_recent_view::class,
        churchFav::class,
        commentrybibleEntity::class,
        ProductData::class,
        homebannerData::class,
    ],
    version = 1,
    exportSchema = true
)
/**
 * This class is abstract because Room's annotation processor generates the concrete subclass that
 * implements every accessor below. It is only ever created through Room.databaseBuilder in
 * getInstance, never constructed directly.
 */
abstract class bibleDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO for its tables, and Room supplies the body. If a DAO query
     * names a table that is not listed in entities, Room's compile-time query check fails the
     * build.
     */
    abstract fun verseDao(): VerseDao
    abstract fun bookDao(): BibleDao
    abstract fun versesDao(): VersesDao
    abstract fun biblesDao(): BiblesDao
    abstract fun verseofthedaydao(): Verse_of_the_day_dao
    abstract fun bookmarkDao(): Bookmark_dao
    abstract fun noteDao(): note_dao
    abstract fun verseColorSaverDao(): verseColorSaver_dao
    abstract fun markDao(): markDao
    abstract fun copyverseDao(): copyverse_dao
    abstract fun calendarNoteDao(): calendar_note_dao
    abstract fun festivalDao(): local_festival_storage_dao
    abstract fun survayDao(): SurvayDao
    /**
     * The music player accessors start here. Their entities come from other packages
     * (Room.Entitys, musicPlayerTables, musicPlayer_View), yet they are stored in this same
     * database.
     */
    abstract fun songDetailDao(): songDetail_dao
    abstract fun artistdetailsDao(): artistdetails_dao
    abstract fun moviedetailsDao(): moviedetails_dao
    abstract fun playlistDetailsDao(): playlist_details_dao
    abstract fun userdefineplaylistDao(): userdefineplaylist_dao
    abstract fun alarmclockDao(): alarmclock_dao
    abstract fun alarmtoneDao(): alarmtone_dao
    abstract fun dailyverseEntity_Dao(): dailyverseEntity_dao
    abstract fun popupimageDao(): popupimage_dao
    abstract fun favouriteDao(): favourite_dao
    abstract fun textfavouriteDao(): textfavourite_dao
    /**
     * Backs wallpaper_favourite_dao, whose table comes from the wallpaper_favourite entity listed
     * above.
     */
    abstract fun wallpaperFavouriteDao(): wallpaper_favourite_dao
    abstract fun videoDao(): VideoDao
    abstract fun questionpageDao(): questionpage_dao
    /**
     * The six reading plan accessors below pair by name with the six reading_bible_Entitys
     * entities listed above.
     */
    abstract fun readingplanreminderdao(): readingplan_reminder_dao
    abstract fun readingplansDaysdetailsDao(): readingplans_daysdetails_dao
    abstract fun plandayActivityDao(): planday_activity_dao
    abstract fun readingPlanDetailsDao(): readingPlan_planDetails_dao
    abstract fun readingbibleCategoryDao(): readingbible_category_dao
    abstract fun readingplanRecentViewDao(): readingplan_recent_view_dao
    abstract fun cityFavDao(): cityFav_dao
    abstract fun commentrybibleDao(): commentrybible_dao
    abstract fun productDao(): product_dao
    /**
     * The accessor has the same name as the DAO type it returns. Kotlin keeps function and type
     * names in separate namespaces, so both resolve.
     */
    abstract fun bannerDao(): bannerDao

    /**
     * Holds the process-wide instance that every caller of getInstance shares.
     */
    companion object {
        /**
         * Volatile makes a write to INSTANCE visible to other threads. A thread reading outside
         * the lock then sees a database another thread finished building, not a stale null.
         */
        @Volatile
        private var INSTANCE: bibleDatabase? = null

        /**
         * Double-checked locking. The first null check skips the lock once the database exists,
         * and the second check, inside synchronized, stops a second build. Example: threads A and
         * B both see null. A takes the lock, builds the database and stores it. B then takes the
         * lock, finds A's instance and returns it, so only one database is ever created.
         */
        fun getInstance(context: Context): bibleDatabase =
            INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding on to an Activity.
                // createFromAsset copies database/bible.db into the app's bible.db only when that
                // file does not exist yet, so later launches open the existing file and keep what
                // users saved. Room validates the copied schema against these entities, and a
                // mismatch makes opening throw. No migration is added, so raising version without
                // one makes opening fail. allowMainThreadQueries lets synchronous DAO calls, such
                // as a Boolean existence check, run on the UI thread, where Room would otherwise
                // throw.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, bibleDatabase::class.java, "bible.db")
                    .createFromAsset("database/bible.db")
                    .allowMainThreadQueries()
                    .build().also { INSTANCE = it }
            }
    }
}
