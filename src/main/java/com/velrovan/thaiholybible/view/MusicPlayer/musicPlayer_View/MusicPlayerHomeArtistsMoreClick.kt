/*
 * Opens the show-more screen for artists. It sets the package-level type and title, then rebuilds
 * the shared imageList_and_nameList from every artist's id, image and name. Finally it navigates,
 * popping back to the music home route.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen
import kotlin.jvm.internal.Ref

class MusicPlayerHomeArtistsMoreClick(private val allarticsdetails: Ref.ObjectRef<List<artistdetails>>, private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {

        type = 2
        title = "Artists"
        // Cleared first so that no entries from an earlier show-more list remain; a null or empty
        // artist list leaves it empty.
        imageList_and_nameList.clear()

        if (allarticsdetails.element != null && allarticsdetails.element!!.isNotEmpty()) {

            for (i in allarticsdetails.element!!.indices) {

                val data = showmoredataclass(
                    allarticsdetails.element!![i].singer_id,
                    allarticsdetails.element!![i].singer_image, allarticsdetails.element!![i].singer_name
                )
                imageList_and_nameList.add(data)
            }
        }
        // Navigates only after the list has been filled.
        navController.navigate(Screen.showMoreScreen.route, MusicPlayerHomeNavPopUp)
    }
}
