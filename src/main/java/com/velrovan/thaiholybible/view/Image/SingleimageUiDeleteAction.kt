/*
 * Removes the shown image from favourites, re-reads its status into the shared delete flag and
 * shows a removal toast. Nothing happens when the list is null or empty.
 */
package com.velrovan.thaiholybible.view.image

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Favouriteviewmodel
import kotlin.jvm.internal.Ref

internal class SingleimageUiDeleteAction(
	private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>?>,
	private val favouriteviewmodel: Ref.ObjectRef<Favouriteviewmodel>,
	private val deleteChecker: Ref.ObjectRef<MutableState<Boolean>>,
	private val context: Ref.ObjectRef<Activity>,
	private val getindexForQuotesDelegate: State<Int>?,
) : Function0<Unit> {
	override fun invoke() {
		if (urlwithad.element != null && urlwithad.element!!.isNotEmpty()) {
			// This uses the same index rule as adding: the shownPageIndex value if the list is
			// longer than it, otherwise item 0. As a result, add and delete target the same entry.
			favouriteviewmodel.element.deleteimage(urlwithad.element!![if (urlwithad.element!!.size > shownPageIndex(
					getindexForQuotesDelegate
				)) shownPageIndex(getindexForQuotesDelegate) else 0].image_id)
			deleteChecker.element.value = favouriteviewmodel.element.checkfavimage(urlwithad.element!![
				if (urlwithad.element!!.size > shownPageIndex(getindexForQuotesDelegate)) shownPageIndex(
					getindexForQuotesDelegate
				) else 0].image_id)
			// The toast appears only after the delete and the recheck, and only inside the
			// non-empty branch.
			utils.ToastMessage(context.element, context.element.resources.getString(R.string.label_remove_from_favourites))
		}
	}
}
