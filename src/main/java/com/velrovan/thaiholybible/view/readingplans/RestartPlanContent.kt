/*
 * Builds a confirmation panel asking whether to restart a reading plan, with a prompt above a row
 * holding a cancel button and a restart button. Both buttons receive the same restartPlan state,
 * which the caller shares with this panel. The cancel button calls dismissDialogClick and the
 * restart button calls restartPlanClick, which also gets the activity and the reading-plan view
 * model.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

@Composable
internal fun RestartPlanContent(activity: MainActivity, statusBarColor: Int, restartPlan: MutableState<Boolean>, readingPlansViewModel:readingplans_daysdetails_and_status_viewmodel){

    // SpaceEvenly spreads the prompt and the button row with equal gaps over the full height.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(start = 7.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.SpaceEvenly) {

        // "Are you sure you want to restart the plan?" text
        val fontFamily = FontFamily(
            Font(R.font.regular)
        )
        // The prompt text is read from a string resource through the activity, and its size comes
        // from getNonScaledSp(18) rather than a plain sp value.
        Text(modifier = Modifier
            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp)
            .fillMaxWidth(), text = (activity.getString(R.string.are_you_sure_you_want_to_restart_the_plan)), color = Color.Black, fontSize = getNonScaledSp(18), fontFamily = fontFamily, textAlign = TextAlign.Center)

        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {

            // dismissDialogClick(restartPlan) returns a function, and the trailing () runs it;
            // both happen inside the click lambda, so nothing runs during composition.
            OutlinedButton(onClick = {
                dismissDialogClick(restartPlan)()
            },
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White), ) {

                cancelButtonContent(activity)

            }
            // Color(statusBarColor) turns the packed color int into a Compose Color, so this
            // button matches the caller's status bar color.
            Button(onClick = { restartPlanClick(activity, readingPlansViewModel, restartPlan)() },
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(statusBarColor)), ) {
                restartButtonContent(activity)

            }
        }

    }

}
