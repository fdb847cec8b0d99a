/*
 * Adds the image currently shown to favourites, then reads its stored status back into the shared
 * delete flag. The caller passes mutable holders for the list, the view model and the flags, so
 * each call uses whatever they hold at that moment. The toast and ad state are updated first; the
 * entry is built and stored only after that.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Favouriteviewmodel
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class SingleimageUiAddAction(
	private val mainActivity: MainActivity,
	private val toast: Ref.ObjectRef<MutableState<Boolean>>,
	private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>?>,
	private val favouriteviewmodel: Ref.ObjectRef<Favouriteviewmodel>,
	private val deleteChecker: Ref.ObjectRef<MutableState<Boolean>>,
	private val getindexForQuotesDelegate: State<Int>?,
) : Function0<Unit> {
	override fun invoke() {
		// These four assignments run even when the list is null or empty, so the "added" toast is
		// still shown in that case.
		utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_Added_To_Favourites)
		toast.element.value = true
		adView_BannerAds_popup = null
		adchanger.value =false
		// Each index below is the shownPageIndex value when the list is longer than it, otherwise
		// 0. With 3 items, an index of 2 picks item 2 and an index of 5 falls back to item 0.
		if (urlwithad.element != null && urlwithad.element!!.isNotEmpty()) {
			val favourite = favourite(
				0,
				urlwithad.element!![
					if (urlwithad.element!!.size > shownPageIndex(
							getindexForQuotesDelegate
						)
					) shownPageIndex(getindexForQuotesDelegate) else 0].image_id,
				urlwithad.element!![
					if (urlwithad.element!!.size > shownPageIndex(
							getindexForQuotesDelegate
						)
					) shownPageIndex(getindexForQuotesDelegate) else 0].image_url,
				Calendar.getInstance().timeInMillis
			)
			// The insert runs before the check below, so the check reads the entry that was just
			// stored.
			favouriteviewmodel.element.insertimages(favourite)
			// Reads the stored state back for the same entry so the toggle reflects whether it is now
			// a favourite. A null or empty list leaves the toggle as it was.
			deleteChecker.element.value = favouriteviewmodel.element.checkfavimage(
				urlwithad.element!![
					if (urlwithad.element!!.size > shownPageIndex(
							getindexForQuotesDelegate
						)
					) shownPageIndex(getindexForQuotesDelegate) else 0].image_id
			)
		}
	}
}
