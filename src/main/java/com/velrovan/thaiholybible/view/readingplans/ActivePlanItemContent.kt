/*
 * Renders one row of the active reading plans list as a clickable card, used as a lazy list item
 * lambda that receives the row's index. A tap goes to ActivePlanDayOpener, and the card body is
 * handed to ActivePlanItem, which gets the same Ref wrappers so reminder state and view models are
 * shared with the bell button and popup. mainActivity must be non-null, or each !! throws.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

internal class ActivePlanItemContent(
    private val mainActivity: MainActivity?,
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val navController: NavHostController,
    private val readingplanreminderviewmodelObj: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val readingplansDaysdetailsAndStatusViewmodelObj: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val timeformetSave: Ref.ObjectRef<SimpleDateFormat>,
    private val hourvalue: Ref.ObjectRef<MutableState<Int>>,
    private val minitesvalue: Ref.ObjectRef<MutableState<Int>>,
    private val alarmpopup: Ref.ObjectRef<MutableState<Boolean>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        itemsScope: LazyItemScope,
        index: Int
    ) {
        // The row is 105 dp high on tablets and 100 dp on other devices.
        val size = (if (utils.isTabDevice(mainActivity!!)) 105 else 100).dp
        // Clicking anywhere on the row navigates via ActivePlanDayOpener for this index.
        val clickableModifier = Modifier
            .clickable(onClick = ActivePlanDayOpener(getAllplan.element, index, navController))
            .height(size)

        // Top padding is 4 dp on tablets and 3 dp otherwise; the start value of 5 dp is reused for
        // the end side.
        val topPadding = (if (utils.isTabDevice(mainActivity!!)) 4 else 3).dp
        val bottomPadding = 4.dp
        val startPadding = 5.dp
        // Padding comes after height in the chain, so it sits inside the fixed height as a margin
        // around the card surface, and a tap in that margin still triggers the click.
        val paddingModifier = clickableModifier
            .padding(start = startPadding, top = topPadding, end = startPadding, bottom = bottomPadding)
        // The card background follows the stored dark-mode flag: black when utils.dark is true,
        // white otherwise; sharedHelper must be non-null.
        val card_color: ComposeColor = if (utils.sharedHelper!!.getBoolean(mainActivity!!, utils.dark)) {
            ComposeColor(Color.parseColor("#000000"))
        } else {
            ComposeColor.White
        }
        val cornerRadius = 10.dp
        val elevation = 10.dp
        // A fresh ActivePlanItem is created on each composition and drawn through Content(), with
        // the same index and refs as this row.
        Card(
            modifier = paddingModifier,
            shape = RoundedCornerShape(cornerRadius),
            backgroundColor = card_color,
            elevation = elevation,
            content = { ActivePlanItem(
                readingplanreminderviewmodelObj,
                getAllplan,
                index,
                mainActivity,
                readingplansDaysdetailsAndStatusViewmodelObj,
                timeformetSave,
                hourvalue,
                minitesvalue,
                alarmpopup
            ).Content() },
        )
        // The empty Spacer gets 5 dp padding on every side, so it takes 10 dp of space after each
        // card.
        Spacer(modifier = Modifier.padding(startPadding))
    }

}
