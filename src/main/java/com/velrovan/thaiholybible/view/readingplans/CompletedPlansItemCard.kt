/*
 * Draws one entry of the completed reading plans list as an elevated, rounded card whose
 * background follows the dark-mode preference. Each invocation reads the current contents of its
 * Ref holders and passes them, with the row index, to CompletedPlanItem, which fills the card. A
 * thin spacer after each card separates the rows.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import kotlin.jvm.internal.Ref

/**
 * Shared state arrives through Ref wrappers. If a wrapped value is reassigned, the next
 * composition reads the new value, because element is read inside invoke.
 */
class CompletedPlansItemCard(
    private val mainActivity: MainActivity,
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val opendialogue: Ref.ObjectRef<MutableState<Boolean>>,
    private val readingplansDaysdetailsAndStatusViewmodelObj: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val restartplan: Ref.ObjectRef<MutableState<Boolean>>,
    private val readplanPlandetailsViewmodelObj: Ref.ObjectRef<readingplanactivity_viewmodel>
) {


    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index:Int) {
        // The background is black when the stored dark flag is true and white otherwise.
        // sharedHelper must be set before composition, or the !! throws.
        val color = if (utils.sharedHelper!!.getBoolean(mainActivity,
                utils.dark)) Color(android.graphics.Color.parseColor("#000000")) else Color.White

        // Tablets get 4.dp of top padding and other devices get 3.dp. The other sides stay fixed,
        // so cards sit 5.dp from each edge.
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp,
                top = if (utils.isTabDevice(mainActivity)) 4.dp else 3.dp,
                end = 5.dp,
                bottom = 4.dp),
            shape = RoundedCornerShape(10.dp), backgroundColor = color,
            elevation = 10.dp
        ) {
            // CompletedPlanItem is built with this row's index and is then invoked at once as the
            // card's content.
            CompletedPlanItem(mainActivity, getAllplan.element, index, opendialogue.element,
                readingplansDaysdetailsAndStatusViewmodelObj.element, restartplan.element, readplanPlandetailsViewmodelObj.element)()
        }
        // This 1.dp padded spacer adds the gap between one card and the next row.
        Spacer(modifier = Modifier.padding(1.dp))

    }
}
