/*
 * Click handler that copies one song's name, image, id and category id into shared state, then
 * sets moreAboutSong to true.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Room.Entitys.songDetailList

class ListofSongViewMoreAboutAction(
    private val item: songDetailList
) : () -> Unit {
    override fun invoke() {
        tempSongName.value = item.song_name
        tempSongImage.value = item.song_image
        tempSongId.value = item.song_id
        movieId = item.category_id
        // Falls back to the category name when the movie name is null or empty.
        tempmovieName.value = if (!item.movie_name.isNullOrEmpty()) {
            item.movie_name
        } else {
            item.category_name
        }
        moreAboutSong.value = true

    }
}
