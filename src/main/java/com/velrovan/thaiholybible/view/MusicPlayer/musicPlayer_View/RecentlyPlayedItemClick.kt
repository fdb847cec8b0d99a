/*
 * Handles a tap on a recently played entry by writing shared top-level state and then navigating,
 * so the destination screen reads the values set here. Type 2 looks up the singer through the
 * artist view model, fills the artist fields and opens the artist screen. Type 0 stores the album
 * id and name and opens the song list. Any other type stores the category id and name and opens
 * the same song list screen. Every branch resets initialExoplayer to 0 and sets checkis to its own
 * value: 1, 4 or 3.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import kotlin.jvm.internal.Ref

/**
 * artistdetailsroom is a Ref.ObjectRef, so the view model is read through element when the click
 * happens, not when this object is built.
 */
internal class RecentlyPlayedItemClick(
    private val played: recentlyplayedsongs,
    private val artistdetailsroom: Ref.ObjectRef<artistdetails_viewmodel>,
    private val singerId: String,
    private val navigationobject: NavHostController,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // played.type picks the branch: 2 for artist, 0 for album, and any other value for
        // category.
        if (played.type == 2) {
            val singerDetailsById = artistdetailsroom.element
                .getSingerDetails(singerId)
            initialExoplayer = 0
            navigationobject.navigate(
                Screen.artistScreen.route,
                ArtistPopUpToHome
            )
            changeoption.value = 0
            checkis = 1
            // If no singer matches singerId, each artist field falls back to an empty string
            // instead of null.
            artistImages = if (singerDetailsById == null) "" else singerDetailsById.singer_image
            artistDescrption = if (singerDetailsById == null) "" else singerDetailsById.description
            artistName = if (singerDetailsById == null) "" else singerDetailsById.singer_name
            singer_id =  if (singerDetailsById == null) "" else singerDetailsById.singer_id
            // The language code is read through utils.sharedHelper under the key LanguageCode, and
            // a null result becomes an empty string.
            language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
            singerDetailsApiOnetimeHandle = 0
        } else if (played.type == 0) {
            initialExoplayer = 0
            checkis = 4
            ApionetimeCall = 0
            movieId = played.album_id
            // This branch writes languageCode, which is a different variable from the
            // language_code set in the other two branches.
            languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
            movieName = played.albumname
            navigationobject.navigate(
                Screen.songListScreen.route,
                AlbumSongListPopUpToHome
            )
        } else {
            checkis = 3
            initialExoplayer = 0
            // Like ApionetimeCall in the album branch and singerDetailsApiOnetimeHandle in the
            // artist branch, this counter is set back to 0 before navigating.
            musicCategorySongListApiCallRestriction = 0
            movieId = played.category_id
            language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
            movieName = played.category_name
            navigationobject.navigate(
                Screen.songListScreen.route,
                CategorySongListPopUpToHome
            )
        }
    }
}
