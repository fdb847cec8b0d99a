/*
 * Draws a native ad's call-to-action label as white, centered text on a rounded, colored box 200
 * dp wide, and draws nothing when the ad has no call-to-action.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdCallToActionText(val nativeAd: NativeAd) {

    @Composable
    operator fun invoke() {

        val callToAction = nativeAd.callToAction
        // A null call-to-action emits no composable at all.
        if (callToAction != null) {
            // Clipping precedes the background so the fill takes the 7 dp rounded corners, and
            // padding comes last so the 8 dp above and below the text lies inside the filled area.
            val modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .width(200.dp)
                .background(Color(android.graphics.Color.parseColor("#72d1bb")))
                .padding(0.dp, 8.dp, 0.dp, 8.dp)

            Text(
                text =  callToAction, modifier =  modifier,
                color = Color.White, textAlign = TextAlign.Center
            )
        }
    }

}
