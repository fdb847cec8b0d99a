/*
 * Builds a user-defined playlist row from the held song and hands it to the playlist view model's
 * insertplaylistSong when this no-argument function object is invoked. The typed name becomes the
 * playlist name, and a numbered default is used when it is empty. After the insert is requested,
 * it turns off the openplaylistsavepop and moreAboutSong flags and sets the route marker in utils.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.icu.text.SimpleDateFormat
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SavePlaylistAction(
    getAlldataofsong: Ref.ObjectRef<songDetailList>,
    searchFieldValue: Ref.ObjectRef<MutableState<String>>,
    mainActivity:MainActivity,
    playlist_all: Ref.ObjectRef<List<userdefineplaylistEntity>>,
    userdefineplaylistviewmodelobj: Ref.ObjectRef<userdefineplayList_viewmodel>
) : Lambda<Unit>(0),
    Function0<Unit> {
    /**
     * Each field holds a Ref.ObjectRef wrapper rather than the value itself, so element is read
     * fresh every time saveNewPlaylist runs, not captured at construction.
     */
    private val userdefineplaylistviewmodelobj: Ref.ObjectRef<userdefineplayList_viewmodel>
    private val getAlldataofsong: Ref.ObjectRef<songDetailList>
    private val playlist_all: Ref.ObjectRef<List<userdefineplaylistEntity>>
    private val mainActivity:MainActivity
    private val searchFieldValue: Ref.ObjectRef<MutableState<String>>

    init {
        this.getAlldataofsong = getAlldataofsong
        this.searchFieldValue = searchFieldValue
        this.mainActivity = mainActivity
        this.playlist_all = playlist_all
        this.userdefineplaylistviewmodelobj = userdefineplaylistviewmodelobj
    }

    /**
     * Implements Function0, so callers invoke the object with no arguments, and the call is passed
     * straight to saveNewPlaylist.
     */
    override fun invoke() {
        saveNewPlaylist()
    }

    fun saveNewPlaylist() {
        val sdf = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
        val c = Calendar.getInstance()
        // The current epoch milliseconds serve as the playlist id and are passed again as the
        // entity's last argument, so both fields hold the same value; two saves within one
        // millisecond would get equal ids.
        val play_list_id = c.timeInMillis
        val searcartxt = searchFieldValue.element.value
        // Copies every field of the held song into the new row. When no name was typed, the name
        // becomes the my_playlist string plus " #" and one more than the number of playlists in
        // playlist_all; with 2 existing playlists it ends in " #3".
        userdefineplaylistviewmodelobj.element.insertplaylistSong(
            userdefineplaylistEntity(
                play_list_id,
                getAlldataofsong.element.artist_name,
                getAlldataofsong.element.book_number,
                getAlldataofsong.element.bulk_image,
                getAlldataofsong.element.category_name,
                getAlldataofsong.element.chapter_number,
                getAlldataofsong.element.director_name,
                getAlldataofsong.element.download_list_count,
                getAlldataofsong.element.favourites_list_count,
                getAlldataofsong.element.is_avilable,
                getAlldataofsong.element.language_code,
                getAlldataofsong.element.listeners_count,
                getAlldataofsong.element.lyricist_name,
                getAlldataofsong.element.lyrics,
                getAlldataofsong.element.lyrics_type,
                getAlldataofsong.element.movie_name,
                getAlldataofsong.element.music_director_name,
                getAlldataofsong.element.producer_name,
                getAlldataofsong.element.share_list_count,
                getAlldataofsong.element.singer_name,
                getAlldataofsong.element.song_duration,
                getAlldataofsong.element.song_id,
                getAlldataofsong.element.song_image,
                getAlldataofsong.element.song_keywords,
                getAlldataofsong.element.song_keywords_id,
                getAlldataofsong.element.song_mp3_url,
                getAlldataofsong.element.song_name,
                getAlldataofsong.element.year,
                if (searcartxt != null && searcartxt.length != 0) searchFieldValue.element.value else (mainActivity.resources.getString(
                    R.string.my_playlist
                )) + " #" + (playlist_all.element.size + 1),
                play_list_id
            )
        )

        // close the save playlist popup
        openplaylistsavepop.value = false

        // After the popup flag is cleared, moreAboutSong is also set to false and
        // utils.routevalue_compare is pointed at the music player home route.
        moreAboutSong.value = false
        utils.routevalue_compare = Screen.MusicPlayerHome.route
    }
}
