/*
 * Builds a full-screen, centred notice from a single stateless composable: an image, a bold
 * message and a rounded retry button. The button border takes its colour from a theme string read
 * from shared preferences through utils, and the sizes come from utils fields. Pressing the button
 * only invokes the caller's onRefresh lambda, so retrying and deciding when to show the notice
 * stay with the caller.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

// No-connection notice: a wifi icon, a message and an outlined retry button that calls onRefresh.
@Composable
fun No_internet_message(onRefresh: () -> Unit) {
    // utils.activity must be set before this composes, or the !! throws. The stored string must be
    // a form parseColor accepts, such as "#RRGGBB", or parsing throws IllegalArgumentException.
    val clFont =
        Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme)))

    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box takes its side length from utils.size200to400 while the image inside stays 40dp,
        // so the box mainly reserves empty space above the text.
        Box(
            modifier = Modifier.size(utils.size200to400.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.nowifi),
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
        }
        // padding(10.dp) applies on every side of an empty Spacer, so the gap is 20dp, not 10dp.
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            text = stringResource(id = R.string.no_internet_desc),
            fontSize = utils.size16to21.nonScaledSp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 10.dp),
            textAlign = TextAlign.Center
        )
        // By the same rule, 5dp on each side gives a 10dp gap.
        Spacer(modifier = Modifier.padding(5.dp))
        // The border uses the theme colour, while the icon and label below are fixed black
        // whatever the theme.
        OutlinedButton(onClick =
        onRefresh,
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.dp, clFont)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.Black
                )
                // The label is read through context.resources rather than stringResource, unlike
                // the message above.
                Text(
                    text = context.resources.getString(R.string.feedbace_Retry),
                    color = Color.Black,
                    fontSize = 15.nonScaledSp
                )
            }
        }


    }

}
