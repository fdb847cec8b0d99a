/*
 * Handles a tap on a song search result by saving the song to the local song table, adding it to
 * the shared album list and opening the song-details state, without starting playback. The invoke
 * body hides the keyboard and asks the song view model whether the song id is already stored.
 * Either way it builds a songDetailList row from the search Data: the update path keeps the stored
 * row's id and favourite fields, while the insert path starts the row with id 0 and no favourite.
 * It then sets the package-level temp values and moreAboutSong.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class AddSongAndFocusAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val songListDetailViewModelObject: songListDetails_viewmodel,
    private val item: com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data
):() -> Unit {
    override fun invoke() {
         // Hides the on-screen keyboard first; the ?. call skips this when no controller was
         // passed in.
         keyboardController?.hide()
        // The check decides between update and insert, so a song that is already stored keeps its
        // row id and favourite state.
        if (songListDetailViewModelObject.checkIfTheSongIsAlreadyHere(item.song_id)){
            val singerDetails = songListDetailViewModelObject.getAlldatasBy_songId(item.song_id)
            // Row for a song that is already stored. Every field comes from the search result
            // except the row id, isfavourite and favourite_timeStamp, which are taken from the
            // stored record so the refresh does not reset the favourite. The final two flags are
            // false, false.
            val oldItem = com.velrovan.thaiholybible.Room.Entitys.songDetailList(
                singerDetails.id,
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
                singerDetails.isfavourite,
                singerDetails.favourite_timeStamp,
                item.update_version,
                false,
                false
            )
            songListDetailViewModelObject.updateSongListFromSearchView(oldItem)
            // The row is appended to utils.albumsmusicListget in both branches, so tapping the
            // same result twice appends it twice.
            utils.albumsmusicListget.add(oldItem)

        }else{
            // New row: id 0, favourite 0 and timestamp 0L, with the last flag true where the
            // update branch passes false. The search data fills every other field the same way as
            // above.
            val oldItem = com.velrovan.thaiholybible.Room.Entitys.songDetailList(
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
                0L,
                item.update_version,
                false,
                true
            )
            songListDetailViewModelObject.insertsongList(oldItem)
            utils.albumsmusicListget.add(oldItem)
        }
        // These values are set after the database call in either branch, so they hold the tapped
        // song's name, image, id and movie name whether it was inserted or updated. moreAboutSong
        // is set last.
        tempSongName.value = item.song_name
        com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.tempSongImage.value = item.song_image
        tempSongId.value = item.song_id
        com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.tempmovieName.value = item.movie_name
        moreAboutSong.value = true
    }
}
