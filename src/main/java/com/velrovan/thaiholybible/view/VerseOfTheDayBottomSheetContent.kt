/*
 * Lays out the verse-of-the-day bottom sheet as a full-width column of four 50dp rounded cards,
 * from top to bottom: reading the chapter, sharing as text, a static card, and cancelling. The
 * constructor keeps the activity, the navigation controller and the color so that invoke can pass
 * them to each card's content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity

internal class VerseOfTheDayBottomSheetContent(
    private val statuebarColor: Int,
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                readchapterbutton(mainActivity, navController)
            }

            // A Spacer padded 6dp on all sides is 12dp tall, so consecutive cards sit 12dp apart.
            Spacer(modifier = Modifier.padding(6.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                ThemesixhomeScreenKt.shareAsText(mainActivity)
            }

            Spacer(modifier = Modifier.padding(6.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                VerseOfTheDayBottomSheetStaticCard()
            }

            // Padding of 10dp gives a 20dp gap, which sets the cancel card further from the cards
            // above it than they are from each other.
            Spacer(modifier = Modifier.padding(10.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color(statuebarColor)
            ) {
                VerseOfTheDayBottomSheetCancel(mainActivity)
            }

            Spacer(modifier = Modifier.padding(6.dp))
        }
    }
}
