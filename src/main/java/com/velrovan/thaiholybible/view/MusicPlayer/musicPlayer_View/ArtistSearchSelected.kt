/*
 * Handles the choice of an artist search result. It saves the artist's details through the artist
 * details view model and moves the artist to the newest slot of the recent-search list kept in
 * shared preferences. It then navigates to the artist screen and copies the selection into
 * package-level variables.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel

import kotlin.jvm.internal.Ref

internal class ArtistSearchSelected(
    private val item: Data,
    private val artistdetailsroom: Ref.ObjectRef<artistdetails_viewmodel>,
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        var artistdetails=com.velrovan.thaiholybible.Room.Entitys.artistdetails(
            item.most_count,
            item.singer_id,
            item.singer_image,
            item.description,
            item.singer_name
        )
        // A true result from the availability check leads to an insert. A false result leads to an
        // update with the same five fields.
        if(artistdetailsroom.element.checkIftheartistisAvilabele(item.singer_id)){
            artistdetailsroom.element.insertartistdetails(artistdetails)
        }
        else{
            artistdetailsroom.element.updateartistDetails(artistdetails.most_count,artistdetails.singer_id,artistdetails.singer_image,artistdetails.description,artistdetails.singer_name)
        }
        // The flag records whether a stored list exists. On first use a fresh one-item list is
        // written and the flag is set, so later calls take the merge branch.
        if(utils.sharedHelper.getBoolean(mainActivity,"RecentSearchListIsEnable")==false){
            var newentityRecent:ArrayList<recentSearchList> = ArrayList()
            var newdata= recentSearchList(item.singer_id,item.singer_image,item.singer_name,1,System.currentTimeMillis())
            newentityRecent.add(newdata)
            utils.sharedHelper.setList_recentrlySearched(newentityRecent,mainActivity,"RecentSearchList")
            utils.sharedHelper.putBoolean(mainActivity,"RecentSearchListIsEnable",true)
        }
        else{
            var newdata= recentSearchList(item.singer_id,item.singer_image,item.singer_name,1,System.currentTimeMillis())
            var RecentSearchList=utils.sharedHelper.getList_recentrlySearched(mainActivity,"RecentSearchList")
            if(RecentSearchList!=null && RecentSearchList.isNotEmpty()){
                // Drops any earlier entry for this artist (same id, type 1), so searching the
                // artist again moves it to the end instead of listing it twice.
                RecentSearchList.removeIf(ArtistRecentMatch(newdata))
            }
            RecentSearchList.add(newdata)
            // keep only the 10 most recent searches
            if(RecentSearchList.size>10){
                // Each call adds only one entry, so removing the oldest once keeps the cap. For
                // example, 10 entries plus a new artist gives 11, which is trimmed to 10; a
                // repeated artist gives 9 plus 1, so nothing is trimmed.
                RecentSearchList.removeFirst()
            }
            utils.sharedHelper.setList_recentrlySearched(RecentSearchList,mainActivity,"RecentSearchList")
        }
        initialExoplayer=0

        navController.navigate(Screen.artistScreen.route, ArtistNavOptions)
        checkis=1
        artistImages=item.singer_image
        artistName=item.singer_name
        singer_id=item.singer_id
        // A missing language code becomes an empty string instead of null.
        language_code=utils.sharedHelper.getString(mainActivity,"LanguageCode")?:""
        singerDetailsApiOnetimeHandle = 0
    }
}
