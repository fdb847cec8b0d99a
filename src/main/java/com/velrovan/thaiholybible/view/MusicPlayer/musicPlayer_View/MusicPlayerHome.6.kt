package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// Splits the stored recent searches by type, prunes them against the given list and saves the merged result.
fun finalDelete(mainActivity: MainActivity,ListC: MutableList<notIndatasisC>){
    if (utils.sharedHelper.getBoolean(mainActivity,"RecentSearchListIsEnable")){
        if (utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")?.isNotEmpty() == true) {


            // Entries whose type is not 0, 1 or 2 fall into none of these lists and are lost on
            // save.
            val audio =
                ArrayList(utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")?.filter { it.type == 0 })
            val videos =
                ArrayList(utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")?.filter { it.type == 1 })
            val Audios =
                ArrayList(utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")?.filter { it.type == 2 })

            // An empty ListC skips pruning and saving entirely, so the stored list stays as it
            // was.
            if (ListC.isNotEmpty()) {
                if (audio.isNotEmpty()) {
                    val typeList = ListC.filter { it.type==0 }
                    // Iterate over a copy because entries are removed from the list while looping.
                    for (auidoList in audio.toList()) {
                        // Type 0 entries are dropped when their id and type appear in ListC. Types
                        // 1 and 2 below follow the same rule.
                        if (typeList.contains(notIndatasisC(auidoList.id,0))) {
                            audio.removeIf { it.id == auidoList.id }
                        }
                    }
                }

                if (videos.isNotEmpty()) {
                    for (videosList in videos.toList()) {
                        val typeList = ListC.filter { it.type==1 }
                        // Removal is by id, so every type 1 entry sharing that id goes at once.
                        // For example, two entries with id 5 both vanish.
                        if (typeList.contains(notIndatasisC(videosList.id,1))) {
                            videos.removeIf { it.id == videosList.id }
                        }
                    }
                }

                if (Audios.isNotEmpty()) {
                    for (AudiosList in Audios.toList()) {
                        val typeList = ListC.filter { it.type==2 }
                        if (typeList.contains(notIndatasisC(AudiosList.id,2))) {
                            Audios.removeIf { it.id == AudiosList.id }
                        }
                    }
                }
                // Concatenation regroups entries as type 0, then 1, then 2, so their earlier
                // interleaved order is not kept.
                val merged_sortList=audio+videos+Audios
                utils.sharedHelper.setList_recentrlySearched(ArrayList(merged_sortList),mainActivity,"RecentSearchList")
            }
        }
    }
}
