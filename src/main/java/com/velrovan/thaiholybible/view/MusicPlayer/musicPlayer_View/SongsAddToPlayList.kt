/*
 * Builds ExoPlayer media items from song URLs, titles, IDs and artists, and replaces, inserts or
 * removes them in the shared player held in utils.exoPlayer. Insert positions for queued songs
 * come from queueIndex_calculate, a shared slot index that songAddtoqueue, songAddtoqueue2,
 * removeNon_playingPlayNextSong and addNewNonPlayingAlbumSong read and move. Tracking that slot
 * keeps queued songs after the playing item, in the order they were added. Methods that use !!
 * throw a NullPointerException if called before utils.exoPlayer is set; the ?. calls do nothing in
 * that case.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

class SongsAddToPlayList {

    /**
     * Replaces the whole player list with one item per URL, with no title or media ID, so any
     * earlier queue is dropped.
     */
    fun addBulkofSongsToList(urlList: List<String>) {
        val mediaItems = urlList.map { MediaItem.fromUri(Uri.parse(it)) }
        utils.exoPlayer!!.setMediaItems(mediaItems)
    }

    /**
     * setMediaItem replaces the entire list with this single item rather than adding to it.
     */
    fun addSingleSongToPlayList(url: String, songName: String, songId: String) {

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMediaMetadata(MediaMetadata.Builder().setTitle(songName).build())
            .setMediaId(songId)
            .build()

        utils.exoPlayer?.setMediaItem(mediaItem)
    }

    fun removeSingleSongIndex(index: Int) {
        // Moves playback off the current item first when it is the one removed, then removes by
        // the index passed in, not a shifted one.
        if (index == utils.exoPlayer?.currentMediaItemIndex) {
            utils.exoPlayer?.next()
        }
        utils.exoPlayer!!.removeMediaItem(index)
    }

    /**
     * Removes items after the current one whose isPlayable flag is explicitly false. Items with
     * the flag unset, and the current and earlier items, stay. Example: current 2, count 6, so
     * indices 5, 4 and 3 are checked.
     */
    fun removeLastplaynextItems() {

        if (utils.exoPlayer != null) {

            val currentIndex = utils.exoPlayer?.currentMediaItemIndex
            val queueLength = utils.exoPlayer?.mediaItemCount
            if (currentIndex != null && queueLength != null) {
                // Walk backwards so removals don't shift the items still to be checked
                for (i in queueLength - 1 downTo currentIndex + 1) {
                    // A null flag means the metadata never set isPlayable, and such items are
                    // kept.
                    val check = utils.exoPlayer?.getMediaItemAt(i)?.mediaMetadata?.isPlayable != null

                    if (check) {
                        if (!utils.exoPlayer?.getMediaItemAt(i)?.mediaMetadata?.isPlayable!!) {
                            utils.exoPlayer!!.removeMediaItem(i)

                        }
                    }
                }
            }
        }
    }


    /**
     * Like addBulkofSongsToList, but it also carries title, artist and media ID. It still replaces
     * the whole list.
     */
    fun addsomeDetails(songList: List<PlayListsongList>) {
        val mediaItems = songList.map { song ->
            MediaItem.Builder()
                .setUri(song.songUrl)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setArtist(song.artist)
                        .setTitle(song.songName) // Set the song name as title
                        .build()
                )
                .setMediaId(song.songId)  // Set song ID as MediaId
                .build()
        }

        utils.exoPlayer?.setMediaItems(mediaItems)

    }

    /**
     * The end index of removeMediaItems is exclusive, so the range from 0 to count clears every
     * item.
     */
    fun removeAllSongsFromPlayList() {

        val queueLength = utils.exoPlayer!!.mediaItemCount
        utils.exoPlayer!!.removeMediaItems(0, queueLength)
    }

    /**
     * Drops everything after the later of the current item and the last queued slot. Example:
     * current 3, queueIndex_calculate 5, count 9, so items 6 to 8 go and the queued songs at 4 and
     * 5 stay. When calResult + 1 >= count, nothing is removed.
     */
    fun removeNon_playingPlayNextSong() {

        var currentIndex = utils.exoPlayer?.currentMediaItemIndex!!
        val queueLength = utils.exoPlayer?.mediaItemCount

        // The larger value wins, so a queue slot left behind the playback point can't cut into
        // items the user has not reached.
        val calResult = if (queueIndex_calculate < currentIndex) currentIndex else queueIndex_calculate


        if (queueLength != null) {
            if (calResult + 1 < queueLength) {

                utils.exoPlayer?.removeMediaItems(calResult + 1, queueLength)

            }
        }


    }


    /**
     * Inserts the song right after the current item, moves playback to it, then saves the player's
     * duration through sharedHelper under lastPlayedSongTotalDuration. With no player, nothing
     * happens.
     */
    fun replaceSongToCurrentPlayingSong(
        songUrl: String,
        songName: String,
        songId: String,
        mainActivity: MainActivity,
        singer_name: String = "",
    ) {

        val currentIndex = utils.exoPlayer?.currentMediaItemIndex

        val currentIndexPlusOne = currentIndex?.plus(1)

        val mediaItem = MediaItem.Builder()
            .setUri(songUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(songName)
                    .setArtist(singer_name)
                    .build()
            )
            .setMediaId(songId)
            .build()

        if (currentIndexPlusOne != null) {
            utils.exoPlayer?.addMediaItem(currentIndexPlusOne, mediaItem)
            utils.exoPlayer?.seekToNextMediaItem()
            utils.sharedHelper.putLong(mainActivity, utils.lastPlayedSongTotalDuration, utils.exoPlayer?.duration)
        }

    }


    /**
     * Plain values for one song, which addsomeDetails and addNewNonPlayingAlbumSong turn into a
     * MediaItem.
     */
    data class PlayListsongList(
        val songId: String,
        val songUrl: String,
        val songName: String,
        val artist: String,
    )

    fun addSongToPlayListFromAlbum() {


    }

    /**
     * addMediaItems appends to the end of the list, so the songs already there are kept.
     */
    fun addNewNonPlayingAlbumSong(nonPlayingAlbumSongList: List<PlayListsongList>) {

        val mediaItems = nonPlayingAlbumSongList.map { song ->
            MediaItem.Builder()
                .setUri(song.songUrl)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(song.songName) // Set the song name as title
                        .setArtist(song.artist)
                        .build()
                )
                .setMediaId(song.songId)  // Set song ID as MediaId
                .build()
        }
        utils.exoPlayer?.addMediaItems(mediaItems)
        // A zero index is left alone; otherwise it advances by one, past the song that
        // replaceSongToCurrentPlayingSong put in ahead of the queued ones just before.
        if (queueIndex_calculate != 0) {
            queueIndex_calculate++
        }
    }

/**
 * Inserts at queueIndex_calculate itself, not after it, and the counter keeps its value. Example:
 * counter 4, so the new song takes index 4 and the old item there moves to 5.
 */
fun songAddtoqueue2(songUrl: String, songName: String, songId: String, singer_name: String) {

        val currentIndex = utils.exoPlayer?.currentMediaItemIndex

        val queueIndex = queueIndex_calculate

        val mediaItem = MediaItem.Builder()
            .setUri(songUrl)
            .setMediaMetadata(MediaMetadata.Builder()
                    .setTitle(songName)
                    .setArtist(singer_name)
                    .build())
            .setMediaId(songId)
            .build()
        utils.exoPlayer?.addMediaItem(queueIndex, mediaItem)
        queueIndex_calculate = queueIndex
    }

    /**
     * Inserts one past the later of the current index and the last queued slot, then records that
     * slot so the next call lands after it. Example: current 2, counter 0, so the song goes to 3
     * and the counter becomes 3; the next call uses 4.
     */
    fun songAddtoqueue(songUrl: String, songName: String, songId: String) {

        var currentIndex = utils.exoPlayer?.currentMediaItemIndex!!

        val calResult = if (queueIndex_calculate < currentIndex) currentIndex else queueIndex_calculate

        val queueIndex = calResult + 1

        val mediaItem = MediaItem.Builder()
            .setUri(songUrl)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(songName).build())
            .setMediaId(songId)
            .build()
        utils.exoPlayer?.addMediaItem(queueIndex, mediaItem)
        queueIndex_calculate = queueIndex

    }

}
