/*
 * Handles the choice of a movie search result. It inserts or updates the movie's details through
 * the movie details view model and moves the movie to the newest slot of the shared-preferences
 * recent-search list. It then sets package-level variables from the item and navigates to the song
 * list screen as its last step.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.model.searchmovieList.Data
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel

import kotlin.jvm.internal.Ref

internal class MovieSearchSelected(
    private val moviedetailsroom: Ref.ObjectRef<movie_details_viewmodel>,
    private val item: Data,
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Inserts only when the existence check returns false. Otherwise it updates the name,
        // count and image for that movie id.
        if (!moviedetailsroom.element.gettingmovieidisThere(item.movie_id)) {
            val moviedetails=moviedetails(
                0,
                item.most_count,
                item.movie_id,
                item.movie_image,
                item.movie_name,
                0
            )
            moviedetailsroom.element.insertdata_moviedetails(moviedetails)
        }
        else{
            moviedetailsroom.element.updatemoviedetails(
                item.movie_name,
                item.most_count,
                item.movie_image,item.movie_id
            )
        }
        // The first recent search writes a one-item list and sets the enable flag. Type 0 tags the
        // entry as a movie for later matching.
        if(utils.sharedHelper.getBoolean(mainActivity,"RecentSearchListIsEnable")==false){
            var newentityRecent:ArrayList<recentSearchList> = ArrayList()
            var newdata=recentSearchList(item.movie_id,item.movie_image,item.movie_name,0,System.currentTimeMillis())
            newentityRecent.add(newdata)
            utils.sharedHelper.setList_recentrlySearched(newentityRecent,mainActivity,"RecentSearchList")
            utils.sharedHelper.putBoolean(mainActivity,"RecentSearchListIsEnable",true)
        }
        else{
            var newdata=recentSearchList(item.movie_id,item.movie_image,item.movie_name,0,System.currentTimeMillis())
            var RecentSearchList=utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")
            if(RecentSearchList!=null && RecentSearchList.isNotEmpty()){

                // Removes any earlier entry with this movie id and type 0, so the movie moves to
                // the end instead of appearing twice.
                RecentSearchList.removeIf(RecentSearchMatch(newdata))
            }
            RecentSearchList.add(newdata)
            // keep only the 10 most recent searches
            if(RecentSearchList.size>10){
                // Removes the oldest entry at index 0. One removal is enough because at most one
                // entry was added, so the list stays at 10.
                RecentSearchList.removeFirst()
            }
            utils.sharedHelper.setList_recentrlySearched(RecentSearchList,mainActivity,"RecentSearchList")
        }
        initialExoplayer=0
        checkis=4
        ApionetimeCall=0
        movieId=item.movie_id
        languageCode=utils.sharedHelper.getString(mainActivity,"LanguageCode")?:""
        movieName=item.movie_name

        // Unlike the artist handler, this one navigates only after all the state above has been
        // set.
        navController.navigate(Screen.songListScreen.route, SongListNavOptions)
    }
}
