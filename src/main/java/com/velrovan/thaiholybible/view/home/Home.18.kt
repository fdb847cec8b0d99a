/*
 * Draws a right-aligned toggle for multi-verse selection: a tappable 50dp circle above a "Multi
 * Select" label. The caller owns the selected flag and the click handler; this composable only
 * renders that state and forwards taps. Both backgrounds are tinted with a theme color string read
 * from shared preferences on every recomposition.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

/**
 * The stored theme value must be a color string that android.graphics.Color.parseColor accepts,
 * such as "#RRGGBB", or parseColor throws while drawing.
 */
@Composable
fun Muti_verse_SelectOption(mainActivity: MainActivity, selected: Boolean, onClickbutton:()->Unit){

    Box(modifier = Modifier
        .fillMaxWidth()
    ) {

        Column(modifier = Modifier
            .wrapContentSize()
            .align(Alignment.CenterEnd), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Because clickable comes before clip, the tap area and ripple cover the full 50dp
            // square, while the background is drawn as a circle.
            Box(modifier = Modifier
                .size(50.dp)
                .clickable { onClickbutton() }
                .clip(CircleShape)
                .background(Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))).copy(
                    alpha = 0.5f
                ))
            ) {

                // When selected is false it shows a red Close icon; when true, a green Check.
                Icon(imageVector = (if (!selected)Icons.Filled.Close else Icons.Filled.Check),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                    tint = if (!selected) Color.Red else Color.Green
                )
            }

            // The label uses the theme color at full opacity, while the circle uses it at half
            // alpha.
            Text(text = "Multi Select",
                modifier = Modifier.background(Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,
                    utils.theme)
                ))),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold)

        }
    }
}
