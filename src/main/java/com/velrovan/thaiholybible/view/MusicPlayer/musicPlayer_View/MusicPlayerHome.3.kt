/*
 * Handles a shared-song link by fetching one song's details from the server, saving them in the
 * local song table, then resuming the last played song and opening the audio player screen. The
 * top-level function gets two view models scoped to MainActivity, enqueues a Retrofit call and
 * does all its work in the callbacks. A success with result "1" writes the song first: a stored
 * row is updated with its favourite fields kept, or else a new row is inserted. Other bodies and
 * network failures skip the write, and a non-successful HTTP response returns before any playback
 * or clearing of SongID_DeepLink.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singleSongDetailsWhenShare.singleSongDetailsshare
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.SongID_DeepLink
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var notIndatasis= ArrayList<notIndatasisC>()

/**
 * songid picks the song to fetch and store, and langagecode is sent with it in the request. The
 * function returns as soon as the call is enqueued, so every effect happens later, in the Retrofit
 * callback.
 */
public  fun singleSongDetailsWhenSharedata(songid: String, langagecode: String,mainActivity: MainActivity) {

    // Both view models come from MainActivity's ViewModelProvider, so each call gets the instances
    // the activity already holds rather than fresh ones.
    val singlecateory_viewmodell =
        ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    val songListdetailsviewmodell =
        ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)


    // If the view model gives back no call, nothing further runs: no request, no playback, and
    // SongID_DeepLink keeps its value.
    val call = singlecateory_viewmodell.singleSongDetailsWhenSharedata(
        songid, langagecode
    ) ?: return
    call.enqueue(object : Callback<singleSongDetailsshare> {
        override fun onResponse(call: Call<singleSongDetailsshare>, response: Response<singleSongDetailsshare>) {
            // A non-2xx reply ends here without touching the database, the player,
            // audioPlayerScreenOpen or SongID_DeepLink.
            if (!response.isSuccessful) {
                return
            }
            // Only result "1" counts as found, and only the first entry of data is read; every
            // field below comes from that one entry.
            if (response.body() != null && response.body()!!.result == "1") {
                // This check is taken before any write and decides below whether the row is
                // updated or inserted.
                val checksonginalreadyavilable =
                    songListdetailsviewmodell.checkIfTheSongIsAlreadyHere(songid)
                // The image list is flattened into one comma-joined string for the row, e.g.
                // ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
                val bulkImageString = response.body()!!.data.get(0).bulk_image.joinToString(separator = ",") { it }
                // The new row starts unfavourited, with isfavourite 0, favourite_timeStamp 0 and
                // isFristTime true. It is built on both branches but written only when the song is
                // not yet stored.
                var newSongRow = songDetailList(
                    0,
                    response.body()!!.data.get(0).artist_name,
                    response.body()!!.data.get(0).book_number,
                    bulkImageString,
                    response.body()!!.data.get(0).category_id,
                    response.body()!!.data.get(0).category_name,
                    response.body()!!.data.get(0).chapter_number,
                    response.body()!!.data.get(0).director_name,
                    response.body()!!.data.get(0).download_list_count,
                    response.body()!!.data.get(0).favourites_list_count,
                    response.body()!!.data.get(0).is_avilable,
                    response.body()!!.data.get(0).language_code,
                    response.body()!!.data.get(0).listeners_count,
                    response.body()!!.data.get(0).lyricist_name,
                    response.body()!!.data.get(0).lyrics,
                    response.body()!!.data.get(0).lyrics_type,
                    response.body()!!.data.get(0).movie_name,
                    response.body()!!.data.get(0).movie_id,
                    response.body()!!.data.get(0).music_director_name,
                    response.body()!!.data.get(0).producer_name,
                    response.body()!!.data.get(0).share_list_count,
                    response.body()!!.data.get(0).singer_name,
                    response.body()!!.data.get(0).singer_id,
                    response.body()!!.data.get(0).song_duration,
                    response.body()!!.data.get(0).song_id,
                    response.body()!!.data.get(0).song_image,
                    response.body()!!.data.get(0).song_keywords,
                    response.body()!!.data.get(0).song_keywords_id,
                    response.body()!!.data.get(0).song_mp3_url,
                    response.body()!!.data.get(0).song_name,
                    response.body()!!.data.get(0).year,
                    isfavourite = 0,
                    favourite_timeStamp = 0,
                    update_version=response.body()!!.data.get(0).update_version,
                    isFristTime = true,
                    false
                )
                // Updating keeps the user's own favourite flag and timestamp from the stored row.
                // All server fields and update_version are overwritten, and isDeletefromserver is
                // set to true.
                if (checksonginalreadyavilable) {
                    // The !! relies on the existence check above, so a row reported as present is
                    // expected to be readable by the same id.
                    val singleSongDetails =songListdetailsviewmodell.getSingleSongDetails(songid)!!

                    songListdetailsviewmodell.updatesingleSong(
                        response.body()!!.data.get(0).song_id,
                        response.body()!!.data.get(0).artist_name,
                        response.body()!!.data.get(0).book_number,
                        response.body()!!.data.get(0).bulk_image.joinToString(separator = ","){
                            it
                        },
                        response.body()!!.data.get(0).category_id,
                        response.body()!!.data.get(0).category_name,
                        response.body()!!.data.get(0).chapter_number,
                        response.body()!!.data.get(0).director_name,
                        response.body()!!.data.get(0).download_list_count,
                        response.body()!!.data.get(0).favourites_list_count,
                        response.body()!!.data.get(0).is_avilable,
                        response.body()!!.data.get(0).language_code,
                        response.body()!!.data.get(0).listeners_count,
                        response.body()!!.data.get(0).lyricist_name,
                        response.body()!!.data.get(0).lyrics,
                        response.body()!!.data.get(0).lyrics_type,
                        response.body()!!.data.get(0).movie_name,
                        response.body()!!.data.get(0).movie_id,
                        response.body()!!.data.get(0).music_director_name,
                        response.body()!!.data.get(0).producer_name,
                        response.body()!!.data.get(0).share_list_count,
                        response.body()!!.data.get(0).singer_name,
                        response.body()!!.data.get(0).singer_id,
                        response.body()!!.data.get(0).song_duration,
                        response.body()!!.data.get(0).song_image,
                        response.body()!!.data.get(0).song_keywords,
                        response.body()!!.data.get(0).song_keywords_id,
                        response.body()!!.data.get(0).song_mp3_url,
                        response.body()!!.data.get(0).song_name,
                        response.body()!!.data.get(0).year,
                        isfavourite = singleSongDetails.isfavourite,
                        favourite_timeStamp = singleSongDetails.favourite_timeStamp,
                        update_version = response.body()!!.data.get(0).update_version,
                        isDeletefromserver = true
                    )
                } else {
                    // When the song is new, it is inserted as the row built above.
                    songListdetailsviewmodell.insertsongList(newSongRow)
                }
                // Playback resumes from the id saved under lastPlayerSongId, not from songid. If
                // no id is saved or no row matches, the playlist and image are left as they are.
                val param = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
                val songDetails = param?.let {
                    songListdetailsviewmodell.getSingleSongDetails(it)
                }
                if (songDetails != null) {
                    // A null or empty singer name is passed as "" so the playlist always gets a
                    // non-null artist string.
                    utils.playListObject.replaceSongToCurrentPlayingSong(
                        songDetails.song_mp3_url,
                        songDetails.song_name,
                        songDetails.song_id,
                        mainActivity,
                        if (songDetails.singer_name.isNullOrEmpty()) "" else songDetails.singer_name
                    )
                    // The player screen's image is switched to the resumed song's artwork.
                    audioPlayerImage = songDetails.song_image
                }
                // The player's duration is saved before play is called. With no player, the stored
                // duration stays as it was and is read back unchanged below.
                if (utils.exoPlayer != null) {
                    utils.sharedHelper.putLong(
                        mainActivity, utils.lastPlayedSongTotalDuration, utils.exoPlayer!!.duration
                    )
                    utils.exoPlayer!!.play()
                }
                // The total duration is read back from shared preferences rather than from the
                // player, so it holds whatever was last stored.
                totaldurationOf_audio = (
                    utils.sharedHelper.getLong(
                        mainActivity,
                        utils.lastPlayedSongTotalDuration
                    )
                )

                // This branch opens the player screen and clears the pending link even when no
                // saved song was found.
                audioPlayerScreenOpen = true
                SongID_DeepLink = ""
            } else {
                val param = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
                val songDetails = param?.let {
                    songListdetailsviewmodell.getSingleSongDetails(it)
                }
                if (songDetails != null) {

                    utils.playListObject.replaceSongToCurrentPlayingSong(
                        songDetails.song_mp3_url,
                        songDetails.song_name,
                        songDetails.song_id,
                        mainActivity,
                        if (songDetails.singer_name.isNullOrEmpty()) "" else songDetails.singer_name
                    )
                    audioPlayerImage = songDetails.song_image
                }
                if (utils.exoPlayer != null) {
                    utils.sharedHelper.putLong(
                        mainActivity, utils.lastPlayedSongTotalDuration, utils.exoPlayer!!.duration
                    )
                    utils.exoPlayer!!.play()
                }
                totaldurationOf_audio = (
                    utils.sharedHelper.getLong(
                        mainActivity,
                        utils.lastPlayedSongTotalDuration
                    )
                )
                audioPlayerScreenOpen = true
                SongID_DeepLink = ""
            }
        }

        // When there is no HTTP reply at all, nothing is written and only the last played song is
        // resumed.
        override fun onFailure(call: Call<singleSongDetailsshare>, t: Throwable) {
            val param = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
            val songDetails = param?.let {
                songListdetailsviewmodell.getSingleSongDetails(it)
            }
            if (songDetails != null) {
                utils.playListObject.replaceSongToCurrentPlayingSong(
                    songDetails.song_mp3_url,
                    songDetails.song_name,
                    songDetails.song_id,
                    mainActivity,
                    if (songDetails.singer_name.isNullOrEmpty()) "" else songDetails.singer_name
                )

                audioPlayerImage = songDetails.song_image
                if (utils.exoPlayer != null) {
                    utils.sharedHelper.putLong(
                        mainActivity, utils.lastPlayedSongTotalDuration, utils.exoPlayer!!.duration
                    )
                    utils.exoPlayer!!.play()
                }
                totaldurationOf_audio = (
                    utils.sharedHelper.getLong(
                        mainActivity,
                        utils.lastPlayedSongTotalDuration
                    )
                )
                // Unlike the response branches, a failure opens the player screen only when a
                // saved song was found.
                audioPlayerScreenOpen = true
            }
            // The pending link is cleared whether or not a saved song was found, so the same link
            // is not handled twice.
            SongID_DeepLink = ""
        }
    })
}
