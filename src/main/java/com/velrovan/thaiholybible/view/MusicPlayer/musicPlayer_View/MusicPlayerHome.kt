/*
 * Keeps module-level playback state and records a played album, category or singer in a recently
 * played list saved through utils.sharedHelper. The first call stores a one-item list and sets a
 * flag. Later calls load the saved list and look for an entry whose id matches the given type.
 * They then either append the new entry or replace the matching entry of that type, and write the
 * whole list back.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory.Data
import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

const val SERVICE_TAG = "MusicService"

var indexsaver = 0
var moviecatgoryszsjfgh: List<Data> = listOf<Data>()
var type = -1
var currentSongDuration: Long = 0


/**
 * The type argument picks which id is compared: 0 uses album_id, 1 category_id and 2 singer_id.
 * Any other value leaves the saved list unchanged once the flag is set.
 */
fun addSongToRecentlyPlayer(recentlyplayedsongs_obj: recentlyplayedsongs, mainActivity: MainActivity, type: Int) {
    val RecentlyPlayer: ArrayList<recentlyplayedsongs> = ArrayList();
    // Until the flag is set, no saved list is read, and the new entry alone becomes the list.
    if (!utils.sharedHelper.getBoolean(mainActivity, "IfRecentlyPlayerdataAdded")) {
        RecentlyPlayer.add(recentlyplayedsongs_obj)
        utils.sharedHelper.putBoolean(mainActivity, "IfRecentlyPlayerdataAdded", true)
        utils.sharedHelper.setList_recentrlyPlayed(RecentlyPlayer, mainActivity, "RecentlyPlayer")
    } else {
//        get Current
        val cachedData: ArrayList<recentlyplayedsongs> = ArrayList()
        // Copies the saved list into a mutable ArrayList so entries can be removed and added
        // before it is saved back.
        cachedData.addAll(utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer"))
        if (type == 0) {         //album
            val ifalbumexistsorNot = cachedData.find { t -> t.album_id == recentlyplayedsongs_obj.album_id  }

            if (ifalbumexistsorNot == null) {
                cachedData.add(recentlyplayedsongs_obj)
                utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")


            }else{
                // If the matched entry has a null or empty albumname, nothing is saved and the
                // list stays as it was.
                if(!ifalbumexistsorNot.albumname.isNullOrEmpty()) {

                    // Removing and re-adding moves the album to the end. For example, playing A1
                    // again on [A1, C5] gives [C5, A1].
                    cachedData.removeIf { aa -> aa.album_id == recentlyplayedsongs_obj.album_id && aa.type == 0 }
                    cachedData.add(recentlyplayedsongs_obj)
                    utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")

                }

            }


        } else if (type == 1) {   //category
            val ifcategoryexistsorNot = cachedData.find { t -> t.category_id == recentlyplayedsongs_obj.category_id  }

            if (ifcategoryexistsorNot == null) {
                cachedData.add(recentlyplayedsongs_obj)
                utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")


            }else{
                // Same move-to-end rule for categories, keyed on category_id and type 1.
                if(!ifcategoryexistsorNot.category_name.isNullOrEmpty()){
                    cachedData.removeIf { aa -> aa.category_id == recentlyplayedsongs_obj.category_id && aa.type == 1 }
                    cachedData.add(recentlyplayedsongs_obj)
                    utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")

                }

            }

        } else if (type == 2) {   //singer
            val ifSingerexistsorNot = cachedData.find { t -> t.singer_id == recentlyplayedsongs_obj.singer_id  }

            if (ifSingerexistsorNot == null) {
                cachedData.add(recentlyplayedsongs_obj)
                utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")


            }else{
                // Same move-to-end rule for singers, keyed on singer_id and type 2.
                if(!ifSingerexistsorNot.singername.isNullOrEmpty()){
                    cachedData.removeIf { aa -> aa.singer_id == recentlyplayedsongs_obj.singer_id && aa.type == 2 }
                    cachedData.add(recentlyplayedsongs_obj)
                    utils.sharedHelper.setList_recentrlyPlayed(cachedData, mainActivity, "RecentlyPlayer")

                }
            }
        }
    }

}
