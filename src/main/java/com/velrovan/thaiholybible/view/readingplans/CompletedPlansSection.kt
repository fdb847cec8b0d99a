/*
 * Builds the body of a delete confirmation dialog: a centered question above a row with a Cancel
 * button and a confirm button. Cancel uses dismissDialogClick, which only sets openDialog to
 * false. The confirm button passes the view model, the same openDialog state and the
 * NavHostController to DeleteCompletedPlansAction, each of the first two wrapped in a
 * Ref.ObjectRef holder. The caller owns openDialog and shows the dialog while it is true. The
 * confirm label comes from restartButtonContent, so it shows the restart text.
 */
package com.velrovan.thaiholybible.view.readingplans

import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Button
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
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

/**
 * statusBarColor is an ARGB Int that Color(Int) turns into the confirm button's background.
 */
@Composable
fun deletePlanDialogContent(
    activity: MainActivity,
    statusBarColor: Int,
    openDialog: MutableState<Boolean>,
    restartPlanViewModel: readingplans_daysdetails_and_status_viewmodel,
    navController: NavHostController
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The text has 10 padding at the start and 6 at the end and is centered, so a long message
        // wraps within that width.
        Text(activity.resources.getString(R.string.are_you_sure_want_to_delete),
            Modifier.padding(start = 10.dp, end = 6.dp
            ),
            color = Color.Black,
            fontSize = 18.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically)
        {

            // dismissDialogClick is called here to build the lambda. A tap runs it, and setting
            // openDialog to false closes the dialog.
            OutlinedButton(
                onClick = dismissDialogClick( openDialog ),
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White
                ),
                content ={ cancelButtonContent( activity)})


            // New Ref.ObjectRef holders are built on every recomposition, each holding the current
            // view model or openDialog.
            Button(
                onClick = DeleteCompletedPlansAction(Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = restartPlanViewModel },
                    Ref.ObjectRef<MutableState<Boolean>>().apply { element = openDialog }, navController),
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(statusBarColor)
                ),
                content = { restartButtonContent( activity) }
            )
        }
    }
}
