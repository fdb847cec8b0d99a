/*
 * Shows a native ad among the search results: a padded column whose content is the ad from
 * nativeAdsView, with a spinner box standing in until the ad arrives.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.home.darkmode

@Composable
fun searchresultView(){
    val activity = utils.activity
    // Without a current activity in utils nothing is drawn, so the results show no ad slot at all.
    if (activity != null) {
        Column(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(800, easing = LinearEasing))
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding on an empty spacer gives a 10 dp gap above the ad.
            Spacer(modifier = Modifier.padding(5.dp))
            // While the native ad loads, the slot shows a fixed 300 dp loading box;
            // animateContentSize smooths the change when the ad takes its own height.
            val view = nativeAdsView()
            view.nativeadscreen(
                activity,
                if (darkmode.value) Color.White  else Color.Black,
            ) {
                SearchViewNativeAdLoading()
            }
        }
    }
}

@Composable
fun SearchViewNativeAdLoading(){
    // Fills the width at 300 dp tall, with the spinner centred both ways.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}
