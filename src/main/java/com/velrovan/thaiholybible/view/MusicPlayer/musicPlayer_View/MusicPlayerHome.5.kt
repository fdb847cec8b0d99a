/*
 * Synchronises locally stored music categories and songs with a server. One function fetches
 * categories newer than a stored update time and inserts or updates them. Another fetches ids of
 * deleted songs and categories and removes them from local storage and saved preferences. Both
 * enqueue Retrofit calls, so their work happens in callbacks after the function has returned. Two
 * helpers prune the saved recently-played and recent-search lists, where an integer type code
 * selects which entries and which id field are compared.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.deletedsongidandcategoryIds.deletedsongidandcategoryidsEntity
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddedcategoryId.getnewaddedcategorys
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

////getnewadded category

fun getnewaddedcategoryList(
    mainActivity: MainActivity,
    playlist_details_viewmodel_obj: playlist_details_viewmodel,
    playlistCategory_loader: MutableState<Boolean>
){
    // The view model comes from the activity's ViewModelProvider, so the instance is shared with
    // other callers scoped to the same activity.
    val category_viewmodel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    // The updateat value returned by getMaxtimestamp_Music is sent as a string, together with the
    // app id read from preferences.
    val updateAt = playlist_details_viewmodel_obj.getMaxtimestamp_Music().updateat
    val call =
        category_viewmodel.getnewadddedCategoryList(utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)!!, updateAt.toString())
    if (call != null) {
        call.enqueue(object : Callback<getnewaddedcategorys> {
            override fun onResponse(
                call: Call<getnewaddedcategorys>,
                response: Response<getnewaddedcategorys>
            ) {
                if (response.isSuccessful){
                    val body = response.body()
                    // A body is used only when result is the string "1"; any other value just
                    // clears the loader.
                    if (body != null && body.result == "1"){
                        val categoryAddingList = body.data
                        val playlistdetailsviewmodel = playlist_details_viewmodel_obj
                        // Each returned category is upserted: an id that already exists is updated
                        // in place, and any other id is inserted as a new playlist_details row.
                        for (x in categoryAddingList) {
                            val playlistdetailsentity = playlist_details(
                                x.category_description,
                                x.category_id,
                                x.category_image,
                                x.category_name,
                                x.update_at,
                            )
                            val categoryIdexits = playlistdetailsviewmodel.checktheplaylistcategoryId(x.category_id)
                            if (!categoryIdexits){
                                playlistdetailsviewmodel.insertplaylistdatas(playlistdetailsentity)
                            }
                            else{
                                // The update is keyed by category_id and overwrites description,
                                // image, name and update_at with the response values.
                                playlistdetailsviewmodel.updatecategory(
                                    x.category_description,
                                    x.category_image,
                                    x.category_name,
                                    x.category_id,
                                    x.update_at
                                )
                            }
                        }
                        // The loader is cleared on success, on a non-"1" result, on an
                        // unsuccessful HTTP response and on network failure.
                        playlistCategory_loader.value = false
                    }
                    else{
                        playlistCategory_loader.value = false
                    }
                }
                else{
                    playlistCategory_loader.value = false
                }

            }
            // A network or conversion failure only clears the loader; no retry is made.
            override fun onFailure(call: Call<getnewaddedcategorys>, t: Throwable) {
                playlistCategory_loader.value = false
            }
        })
    }
}

/**
 * Does nothing unless both the music app id and the LanguageCode preference are non-empty; a
 * failed call is ignored and leaves local data unchanged.
 */
fun getdeletedSongidsandcategoryIds(mainActivity: MainActivity, songlistdetailsViewmodel:songListDetails_viewmodel,playlist_details_viewmodel_obj:playlist_details_viewmodel) {
    val category_viewmodel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)

    val musicAppId = utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)
    if (!musicAppId.isNullOrEmpty()) {
        val langcode = utils.sharedHelper.getString(mainActivity, "LanguageCode")
        if (!langcode.isNullOrEmpty()) {
            val call =
                category_viewmodel.deleteSongAndCategoryListByAppId(utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)!!,utils.sharedHelper.getString(mainActivity, "LanguageCode")!!)
            if (call != null) {
                call.enqueue(object :
                    Callback<deletedsongidandcategoryidsEntity> {
                    override fun onResponse(
                        call: Call<deletedsongidandcategoryidsEntity>,
                        response: Response<deletedsongidandcategoryidsEntity>
                    ) {
                        // Deletions are applied only for a successful HTTP response whose body
                        // result is "1"; every other response is ignored.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.result == "1") {
                                    val deletedSongIds = it.data.songs_deleted_ids
                                    val deletedCategoryIds = it.data.category_deleted_ids
                                    val songsViewModel = songlistdetailsViewmodel
                                    val songsViewModeldata = songsViewModel.allsongList
                                    // Song cleanup runs only when the in-memory allsongList is
                                    // non-empty; category rows are handled separately below.
                                    if (!songsViewModeldata.isNullOrEmpty()) {
                                        val lastPlayedsongId = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
                                        // If the remembered last-played song is among the deleted
                                        // ids, its id is reset to an empty string and its saved
                                        // total duration to 0.
                                        if (deletedSongIds.contains(lastPlayedsongId)) {
                                            utils.sharedHelper.putString(mainActivity, utils.lastPlayerSongId, "")
                                            utils.sharedHelper.putLong(mainActivity, utils.lastPlayedSongTotalDuration, 0L)
                                        }
                                        // This runs inside the song branch, so deleted category
                                        // ids are not appended to notIndatasis when allsongList is
                                        // empty.
                                        val notIndataisss = deletedCategoryIds.map { notIndatasisC(it, 1) }
                                        notIndataisss.forEach{ notIndatasis.add(it)}
                                        // With type 2, deleteRecentSeacrchdata drops recent-search
                                        // entries of type 2 whose id matches a deleted song id.
                                        deleteRecentSeacrchdata(mainActivity, deletedSongIds, 2)
                                        songlistdetailsViewmodel.deletedsongList(deletedSongIds)
                                    }
                                    val playlistdetailsViewmodel = playlist_details_viewmodel_obj
                                    val playlistdetailsData = playlistdetailsViewmodel.allplaylistdetails
                                    if (!playlistdetailsData.isNullOrEmpty()) {
                                        // Categories are deleted one id at a time; an empty
                                        // deletedCategoryIds list leaves the rows untouched.
                                        for (x in deletedCategoryIds) {
                                            playlist_details_viewmodel_obj.deleteCategoryIdSingle(x)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    override fun onFailure(
                        call: Call<deletedsongidandcategoryidsEntity>,
                        t: Throwable
                    ) {
                    }
                })
            }
        }
    }
}

/**
 * Works only when the IfRecentlyPlayerdataAdded flag is set. Type 0 compares album_id, type 1
 * compares category_id and type 2 compares singer_id. For the chosen type, entries whose id is not
 * in List are removed, so only listed ids remain. For example, with List [a] and type 1, type-1
 * entries with category_id a and b reduce to the one with a.
 */
fun recentlyplaydatadelete(mainActivity: MainActivity, List: List<String>, type: Int) {
    if (utils.sharedHelper.getBoolean(mainActivity, "IfRecentlyPlayerdataAdded")) {
        val recentlyPlayerList =
            utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer")
        if (!recentlyPlayerList.isNullOrEmpty()) {
            // Only entries of the given type are filtered; entries of other types are kept in the
            // saved list.
            val recentlyPlaylists = utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer")
                .toMutableList()

            // A type other than 0, 1 or 2 matches no branch, so the list is neither changed nor
            // saved.
            if (recentlyPlaylists.isNotEmpty()) {
                when (type) {
                    0 -> {
                        recentlyPlaylists.removeAll { it.type == type && !List.contains(it.album_id) }
                        utils.sharedHelper.setList_recentrlyPlayed(recentlyPlaylists, mainActivity, "RecentlyPlayer")
                    }

                    1 -> {
                        recentlyPlaylists.removeAll { it.type == type && !List.contains(it.category_id) }
                        utils.sharedHelper.setList_recentrlyPlayed(recentlyPlaylists, mainActivity, "RecentlyPlayer")
                    }

                    2 -> {
                        recentlyPlaylists.removeAll { it.type == type && !List.contains(it.singer_id) }
                        utils.sharedHelper.setList_recentrlyPlayed(recentlyPlaylists, mainActivity, "RecentlyPlayer")
                    }
                }
            }
        }
    }
}



/**
 * Works only when the RecentSearchListIsEnable flag is set, and always compares an entry's id
 * field. Types 0 and 1 keep only the entries of that type whose id is in List, while type 2
 * removes the entries whose id is in List. For example, with List [s1] and type 2, an entry of
 * type 2 with id s1 is dropped and one with id s2 stays.
 */
fun deleteRecentSeacrchdata(mainActivity: MainActivity, List: List<String>, type: Int) {
    if (utils.sharedHelper.getBoolean(mainActivity, "RecentSearchListIsEnable")) {
        val recentlySearchlsit =
            utils.sharedHelper.getList_recentrlySearched(mainActivity, "RecentSearchList")
        if (!recentlySearchlsit.isNullOrEmpty()){
            // Only entries of the given type are filtered; entries of other types are kept in the
            // saved list.
            val recentlySearchList = utils.sharedHelper.getList_recentrlySearched(mainActivity, "RecentSearchList")
                .toMutableList()
            if (!recentlySearchList.isNullOrEmpty()) {
                // Any other type value leaves the saved list as it is.
                when (type) {
                    0 -> {
                        if (recentlySearchList.isNotEmpty()) {
                            recentlySearchList.removeAll { it.type == type && !List.contains(it.id) }
                            utils.sharedHelper.setList_recentrlySearched(recentlySearchList, mainActivity, "RecentSearchList")
                        }
                    }

                    1 -> {
                        if (recentlySearchList.isNotEmpty()) {
                            recentlySearchList.removeAll { it.type == type && !List.contains(it.id) }
                            utils.sharedHelper.setList_recentrlySearched(recentlySearchList, mainActivity, "RecentSearchList")
                        }
                    }

                    2 -> {
                        if (recentlySearchList.isNotEmpty()) {
                            // With an empty id list nothing is removed, but the list is still
                            // saved.
                            for (x in List) {
                                // removeIf scans the whole list once per id; a duplicate id in
                                // List is harmless because its matching entries were already
                                // removed.
                                recentlySearchList.removeIf { it.type == type && it.id == x }
                            }
                            utils.sharedHelper.setList_recentrlySearched(recentlySearchList, mainActivity, "RecentSearchList")
                        }
                    }
                }
            }
        }
    }
}
