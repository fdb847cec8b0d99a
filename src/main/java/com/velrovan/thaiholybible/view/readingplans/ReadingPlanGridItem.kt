/*
 * Draws one tappable card in a grid of reading-plan categories, showing a background image, the
 * category title and its plan count, and opening that category when tapped. The caller passes
 * shared holders for the image list, the category list and a counter, and then calls the item with
 * a grid index. Each call first writes the image index into the shared counter and then reads it
 * back for the image, so the write must come before the image is drawn.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

/**
 * The counter and both list holders are shared with the caller rather than copied, so the caller
 * can change their contents between calls. The counter is only used as a scratch slot for the
 * current image index.
 */
class ReadingPlanGridItem(
    private val counter: Ref.IntRef,
    private val backgroundCatList: Ref.ObjectRef<List<Int>>,
    private val itemSize: Dp,
    private val mainActivity: MainActivity,
    private val livecategoryids: Ref.ObjectRef<List<readingbible_category>>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: BoxScope, i: Int) {
        // Cycle through the background images when there are more categories than images
        counter.element = if (i > backgroundCatList.element.size - 1) {
            // With 5 images, index 7 gives 7 % 5 = 2, so the sixth image onward reuses the list
            // from the start. An empty image list would divide by zero here, so the list needs at
            // least one entry.
            i % backgroundCatList.element.size
        } else {
            i
        }


        // With itemSize 120dp, a tablet card is 60dp tall and a phone card is 60 + 40 = 100dp
        // tall, which is five sixths of the width.
        Card(
            modifier = Modifier
                .width(itemSize)
                .height(if (utils.isTabDevice(mainActivity)) itemSize / 2 else itemSize / 2 + itemSize / 3)
                .padding(if (utils.isTabDevice(mainActivity)) 12.dp else 7.dp),
            shape = RoundedCornerShape(15.dp),
            elevation = 10.dp
        ) {
            // Making the box clickable lets a tap anywhere on the card run the handler built from
            // the category list, this index and the nav controller.
            Box(
                modifier = Modifier.clickable(
                    onClick = OpenCategoryPlans(
                        livecategoryids,
                        i,
                        navController
                    )
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The inner card fills the box and shares its 15dp corner radius, so the image is
                // clipped to the same rounded outline.
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(15.dp),
                    backgroundColor = Color.White
                ) {
                    // The counter value set above picks the drawable. FillBounds stretches it to
                    // the card without keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = backgroundCatList.element[counter.element]),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds
                    )
                }
                // A Box stacks its children in order, so this centred column is drawn on top of
                // the image.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The index goes into the category list directly, without the wrap-around used
                    // for images, so i must be a valid index there.
                    Text(
                        text = livecategoryids.element[i].categoryTitle.capitalize(),
                        color = Color.Black,
                        fontSize = utils.textcontent.getNonScaledSp(),
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        ),
                        fontWeight = FontWeight.Bold
                    )
                    // Padding on an empty Spacer gives it a 6dp size, which leaves a 6dp gap
                    // between the title and the count row.
                    Spacer(modifier = Modifier.padding(3.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This label and the count that follows read together as "<total> : N
                        // <plans>". Both use 13 on tablets and 10 on phones.
                        Text(
                            text = mainActivity.resources.getString(R.string.total) + " : ",
                            color = Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity)) 13.getNonScaledSp() else 10.getNonScaledSp(),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            )
                        )
                        Text(
                            text = livecategoryids.element[i].plan_count.toString() + " " + mainActivity.getString(
                                R.string.plans
                            ),
                            color = Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity)) 13.getNonScaledSp() else 10.getNonScaledSp(),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            ),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // This trailing gap makes the column 6dp taller, which moves its centred text
                    // up by 3dp.
                    Spacer(modifier = Modifier.padding(3.dp))

                }
                // Drawn last, the arrow sits above the image in the bottom-end corner, inset 12dp
                // on tablets and 9dp on phones.
                Icon(
                    painter = painterResource(R.drawable.arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(if (utils.isTabDevice(mainActivity)) 12.dp else 9.dp)
                )
            }
        }
    }
}
