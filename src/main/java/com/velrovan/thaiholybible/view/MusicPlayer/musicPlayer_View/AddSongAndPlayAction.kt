/*
 * Handles a tap on a song search result by storing the song, making it the current ExoPlayer item,
 * queueing the rest of the album list behind it and recording it in the recent-search list.
 * Nothing runs unless checkForInternet(mainActivity) returns true. The database and queue work
 * runs only when the tapped song's mp3 URL differs from songUrl. Tapping the song that is already
 * loaded therefore skips straight to the recent-search bookkeeping. The store step mirrors
 * AddSongAndFocusAction: it updates the row with the stored id and favourite fields, or inserts a
 * fresh row, and appends the row to utils.albumsmusicListget in both cases.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class AddSongAndPlayAction(
    private val mainActivity: MainActivity,
    private val item: com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data,
    private val songListDetailViewModelObject: songListDetails_viewmodel
):() -> Unit {
    override fun invoke(){
        if (checkForInternet(mainActivity)) {
            // The now-playing globals are updated before the URL check, so they change even when
            // the same song is tapped again. movieId takes the category id, not movie_id.
            audioPlayerImage = item.song_image
            com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songName = item.song_name
            com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.singerName = item.singer_name
            com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songid = item.song_id
            movieId =item.category_id
            if (songUrl != item.song_mp3_url) {
                // bulk_image is stored as one comma-joined string, e.g. a list of two names a.jpg
                // and b.jpg becomes a.jpg,b.jpg.
                val bulkImage = item.bulk_image.joinToString(",")

                if (songListDetailViewModelObject.checkIfTheSongIsAlreadyHere(item.song_id)) {
                    val singerDetails = songListDetailViewModelObject.getAlldatasBy_songId(item.song_id)

                    val oldItem = com.velrovan.thaiholybible.Room.Entitys.songDetailList(
                        singerDetails.id,
                        item.artist_name,
                        item.book_number,
                        bulkImage,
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
                        singerDetails.isfavourite,
                        singerDetails.favourite_timeStamp,
                        item.update_version,
                        false,
                        false
                    )

                    songListDetailViewModelObject.updateSongListFromSearchView(oldItem)
                    utils.albumsmusicListget.add(oldItem)

                } else {
                    val oldItem = com.velrovan.thaiholybible.Room.Entitys.songDetailList(
                        0,
                        item.artist_name,
                        item.book_number,
                        bulkImage,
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
                    songListDetailViewModelObject.insertsongList(oldItem)
                    utils.albumsmusicListget.add(oldItem)

                }
                // songUrl is set before the queue is rebuilt, so a second tap on this result fails
                // the URL check above and leaves playback alone.
                songUrl = item.song_mp3_url
                var previouslast_Index = utils.exoPlayer?.currentMediaItemIndex
                var previouslast_IndexTemp = utils.exoPlayer?.mediaItemCount
                // Takes the larger of queueIndex_calculate and the player's current item index,
                // then adds one. For example, with queueIndex_calculate 3 and a current index of 5
                // the result is 6. utils.exoPlayer must be non-null here because of the !!.
                var tempIndex =
                    if (queueIndex_calculate >= previouslast_Index!!) queueIndex_calculate else previouslast_Index!!
                tempIndex += 1

                // The queue calls run in a fixed order: removeNon_playingPlayNextSong first, then
                // replaceSongToCurrentPlayingSong with the tapped song, then
                // addNewNonPlayingAlbumSong with the remaining album songs.
                utils.playListObject.removeNon_playingPlayNextSong()
                println("remove List Song onClick $tempIndex ${previouslast_IndexTemp} ${queueIndex_calculate}")


                // Queue the album songs, leaving out the one that is about to play.
                val songList = utils.albumsmusicListget
                // Each album row becomes a PlayListsongList, with an empty singer name in place of
                // null or empty. The tapped song was appended to this list just above, so the
                // filter below removes it along with any other entries that share its song id. For
                // example, album [A, B, C] with B tapped gives a queue of [A, C].
                var newListToPlay = songList.map { SongsAddToPlayList.PlayListsongList(it.song_id, it.song_mp3_url,it.song_name,if (!it.singer_name.isNullOrEmpty()) it.singer_name else "")}
                newListToPlay = newListToPlay.filter {
                    (!(it.songId == item.song_id))
                }
                // The tapped song's singer name goes through the same null-or-empty to
                // empty-string rule used for the queue.
                utils.playListObject.replaceSongToCurrentPlayingSong(
                    item.song_mp3_url,
                    item.song_name,
                    item.song_id,mainActivity, if (!item.singer_name.isNullOrEmpty()) item.singer_name else "")
                utils.playListObject.addNewNonPlayingAlbumSong(newListToPlay)

                // seekTo(0) before play() starts the new song from its beginning. audioplay
                // records that playback was started.
                showNotificationTrigger(activity = mainActivity)
                utils.exoPlayer?.seekTo(0)
                utils.exoPlayer?.play()
                audioplay = true
            }

            // On the first recent search the flag is false, so a one-entry list is written and the
            // flag is set; later taps take the else branch. Song entries use type 2 and the
            // current time in milliseconds.
            if (!utils.sharedHelper.getBoolean(mainActivity, "RecentSearchListIsEnable")) {
                val recentSearch = arrayListOf(
                    recentSearchList(
                        item.song_id,
                        item.song_image,
                        item.song_name,
                        2,
                        System.currentTimeMillis()
                    )
                )
                utils.sharedHelper.setList_recentrlySearched(
                    recentSearch,
                    mainActivity,
                    "RecentSearchList"
                )
                utils.sharedHelper.putBoolean(mainActivity, "RecentSearchListIsEnable", true)
            } else {
                val newsearch = recentSearchList(
                    item.song_id,
                    item.song_image,
                    item.song_name,
                    2,
                    System.currentTimeMillis()
                )
                val currentList = utils.sharedHelper.getList_recentrlySearched(mainActivity, "RecentSearchList")
                // Any earlier entry with the same id and type is removed and the new entry is
                // appended. Each song therefore appears once, with the latest tap at the end:
                // [song 7, song 9] becomes [song 9, song 7] after song 7 is tapped. The emptiness
                // check only skips removeIf on an empty list.
                currentList?.let { existingList ->
                    if (existingList.isNotEmpty()) {
                        val isSameSearchHere = newsearch
                        // Drop any earlier entry for the same song before re-adding it.
                        val nameSearch =
                            SameRecentSearch(isSameSearchHere)
                        existingList.removeIf {nameSearch(it) }

                    }
                }
                currentList?.add(newsearch)
                utils.sharedHelper.setList_recentrlySearched(currentList, mainActivity, "RecentSearchList")
            }

            // The last song id and the player's duration are written to shared preferences, and
            // the duration is also copied to totaldurationOf_audio. These steps run even when the
            // URL check skipped the queue rebuild. utils.exoPlayer must be non-null here because
            // of the !!.
            utils.sharedHelper.putString(mainActivity, utils.lastPlayerSongId, item.song_id)
            totaldurationOf_audio = utils.exoPlayer!!.duration
            utils.sharedHelper.putLong(mainActivity, utils.lastPlayedSongTotalDuration, utils.exoPlayer!!.duration)
            // This flag is set last, after the storage and queue work, so every online tap sets
            // audioPlayerScreenOpen.
            audioPlayerScreenOpen = true
        }
    }
}
