/*
 * Draws a pill-shaped commentary button pinned to the right edge. Tapping it sets a loading flag,
 * runs the caller's open action and requests commentary for the current book and chapter. Its
 * vertical position is toolbarOffsetHeightPx's value, applied as dp, so it moves whenever that
 * shared state changes. The book and chapter states are read only inside the click handler, so
 * each request uses the values they hold at the moment of the tap.
 */
package com.velrovan.thaiholybible.view.home

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

    

    @Composable
    fun commentryviewholder(
        mainActivity: MainActivity,
        booknum: MutableState<Int>,
        chapernum: MutableState<Int>,
        toolbarOffsetHeightPx: MutableState<Int>,
        openCommentry: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    y = toolbarOffsetHeightPx.value
                        .dp,
                )
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart,
        ) {
            // CenterEnd alignment pins the card to the right edge. Its width is 250dp when
            // utils.isTabDevice reports a tablet and 230dp otherwise. The shape's percentages
            // round only the start corners: at 40dp height, 50% gives 20dp radii, a full
            // semicircle on the left with square right corners.
            Card(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .width(if (utils.isTabDevice(mainActivity)) 250.dp else 230.dp)
                        .clickable {
                            // The loader flag is set first, so it is already true when
                            // openCommentry runs and before commentrybibleApiCall starts.
                            loaderforcommentry.value = true
                            openCommentry()
                            // Book and chapter go out as decimal strings; book 1, chapter 3
                            // becomes "1" and "3".
                            commentrybibleApiCall(mainActivity, booknum.value.toString(), chapernum.value.toString())


                        }
                        .height(40.dp),
                shape = RoundedCornerShape(50,0,0,50),
                backgroundColor = Color(parseColor("#DDFFDF")),
                elevation = 0.dp,
            ) {
                // Padding comes before background here, so the 8dp strip at the end shows the
                // card's own colour, which is the same value.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(end = 8.dp)
                            .background(Color(parseColor("#DDFFDF")))
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(painter = painterResource(id = R.drawable.commentry), contentDescription = null,  )
                        // An empty Spacer with padding(7.dp) measures 14dp by 14dp, so each gap in
                        // the row is 14dp.
                        Spacer(modifier = Modifier.padding(7.dp))
                        // The label comes from string resources and its size from
                        // utils.fontsizefortoppar passed through getNonScaledSp.
                        Text(fontWeight = FontWeight(800), text = mainActivity.resources.getString(R.string.commentary), color = Color.Black, fontSize = utils.fontsizefortoppar.getNonScaledSp())
                        Spacer(modifier = Modifier.padding(7.dp))
                        Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.Black,)
                    }

                }
            }
        }
    }
