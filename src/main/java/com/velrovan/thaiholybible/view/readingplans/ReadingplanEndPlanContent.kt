/*
 * Lays out the end-plan confirmation dialog as a centered column with a bold question, an
 * explanatory warning and a row of two buttons. The dialog only displays text and forwards clicks.
 * CloseDialogueAction handles cancel, and ReadingplanEndPlanAction does the actual ending. The
 * Ref-wrapped view models and MutableState holders are passed to the actions unchanged. Whatever
 * the actions write to endTestPopup and startPlan is therefore seen by the code that holds those
 * same Refs.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import kotlin.jvm.internal.Ref

/**
 * Content of the dialog for ending a plan
 */
internal class ReadingplanEndPlanContent(
    private val mainActivity: MainActivity,
    private val statusBarColor: Int,
    private val endTestPopup: Ref.ObjectRef<MutableState<Boolean>>,
    private val readingPlanReminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val readingPlansDaysDetailsViewModel: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val startPlan: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController,
) {
    /**
     * Must run in a composable context. Both button actions are built anew on each recomposition,
     * and each holds the same Refs.
     */
    @Composable
    fun Content() {
        // The transparent background and zero shadow add no surface of their own. The 17dp side
        // padding keeps the text and buttons away from the dialog edges.
        Column(
            Modifier
                .background(Color.Transparent)
                .shadow(0.dp)
                .fillMaxWidth()
                .padding(start = 17.dp, top = 10.dp, end = 17.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // The question uses size 20 and extra-bold, so it stands apart from the size 18
            // regular warning below.
            Text(
                text = mainActivity.getString(R.string.are_you_sure_want_to_End_this_Plan),
                modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp)
                    .fillMaxWidth(),
                color = Color.Black,
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )

            // Warns that progress is lost. The confirm action deletes the plan's reminder data and
            // marks the plan complete.
            Text(
                text = mainActivity.getString(R.string.By_ending_this_plan_your_reading_progress_will_be_lost_you_can_start_again_a_new_plan),
                modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp)
                    .fillMaxWidth(),
                color = Color.Black,
                fontSize = getNonScaledSp(18),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )


            // Puts a fixed 10dp gap between the warning and the buttons, on top of the column's
            // SpaceEvenly spacing.
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outlined button only closes the dialog through
                // CloseDialogueAction, leaving the plan and its reminders untouched.
                OutlinedButton(
                    onClick = CloseDialogueAction(endTestPopup),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    content = { cancelButtonContent(mainActivity) }
                )



                // The confirm button is tinted with statusBarColor, an Int colour value wrapped by
                // Color. Its click runs ReadingplanEndPlanAction, which removes the reminders,
                // closes the dialog, completes the plan and navigates away.
                Button(
                    onClick = ReadingplanEndPlanAction(
                        readingPlanReminderViewModel,
                        mainActivity,
                        endTestPopup,
                        readingPlansDaysDetailsViewModel,
                        startPlan,
                        navController
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(statusBarColor)),
                    content = { ReadingplanEndPlanButtonText(mainActivity).run { Content() } }
                )
            }
        }


    }

}
