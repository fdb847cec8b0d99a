/*
 * Play handler for a tapped song in the list. When online, it updates the shared now-playing
 * fields. For a song other than the current one, it also copies the list into albumsmusicListget,
 * records a recently played entry with category, artist and movie images, rebuilds the
 * playListObject queue around the tapped song and starts playback from zero. After that, on any
 * tap while online, it stores the song id and player duration through sharedHelper and sets
 * audioPlayerScreenOpen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils.Companion.albumsmusicListget
import com.velrovan.thaiholybible.view.utils.Companion.exoPlayer
import com.velrovan.thaiholybible.view.utils.Companion.lastPlayedSongTotalDuration
import com.velrovan.thaiholybible.view.utils.Companion.lastPlayerSongId
import com.velrovan.thaiholybible.view.utils.Companion.playListObject
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import kotlin.jvm.internal.Ref

class ListofSongViewPlayClickAction(
    private val mainActivity: MainActivity,
    private val item: songDetailList,
    private val songList: Ref.ObjectRef<List<songDetailList>>,
    private val categoryViewmodelObj: playlist_details_viewmodel,
    private val artistdetailsObj: artistdetails_viewmodel,
    private val movieDetailsObj: movie_details_viewmodel,
    private val songListApi: Ref.ObjectRef<songListDetails_viewmodel>
) : () -> Unit {
    override fun invoke() {
        // Without internet the whole tap is ignored: no shared state changes and the player screen
        // is not opened.
        if (checkForInternet(mainActivity)) {
            audioPlayerImage = item.song_image
            songName = item.song_name
            singerName = item.singer_name
            songid = item.song_id
            movieId = item.category_id
            // This compares against the shared songUrl, so a second tap on the song already loaded
            // skips the queue rebuild and goes straight to saving state and opening the screen.
            if (songUrl != item.song_mp3_url) {
                albumsmusicListget.clear()
                albumsmusicListget.addAll(songList.element)
                // The category is looked up only when the song has a category name; otherwise a
                // playlist_details is built from the song's own category id and name with empty
                // strings elsewhere, so its image is empty.
                val category = if (!item.category_name.isNullOrEmpty()) {
                    categoryViewmodelObj.getSingleCategoryDetails(item.category_id)
                } else {
                    playlist_details(
                        "",
                        item.category_id,
                        "",
                        item.category_name,
                        0
                    )
                }
                // The test is on artist_name but the lookup uses singer_id; the fallback is filled
                // from the shared singer_id, artistImages, artistDescrption and artistName values,
                // not from item.
                val singerdetails = if (!item.artist_name.isNullOrEmpty()) {
                    artistdetailsObj.getSingerDetails(item.singer_id)
                } else {
                    artistdetails(
                        "",
                        singer_id,
                        artistImages,
                        artistDescrption,
                        artistName
                    )
                }
                val singleMovieDetail = if (!item.movie_name.isNullOrEmpty()) {
                    movieDetailsObj.getSingleMovieDetail(item.movie_id)
                } else {
                    moviedetails(
                        0,
                        "0",
                        item.movie_id,
                        "",
                        item.movie_name,
                        0
                    )
                }
                val currentTime = System.currentTimeMillis()
                // Any lookup that returns null gives an empty image string here; currentTime
                // stamps the entry, and type is passed both inside the entry and as its own
                // argument.
                addSongToRecentlyPlayer(
                    recentlyplayedsongs(
                        singleMovieDetail?.movie_image ?: "",
                        category?.category_image ?: "",
                        singerdetails?.singer_image ?: "",
                        item.category_id,
                        item.movie_id,
                        item.singer_id,
                        item.movie_name,
                        item.singer_name,
                        item.category_name,
                        currentTime,
                        type
                    ), mainActivity, type
                )
                // Set only after the recently played entry is recorded, so the next tap compares
                // its URL against this song.
                songUrl = item.song_mp3_url
                val currentMediaItemIndex = exoPlayer?.currentMediaItemIndex
                val nextMediaItemIndex = exoPlayer?.mediaItemCount
                val queueIndex = queueIndex_calculate
                // currentMediaItemIndex!! throws NullPointerException when exoPlayer is null.
                if (queueIndex < currentMediaItemIndex!!) {
                    currentMediaItemIndex
                } else {
                    queueIndex
                }
                playListObject.removeNon_playingPlayNextSong()
                // Example: if albumsmusicListget holds A, B, C and B was tapped, the songs added
                // after the current one are A then C; any other entry with B's id is dropped too.
                val nonPlayingSongList = albumsmusicListget.map {
                    SongsAddToPlayList.PlayListsongList(
                        songId = it.song_id,
                        songUrl = it.song_mp3_url,
                        songName = it.song_name,
                        artist = it.artist_name
                    )
                }.filter { it.songId != item.song_id }
                playListObject.replaceSongToCurrentPlayingSong(
                    songUrl = item.song_mp3_url,
                    songName = item.song_name,
                    songId = item.song_id,
                    mainActivity = mainActivity,
                    singer_name = item.singer_name ?: ""
                )
                playListObject.addNewNonPlayingAlbumSong(nonPlayingSongList)
                showNotificationTrigger(mainActivity)
                // Playback restarts from position zero once the queue has been rebuilt.
                exoPlayer?.seekTo(0)
                exoPlayer?.play()
                audioplay = true
                updateSongList(
                    mainActivity = mainActivity,
                    songid = item.song_id, item.update_version,
                    songlistdetailsViewmodel = songListApi.element
                )
            }
            // Runs on every online tap, including a repeat tap on the current song.
            sharedHelper.putString(mainActivity, lastPlayerSongId, item.song_id)
            // exoPlayer!! throws when exoPlayer is null, and the player's duration can be
            // C.TIME_UNSET while the length of the media is not yet known.
            totaldurationOf_audio = exoPlayer!!.duration
            sharedHelper.putLong(
                context = mainActivity, lastPlayedSongTotalDuration,
                exoPlayer!!.duration
            )
            audioPlayerScreenOpen = true
        }

    }

}
