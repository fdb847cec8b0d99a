/*
 * Prepares the show-more screen with the latest albums and then opens it. Each call resets the
 * shared type to 0 and sets the title from a string resource. It rebuilds imageList_and_nameList
 * from the referenced movie details, then navigates, so all of this state is written before the
 * screen changes.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.navigation.Screen

import kotlin.jvm.internal.Ref

internal class LatestAlbumsShowMore(
    private val mainActivity: MainActivity,
    private val allmoviedetails: Ref.ObjectRef<List<moviedetails?>?>,
    private val navigationobject: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        type = 0
        title = mainActivity.resources.getString(R.string.latest_album)
        // Cleared first so entries from an earlier show-more list never mix with these. A null or
        // empty details list leaves it empty.
        imageList_and_nameList.clear()
        allmoviedetails.element?.let { moviedetails ->
            if (moviedetails.isNotEmpty()) {
                for (i in moviedetails.indices) {
                    // Each element must be non-null, because a null entry throws here.
                    val showmoredataclass = showmoredataclass(
                        id = moviedetails[i]!!.movie_id,
                        imageurl = moviedetails[i]!!.movie_image,
                        name = moviedetails[i]!!.movie_name
                    )
                    imageList_and_nameList.add(showmoredataclass)
                }
            }
        }
        navigationobject.navigate(Screen.showMoreScreen.route) {
            // popUpTo removes destinations above MusicPlayerHome but keeps home itself, so
            // repeated opens do not stack show-more screens.
            popUpTo(Screen.MusicPlayerHome.route)
        }
    }
}
