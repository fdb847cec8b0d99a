/*
 * Handles a tap on an artist search result. It saves or refreshes the artist in the local table,
 * then navigates to the artist screen and sets the package-level state for that artist. The view
 * model is read through a Ref.ObjectRef, so each call uses whatever instance the ref holds at that
 * moment.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel

import kotlin.jvm.internal.Ref

class ArtistOpenAction(
    private val item: com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data,
    private val artistdetailsroom: Ref.ObjectRef<artistdetails_viewmodel>,
    private val navigationobject: NavHostController,
    private val mainActivity: MainActivity
): () -> Unit {
    override fun invoke() {
        val oldItem = com.velrovan.thaiholybible.Room.Entitys.artistdetails(
            item.most_count,
            item.singer_id,
            item.singer_image,
            item.description,
            item.singer_name
        )
        // Inserts the artist when the singer id is not yet available, and otherwise updates it
        // with the same five fields.
        if (!artistdetailsroom.element.checkIftheartistisAvilabele(item.singer_id)) {
            artistdetailsroom.element.insertartistdetails(oldItem)
        } else {
            artistdetailsroom.element.updateartistDetails(
                oldItem.most_count,
                oldItem.singer_id,
                oldItem.singer_image,
                oldItem.description,
                oldItem.singer_name
            )
        }
        // initialExoplayer is reset to 0 on every artist open, and navigation happens before the
        // artist globals below are assigned.
        initialExoplayer = 0
        navigationobject.navigate(route = Screen.artistScreen.route, ArtistNavOptions)
        com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.checkis = 1
        artistImages = item.singer_image
        artistName = item.singer_name
        com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.singer_id = item.singer_id
        // language_code falls back to an empty string when no LanguageCode preference is stored;
        // singerDetailsApiOnetimeHandle is reset to 0.
        language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        singerDetailsApiOnetimeHandle = 0
    }
}
