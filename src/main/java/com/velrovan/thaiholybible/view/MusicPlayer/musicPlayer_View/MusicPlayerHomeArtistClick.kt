/*
 * Handles a tap on one artist in the music home list. It resets several package-level values and
 * navigates to the artist screen, popping back to the music home route. It then copies the chosen
 * artist's image, description, name and id, plus the stored language code, into package-level
 * variables.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

class MusicPlayerHomeArtistClick(
    private val navController: NavHostController,
    private val allarticsdetails: Ref.ObjectRef<List<artistdetails>>,
    private val index: Int,
    private val mainActivity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {

        changeoption.value = 0
        type = 2

        initialExoplayer = 0
        // Navigation is requested before the artist fields below are assigned; both happen inside
        // this one call.
        navController.navigate(Screen.artistScreen.route, MusicPlayerHomeArtistNavPopUp)
        checkis = 1

        // Precondition: element must be non-null and index must be within the list, or the !! or
        // the indexing throws.
        artistImages = allarticsdetails.element!![index].singer_image
        artistDescrption = allarticsdetails.element!![index].description
        artistName = allarticsdetails.element!![index].singer_name
        singer_id = allarticsdetails.element!![index].singer_id
        // Falls back to an empty string when no LanguageCode value is stored.
        language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""

        singerDetailsApiOnetimeHandle = 0
    }
}
