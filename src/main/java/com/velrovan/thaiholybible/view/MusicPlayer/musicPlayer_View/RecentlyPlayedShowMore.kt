/*
 * Handles the show more action for the recently played row. It sets the shared title and rebuilds
 * the shared imageList_and_nameList from the stored recently played list, in reverse of the stored
 * order. It then opens the show more screen, popping the back stack to music player home.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class RecentlyPlayedShowMore(
    private val allartistdetails: Ref.ObjectRef<List<artistdetails>>,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        title = "Recently Played"
        // The list is cleared first so entries from earlier clicks do not pile up.
        imageList_and_nameList.clear()
        // When no artist details are loaded, the list stays empty, but navigation still happens.
        if (allartistdetails.element != null && allartistdetails.element!!.isNotEmpty() == true) {
            for (value in utils.sharedHelper.getList_recentrlyPlayed(
                mainActivity,
                "RecentlyPlayer"
            ).reversed() as Iterable<*>) {
                val data = value as recentlyplayedsongs
                // The id, image and name are chosen by type: 0 uses the album fields, 1 the
                // category fields, and any other value the singer fields. For example, type 2
                // gives singer_id, artistImage and singername.
                imageList_and_nameList.add(
                    showmoredataclass(
                        if (data.type == 0) data.album_id else if (data.type == 1) data.category_id else data.singer_id,
                        if (data.type == 0) data.albumImage else if (data.type == 1) data.categoryImage else data.artistImage,
                        if (data.type == 0) data.albumname else if (data.type == 1) data.category_name else data.singername,
                        data.type
                    )
                )
            }
        }
        navigationobject.navigate(
            Screen.showMoreScreen.route,
            ShowMorePopUpToHome
        )
    }
}
