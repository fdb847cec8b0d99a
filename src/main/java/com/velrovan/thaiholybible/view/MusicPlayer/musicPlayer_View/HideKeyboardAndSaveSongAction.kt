/*
 * Handles the tap on a searched song: it hides the soft keyboard, saves the song to the local song
 * table through the view model, and appends it to the shared album list. An existing row is
 * updated in place and keeps its favourite state, while a new song is inserted. Only after the
 * save does it publish the song's name, image, id and movie name to shared state and raise the
 * more-about flag, so those values describe the song just saved.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.utils.Companion.albumsmusicListget
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * Implements a no-argument function type, so an instance can be passed directly wherever a () ->
 * Unit click handler is expected.
 */
class HideKeyboardAndSaveSongAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val songListDetailViewModel: songListDetails_viewmodel,
    private val item: Data
) : () -> Unit {
    override fun invoke() {
        // The controller is nullable, so with no keyboard controller available this step does
        // nothing and the save still runs.
        keyboardController?.hide()

        // A song already stored by song_id is rebuilt with the stored row's id, so the update
        // replaces that row instead of adding a second one.
        if (songListDetailViewModel.checkIfTheSongIsAlreadyHere(item.song_id)) {
            val keepalreadySavedData = songListDetailViewModel.getAlldatasBy_songId(item.song_id)
            // The list of bulk images is flattened into one comma-separated string, so ["a","b"]
            // is stored as "a,b". Favourite flag and timestamp come from the stored row so a
            // user's favourite survives the refresh, and the last flag is false here but true on
            // the insert path.
            val iscli = songDetailList(
                keepalreadySavedData.id,
                item.artist_name,
                item.book_number,
                item.bulk_image.joinToString(","),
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
            // Nothing checks the shared list for this song first, so each call appends another
            // entry even for the same song.
            albumsmusicListget.add(iscli)
        } else {
            // A song not yet stored gets id 0 and zeroed favourite flag and timestamp, with the
            // last flag set to true.
            val isnow = songDetailList(
                0,
                item.artist_name,
                item.book_number,
                item.bulk_image.joinToString(","),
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
                0,
                item.update_version,
                false,
                true
            )

            songListDetailViewModel.insertsongList(isnow)
            albumsmusicListget.add(isnow)

        }

        // These writes come after the save, so moreAboutSong only turns true once the song is
        // already in the table and the list.
        tempSongName.value = item.song_name
        tempSongImage.value = item.song_image
        tempSongId.value = item.song_id
        tempmovieName.value = item.movie_name
        moreAboutSong.value = true
    }
}
