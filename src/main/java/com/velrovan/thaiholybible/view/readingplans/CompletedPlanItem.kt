/*
 * Draws one entry of a list of completed reading plans as a Compose row. The row holds an image
 * card, a column with the plan name and an elapsed-time label, and a box with two controls. The
 * class keeps every input as a constructor field and renders them when called as a function,
 * always reading the entry at index from plans. The tap target and the icon button each build an
 * action object on click and run it at once, wrapping the shared MutableState flags, the list and
 * the view models in fresh Ref.ObjectRef holders.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

/**
 * index must be a valid position in plans: plans[index] is read several times during composition,
 * so an out-of-range index throws IndexOutOfBoundsException there.
 */
class CompletedPlanItem(
    private val activity: MainActivity,
    private val plans: List<readingplans_daysdetails_and_status>,
    private val index: Int,
    private val opendialogue: MutableState<Boolean>,
    private val statusViewModel: readingplans_daysdetails_and_status_viewmodel,
    private val restartplan: MutableState<Boolean>,
    private val planViewModel: readingplanactivity_viewmodel
) {
    /**
     * As an operator, invoke lets a caller write CompletedPlanItem(...)() inside another
     * composable.
     */
    @Composable
    operator fun invoke() {
        // The tablet flag picks the larger size of every pair below, for example a card 155dp wide
        // instead of 115dp and rows 105dp tall instead of 100dp.
        val istabdevice = utils.isTabDevice(activity)
        // The dark setting is read from preferences as a plain Boolean on each composition, so
        // this row only picks up a change when it recomposes.
        val isDarkTheme = utils.sharedHelper.getBoolean(activity, utils.dark)
        Row (modifier = Modifier.fillMaxWidth()) {
            // The card has a fixed width and height, so the image area does not grow with the text
            // beside it.
            Card(
                modifier = Modifier
                    .padding(end = if (istabdevice) 10.dp else 7.dp)
                    .height(if (istabdevice) 105.dp else 100.dp)
                    .width(if (istabdevice) 155.dp else 115.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                // A new Ref.ObjectRef holding the same list is created on every composition and
                // passed with index.
                PlanImageContent(Ref.ObjectRef<List<readingplans_daysdetails_and_status>>().apply { element = plans }, index)
            }
            // weight(1f) gives this column whatever width the card and the control box leave. Its
            // fixed height matches the card, so SpaceEvenly spreads the name and the time label
            // across that height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(if (istabdevice) 105.dp else 100.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // A null planName shows as an empty string. Long names stop at two lines and end
                // in an ellipsis.
                Text(plans[index].planName ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = if (isDarkTheme) Color.White else Color.Black,
                    fontSize = if (istabdevice) getNonScaledSp(17) else getNonScaledSp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(Modifier.padding(3.dp))
                // The !! throws NullPointerException if getTimeAgo returns null for this
                // timestamp.
                val timeAgo = getTimeAgo(plans[index].timestamp, activity)!!

                // An empty result shows the just_now string instead, in the same style.
                if (timeAgo.isNotEmpty()) {
                    Text(
                        timeAgo, color = if (isDarkTheme) Color.White else Color.Gray,
                        fontSize = if (istabdevice) getNonScaledSp(17) else getNonScaledSp(11),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Justify
                    )
                } else {
                    Text(activity.getString(R.string.just_now), color = if (isDarkTheme) Color.White else Color.Gray,
                        fontSize = if (istabdevice) getNonScaledSp(17) else getNonScaledSp(11),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Justify
                    )
                }
            }
            // The box uses the same height as the card and text column, so the TopEnd tap target
            // and the centred button share that band.
            Box(modifier = Modifier
                .height(if (istabdevice) 105.dp else 100.dp)
            ) {
                // Transparent tap target in the top-end corner
                Card(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(25.dp)
                    .clickable {
                        // Each click builds a new ShowRestartDialogAction from the dialog flag,
                        // the list and index, then calls it right away.
                        ShowRestartDialogAction(Ref.ObjectRef<MutableState<Boolean>>().apply { element = opendialogue },
                            Ref.ObjectRef<List<readingplans_daysdetails_and_status>>().apply { element = plans }, index)()
                    },
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                    ) {
                    // The 18dp image sits inside the 25dp transparent card. It is tinted with a
                    // fixed colour parsed from a hex string.
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_delete_24),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#fc9797")))
                    )
                }
                // The restart action gets the status view model, the list, index, the restart
                // flag, the activity and the plan view model, and it is called as soon as it is
                // built.
                IconButton(
                    onClick = {
                        RestartPlanAction(Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = statusViewModel },
                            Ref.ObjectRef<List<readingplans_daysdetails_and_status>>().apply { element = plans }, index,
                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = restartplan }, activity,
                            Ref.ObjectRef<readingplanactivity_viewmodel>().apply { element = planViewModel })()
                    },
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    // The button's content is drawn by RestartPlanIconCard, which receives the
                    // activity.
                    RestartPlanIconCard(activity)
                }
            }
        }
    }

}
