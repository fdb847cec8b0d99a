/*
 * Plays a song chosen from search results, provided the device is online. A song different from
 * the one loaded is saved to the local song table and to the shared album list. The player queue
 * is then rebuilt with this song as the current item followed by the other album songs, and
 * playback restarts from the beginning. Every online tap, including one on the song already
 * loaded, also updates the recent-search list and last-played id in shared preferences, stores the
 * player's reported duration and sets the audio-player-open flag.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils.Companion.albumsmusicListget
import com.velrovan.thaiholybible.view.utils.Companion.exoPlayer
import com.velrovan.thaiholybible.view.utils.Companion.lastPlayedSongTotalDuration
import com.velrovan.thaiholybible.view.utils.Companion.lastPlayerSongId
import com.velrovan.thaiholybible.view.utils.Companion.playListObject
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * Implements a no-argument function type so it can be handed straight to a click handler.
 */
class PlaySearchedSongAction(
    private val mainActivity: MainActivity,
    private val item: Data,
    private val songListDetailViewModel: songListDetails_viewmodel
) : () -> Unit {

    override fun invoke() {
        var imageslist: String
        // Without a connection nothing happens at all: no now-playing state, queue change or
        // recent-search record.
        if (checkForInternet(mainActivity)) {


            // The now-playing fields are set before the URL check, so they refresh even when the
            // tapped song is already loaded; movieId takes the category id, not the movie id.
            audioPlayerImage = item.song_image
            songName = item.song_name
            singerName = item.singer_name
            songid= item.song_id
            movieId = item.category_id

            // Comparing against the loaded URL means a second tap on the playing song skips the
            // save, the queue rebuild and the restart, but still updates the recent-search list
            // and last-played data below.
            if (songUrl != item.song_mp3_url) {
                imageslist = item.bulk_image.joinToString(",")

                // Same upsert as the keyboard action: an existing row keeps its id, favourite flag
                // and timestamp, while a new row gets id 0, zeroed favourite fields and a true
                // final flag.
                if (songListDetailViewModel.checkIfTheSongIsAlreadyHere(item.song_id)) {
                    val keepalreadySavedData = songListDetailViewModel.getAlldatasBy_songId(item.song_id)
                    val iscli = songDetailList(
                        keepalreadySavedData.id,
                        item.artist_name,
                        item.book_number,
                        imageslist,
                        item.category_id,
                        item.category_name,
                        item.chapter_number,
                        item.director_name,
                        item.download_list_count,
                        item.favourites_list_count,
                        item.is_avilable,
                        item.language_code,
                        item.listeners_count,
                        item.lyricist_name,
                        item.lyrics,
                        item.lyrics_type,
                        item.movie_name,
                        item.movie_id,
                        item.music_director_name,
                        item.producer_name,
                        item.share_list_count,
                        item.singer_name,
                        item.singer_id,
                        item.song_duration,
                        item.song_id,
                        item.song_image,
                        item.song_keywords,
                        item.song_keywords_id,
                        item.song_mp3_url,
                        item.song_name,
                        item.year,
                        keepalreadySavedData.isfavourite,
                        keepalreadySavedData.favourite_timeStamp,
                        item.update_version,
                        false,
                        false
                    )
                    songListDetailViewModel.updateSongListFromSearchView(iscli)
                    albumsmusicListget.add(iscli)
                } else {
                    val isnow = songDetailList(
                        0,
                        item.artist_name,
                        item.book_number,
                        imageslist,
                        item.category_id,
                        item.category_name,
                        item.chapter_number,
                        item.director_name,
                        item.download_list_count,
                        item.favourites_list_count,
                        item.is_avilable,
                        item.language_code,
                        item.listeners_count,
                        item.lyricist_name,
                        item.lyrics,
                        item.lyrics_type,
                        item.movie_name,
                        item.movie_id,
                        item.music_director_name,
                        item.producer_name,
                        item.share_list_count,
                        item.singer_name,
                        item.singer_id,
                        item.song_duration,
                        item.song_id,
                        item.song_image,
                        item.song_keywords,
                        item.song_keywords_id,
                        item.song_mp3_url,
                        item.song_name,
                        item.year,
                        0,
                        0L,
                        item.update_version,
                        false,
                        true
                    )

                    songListDetailViewModel.insertsongList(isnow)
                    albumsmusicListget.add(isnow)

                }

                // Recording the URL before changing the queue makes the next tap on this same song
                // take the short path above.
                songUrl = item.song_mp3_url

                    val startnine = exoPlayer?.currentMediaItemIndex
                    val endsong = exoPlayer?.mediaItemCount
                    // Takes the later of the stored queue index and the current item index, e.g.
                    // stored 1 and current 3 gives 3.
                    val whereToAdd = if (queueIndex_calculate < startnine!!) {
                        startnine
                    } else {
                        queueIndex_calculate
                    }


                    //Remove Non Playing Songs
                    playListObject.removeNon_playingPlayNextSong()

                    // The shared list has just had this song appended, so filtering out its
                    // song_id keeps it from being queued twice. A null or empty singer name is
                    // sent as "".
                    val list: List<SongsAddToPlayList.PlayListsongList> = albumsmusicListget.map {
                        SongsAddToPlayList.PlayListsongList(
                            it.song_id,
                            it.song_mp3_url,
                            it.song_name,
                            if(it.singer_name.isNullOrEmpty()) "" else it.singer_name
                        )
                    }.filter { it.songId != item.song_id }

                    // The tapped song becomes the current queue item, with its singer name
                    // normalised to "" the same way.
                    playListObject.replaceSongToCurrentPlayingSong(item.song_mp3_url,item.song_name,item.song_id,mainActivity,if(item.singer_name.isNullOrEmpty()) "" else item.singer_name)

                    playListObject.addNewNonPlayingAlbumSong(list)

                    // The notification is refreshed only after the queue is rebuilt, so it
                    // reflects the new current song.
                    showNotificationTrigger(mainActivity)


                // Seeking to 0 before play makes a newly chosen song start from the beginning, and
                // audioplay records that playback is on.
                exoPlayer?.seekTo(0L)
                exoPlayer?.play()
                audioplay = true



            }


            // On the first recorded search the stored list is written as a single entry, and the
            // flag marks that a list now exists.
            if (!sharedHelper.getBoolean(
                    mainActivity,
                    "RecentSearchListIsEnable"
                )
            ) {
                val updatedList = arrayListOf(
                    recentSearchList(
                        item.song_id,
                        item.song_image,
                        item.song_name,
                        2,
                        System.currentTimeMillis()
                    )
                )
                sharedHelper.setList_recentrlySearched(
                    updatedList,
                    mainActivity,
                    "RecentSearchList"
                )
                sharedHelper.putBoolean(
                    mainActivity,
                    "RecentSearchListIsEnable",
                    true
                )
            } else {
                val recentSearch = recentSearchList(
                    item.song_id,
                    item.song_image,
                    item.song_name,
                    2,
                    System.currentTimeMillis()
                )
                // Later searches load the stored list and edit it in place before writing it back
                // under the same key.
                val recentlyplayedlist = sharedHelper.getList_recentrlySearched(
                    mainActivity,
                    "RecentSearchList"
                )

                // Drop an older entry for this song so it moves to the end
                if (!recentlyplayedlist.isNullOrEmpty()) {
                    recentlyplayedlist.removeIf { it ->
                        it.id == (recentSearch.id)
                    }
                }
                // The new entry always goes to the end, so the list runs from oldest to newest.
                recentlyplayedlist.add(recentSearch)
                // Caps the list at ten entries: with ten stored, a new song makes eleven and the
                // oldest one at the front is dropped.
                if (recentlyplayedlist.size > 10) {
                    recentlyplayedlist.removeFirst()
                }
                sharedHelper.setList_recentrlySearched(
                    recentlyplayedlist,
                    mainActivity,
                    "RecentSearchList"
                )
            }


            // Saved on every online tap, so it points at the tapped song even when playback was
            // not restarted.
            sharedHelper.putString(
                mainActivity,
                lastPlayerSongId, item.song_id
            )

            // The player's duration is read right after play and kept both in shared state and in
            // preferences under the last-played-duration key.
            totaldurationOf_audio = exoPlayer!!.duration
            sharedHelper.putLong(
                mainActivity,
                lastPlayedSongTotalDuration, exoPlayer!!.duration
            )
            audioPlayerScreenOpen = true

        }

    }
}
