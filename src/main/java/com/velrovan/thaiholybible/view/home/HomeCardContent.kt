/*
 * Draws a fixed-size completion card with an image, a congratulation card laid over it, a title
 * and a message read from string resources, and a button in the status bar color. The button's
 * click handler comes from CompleteReadingAction, which is built from the reading plan view model
 * and the nav controller, so a press hands control to that action. mainActivity supplies the
 * string resources and is also passed to the image, overlay and label composables.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.imagechangeforAlertJesus
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

@Composable
fun HomeCardContent(
    mainActivity: MainActivity,
    statusBarColor: Int,
    popupimageEntityViewmodel: popupimageEntity_viewmodel,
    readingplansDaysdetailsAndStatusViewmodel: readingplans_daysdetails_and_status_viewmodel,
    navController: NavHostController) {
    // The card is a fixed 555 by 450 dp on any screen, and the image box alone takes 390 dp of
    // that height, so anything added below must fit in what remains.
    Card(
        modifier = Modifier
            .height(555.dp)
            .width(450.dp)
    )
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // A Box stacks its children, so the inner card is drawn on top of the image and starts
            // 70 dp down from the box's top-left corner.
            Box(contentAlignment = Alignment.TopStart) {
                // Padding comes after height in this modifier chain, so the 10 dp top gap sits
                // inside the 390 dp and does not add to it.
                imagechangeforAlertJesus(
                    modifier = Modifier
                        .height(390.dp)
                        .width(370.dp)
                        .align(Alignment.TopCenter)
                        .padding(top = 10.dp),
                    mainActivity,
                    popupimageEntityViewmodel,
                )
                Card(modifier = Modifier.padding(top = 70.dp)) {
                    congratsContent(mainActivity)
                }
            }
            Spacer(modifier = Modifier.padding(10.dp))
            Text(
                text = mainActivity.resources.getString(R.string.congrats),
                fontSize = getNonScaledSp(22),
                fontWeight = FontWeight.ExtraBold,
            )
            Spacer(modifier = Modifier.padding(5.dp))
            Text(
                text = mainActivity.resources.getString(R.string.you_have_completed_your_plan_successfully),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.padding(10.dp))
            // CompleteReadingAction is called during composition and its return value becomes the
            // click handler. The statusBarColor int is read as an ARGB color for the background.
            Button(
                onClick = CompleteReadingAction(readingplansDaysdetailsAndStatusViewmodel,navController),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, end = 7.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(statusBarColor))
            ) {
                buttonLabel(mainActivity)
            }
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}
