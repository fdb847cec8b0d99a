/*
 * Renders one row of a lazy recent-search list and supplies its handlers. On a row click it hides
 * the keyboard and branches on the item's type. Types 0 and 1 record the entry in the persisted
 * recent-search list, set shared top-level variables and navigate to the song-list or artist
 * screen. Type 2 fetches the song's details and, if online and found, rebuilds the player queue
 * around it, starts playback and records it. A second handler fills the temp* state and sets
 * moreAboutSong, and the row's extra text is "singer,music director" for type 2 and empty
 * otherwise.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * Holds everything a row needs so invoke can be called per index; items must contain only
 * recentSearchList objects.
 */
internal class ItemContentLambda(
    private val items: List<*>,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val songListDetailViewModel: songListDetails_viewmodel,
    private val keyboardController: SoftwareKeyboardController?,
    private val navigationobject: NavHostController,
    private val isFocused: MutableState<Boolean>
) {
    /**
     * Called once per row with an index inside items; the cast below throws ClassCastException for
     * any other element type.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index] as recentSearchList

        recentSearchSongList(item, {
            keyboardController?.hide()
            when (item.type) {
                // album / movie: open its song list
                0 -> {
                    // The first recorded search starts a fresh one-entry list and sets the flag;
                    // after that, the saved list is loaded and updated instead.
                    if (!utils.sharedHelper.getBoolean(
                            mainActivity,
                            "RecentSearchListIsEnable"
                        )) {
                        var list: ArrayList<recentSearchList> = arrayListOf()
                        list.add(
                            recentSearchList(
                                item.id,
                                item.image,
                                item.name,
                                0,
                                System.currentTimeMillis()
                            )
                        )
                        utils.sharedHelper.setList_recentrlySearched(list,mainActivity,"RecentSearchList")
                        utils.sharedHelper.putBoolean(mainActivity,"RecentSearchListIsEnable",true)
                    }
                    else {
                        // Removes any saved entry with the same id, whatever its type, then
                        // appends this one with the current time, so ids stay unique and the
                        // newest entry is last. Example: saved [A, B], clicking A gives [B, A].
                        val new= recentSearchList(item.id, item.image, item.name, 0, System.currentTimeMillis())
                        val listOfSearch=utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")
                        if (!listOfSearch.isNullOrEmpty()){
                            listOfSearch.removeIf { it.id == new.id }
                        }
                        listOfSearch.add(new)
                        utils.sharedHelper.setList_recentrlySearched(listOfSearch,mainActivity,"RecentSearchList")
                    }
                    // Sets the shared values for the album or movie before opening the song list;
                    // a missing LanguageCode becomes an empty string.
                    initialExoplayer=0
                    checkis=4
                    ApionetimeCall=0
                    movieId=item.id
                    languageCode=utils.sharedHelper.getString(
                        mainActivity,
                        "LanguageCode"
                    )?:""
                    movieName=item.name
                    navigationobject.navigate(Screen.songListScreen.route) { launchSingleTop = true }
                }
                // artist: open the artist screen
                1 -> {
                    // Same recent-search bookkeeping as type 0, but stored with type 1.
                    if (!utils.sharedHelper.getBoolean(
                            mainActivity, "RecentSearchListIsEnable")) {
                        var list: ArrayList<recentSearchList> = arrayListOf()
                        list.add(recentSearchList(item.id, item.image, item.name, 1, System.currentTimeMillis()))

                        utils.sharedHelper.setList_recentrlySearched(list,mainActivity,"RecentSearchList")
                        utils.sharedHelper.putBoolean(mainActivity,"RecentSearchListIsEnable",true)
                    }
                    else {
                        val new=recentSearchList(item.id, item.image, item.name, 1, System.currentTimeMillis())
                       val listOfSearch=utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")
                        if (!listOfSearch.isNullOrEmpty()){
                            listOfSearch.removeIf { it.id == new.id }
                        }
                        listOfSearch.add(new)
                        utils.sharedHelper.setList_recentrlySearched(listOfSearch,mainActivity,"RecentSearchList")

                    }
                    // Sets the artist's image, name, id and language code in shared variables, and
                    // resets singerDetailsApiOnetimeHandle to 0.
                    initialExoplayer=0
                    navigationobject.navigate(Screen.artistScreen.route) { launchSingleTop = true }
                    checkis = 1
                    artistImages=item.image
                    artistName=item.name
                    singer_id=item.id
                    language_code=utils.sharedHelper.getString(
                        mainActivity,
                        "LanguageCode"
                    )?:""
                    singerDetailsApiOnetimeHandle=0
                }
                // single song: play it right away
                2 -> {
                        // A null or empty id is passed as an empty string.
                        val data = songListDetailViewModel.getSingleSongDetails(
                            if (item.id.isNullOrEmpty()) {
                                ""
                            } else {
                                item.id
                            }
                        )

                        // Nothing else happens when offline or when no details are found; the
                        // click then only hides the keyboard.
                        if (checkForInternet(mainActivity) &&data!=null) {
                            audioPlayerImage = data!!.song_image
                            songName = data!!.song_name
                            singerName = ""
                            songid = data.song_id
                            movieId = data.movie_id

                            // The queue is rebuilt and playback restarted only when this song's
                            // URL differs from the loaded one. Clicking the song already loaded
                            // skips this block but still records the search and stores the id and
                            // duration below.
                            if (songUrl != data.song_mp3_url) {
                                songUrl = data.song_mp3_url


                                // current!! below throws if utils.exoPlayer is null, so the player
                                // must already exist.
                                val current = utils.exoPlayer?.currentMediaItemIndex
                                utils.exoPlayer?.mediaItemCount

                                // queueIndex is raised to at least the current item index.
                                // Example: queueIndex_calculate 2 and current 5 gives 5.
                                var queueIndex = queueIndex_calculate
                                if (queueIndex < current!!) {
                                    queueIndex = current
                                }

                                // Upcoming non-playing songs are cleared first, so the album list
                                // added below replaces them instead of adding to them.
                                utils.playListObject.removeNon_playingPlayNextSong()

                                // Turns the album's songs into playlist entries, using "" for a
                                // missing singer. The clicked song is left out so it isn't queued
                                // twice after it becomes the current song.
                                val mappedList = utils.albumsmusicListget.map {
                                    SongsAddToPlayList.PlayListsongList(
                                        songId = it.song_id,
                                        songUrl = it.song_mp3_url,
                                        songName = it.song_name,
                                        artist = if(
                                            !it.singer_name.isNullOrEmpty()
                                        ){
                                            it.singer_name!!
                                        } else {
                                            ""
                                        }
                                    )
                                }.filterNot {
                                    it.songId == data.song_id
                                }
                                // The clicked song becomes the current song, then the rest of the
                                // album is queued behind it.
                                utils.playListObject.replaceSongToCurrentPlayingSong(
                                    data!!.song_mp3_url,
                                    data!!.song_name,
                                    data!!.song_id,
                                    mainActivity,
                                    if (
                                        data!!.singer_name.isNullOrEmpty()
                                    ){""} else {
                                        data!!.singer_name!!
                                    }
                                )


                                utils.playListObject.addNewNonPlayingAlbumSong(mappedList)
                                showNotificationTrigger(mainActivity)
                                // Playback restarts from position 0 of the new current song.
                                utils.exoPlayer?.seekTo(0)
                                utils.exoPlayer?.play()
                                audioplay=true
                            }
                            // The entry is recorded with the fetched song's id, image and name,
                            // not the row's values.
                            if (!utils.sharedHelper.getBoolean( mainActivity,"RecentSearchListIsEnable")) {
                                var list: ArrayList<recentSearchList> = arrayListOf()
                                list.add(recentSearchList( data.song_id, data.song_image, data.song_name, 2, System.currentTimeMillis()))
                                utils.sharedHelper.setList_recentrlySearched(list,mainActivity,"RecentSearchList")
                                utils.sharedHelper.putBoolean(
                                    mainActivity,"RecentSearchListIsEnable",true)
                            }
                            else {
                                val new=recentSearchList( data.song_id, data.song_image, data.song_name, 2, System.currentTimeMillis())
                                val listOfSearch=utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")
                                if (!listOfSearch.isNullOrEmpty()){
                                    listOfSearch.removeIf { it.id == new.id }
                                }
                                listOfSearch.add(new)
                                utils.sharedHelper.setList_recentrlySearched(listOfSearch,mainActivity,"RecentSearchList")

                            }

                            // Saves the last song id and the player's duration as read at this
                            // point.
                            utils.sharedHelper.putString(mainActivity, utils.lastPlayerSongId,data.song_id)
                            totaldurationOf_audio= utils.exoPlayer!!.duration
                            utils.sharedHelper.putLong(mainActivity,utils.lastPlayedSongTotalDuration, utils.exoPlayer!!.duration)
                            audioPlayerScreenOpen = true
                        }

                }
            }
        }, mainActivity, isDark, {
            // This second handler also clears isFocused, so the search field loses focus as well
            // as hiding the keyboard.
            keyboardController?.hide()
            isFocused.value = false
            // The !! throws if the song has no details, so this handler expects a song id.
            val data=songListDetailViewModel.getSingleSongDetails(item.id)!!
            tempSongName.value = item.name
            tempSongImage.value = item.image
            tempSongId.value = item.id
            tempmovieName.value = data.movie_name

            // Set last, after all the temp* fields are filled, so the song's details are ready
            // when the flag turns on.
            moreAboutSong.value=true
        },if(item.type==2){songListDetailViewModel.getSingleSongDetails(item.id)!!.singer_name +","+songListDetailViewModel.getSingleSongDetails(item.id)!!.music_director_name}else{""})

    }

}
