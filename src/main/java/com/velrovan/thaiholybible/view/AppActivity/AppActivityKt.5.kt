/*
 * Draws one streak badge screen: a circular card holding an image and a number, with a title and a
 * centered description below it. The image, title and description come from resource ids, and the
 * card's border colour comes from a hex string. Text sizes pass through getNonScaledSp using
 * values from utils.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

@Composable
fun streakBadgePage(Img:Int,streakname:Int,content:Int,borderColor:String,modifier: Modifier,streakImgModifier: Modifier){
    Column(
        modifier = Modifier.padding(start = utils.size30.dp, end = utils.size30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(13.dp))
        // CircleShape draws a true circle only when modifier gives the card equal width and
        // height; otherwise the badge comes out as a pill.
        Card(
            modifier = modifier,
            shape = CircleShape,
            backgroundColor = Color(android.graphics.Color.parseColor("#F1F6FF")),
            border = BorderStroke(2.dp, Color(android.graphics.Color.parseColor(borderColor)))
        ) {
            // The row centres the image and the number as one group inside the card.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = Img),
                    contentDescription = "fire",
                    modifier =streakImgModifier
                )
                Text(
                    text = "1", modifier = Modifier.padding(start = 3.dp), color = Color(0xFF272727),
                    fontSize = getNonScaledSp(utils.size20to25),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                )
            }

        }
        // One value sets both the gap under the card and the gap under the title, so changing it
        // moves both.
        val spacerHeight=10.0f
        Spacer(modifier = Modifier.height(spacerHeight.dp))
        Text(
            text = stringResource(id = streakname),
            color = Color(0xFFFFFFFF),
            fontSize = getNonScaledSp(utils.size25),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),

            )

        Spacer(modifier = Modifier.height(spacerHeight.dp))
        // Centre alignment and the explicit lineHeight set how the description looks when it wraps
        // onto several lines within the column's side padding.
        Text(
            text =stringResource(id =content),
            color = Color(0xFFFFFFFF),
            fontSize = getNonScaledSp(utils.size12),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center,
            lineHeight = getNonScaledSp(utils.size20)
        )



    }
}
