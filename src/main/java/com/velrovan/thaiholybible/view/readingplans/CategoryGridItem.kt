/*
 * Draws one tile of the reading-plan category grid: an elevated outer card sized from itemSize and
 * the device type, an inner white card holding a background chosen by cycling through
 * backgroundCatList, the category title and plan count centred on top, and an arrow icon in the
 * bottom-right corner. The tile's index selects both the background and the livecategoryids entry
 * shown. Tapping the tile passes the same index to CategoryOpenAction, which records the category
 * and navigates on.
 */
package com.velrovan.thaiholybible.view.readingplans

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
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
 * Holds the inputs shared by every tile; counter is overwritten on each invoke, so it only
 * reflects the most recently composed tile.
 */
internal class CategoryGridItem(
    private var counter: Int,
    private val backgroundCatList: List<Int>,
    private val itemSize: Dp,
    private val mainActivity: MainActivity,
    private val livecategoryids: List<readingbible_category>,
    private val navController: NavHostController
) {
    /**
     * Called once per grid cell; index must be valid for livecategoryids, because both the title
     * lookup and the click action read livecategoryids[index].
     */
    @Composable
    operator fun invoke(
        scope: BoxScope,
        index: Int
    ) {
        // Wrap the index so the background colours repeat across the grid
        counter = if (index > backgroundCatList.size - 1) {
            // For example, with four background entries, index 6 gives counter 2 while index 3
            // stays 3; backgroundCatList must hold at least one entry or the modulo divides by
            // zero.
            index % (backgroundCatList.size)
        } else {
            index
        }
        // Tablets get a shorter tile with wider padding: for itemSize 120.dp the height is 60.dp
        // on a tablet and 60 + 40 = 100.dp otherwise, with 12.dp versus 7.dp of padding.
        Card(
            elevation = 10.dp,
            shape = RoundedCornerShape(15.dp),
            modifier = Modifier
                .width(itemSize)
                .height(
                    if (utils.isTabDevice(mainActivity))
                        itemSize / 2
                    else
                        itemSize / 2 + (itemSize / 3)
                )
                .padding(if (utils.isTabDevice(mainActivity)) 12.dp else 7.dp)
        ) {
            // The whole tile is clickable, and the action is built with this tile's index so a tap
            // opens the matching category.
            Box(
                Modifier
                    .clickable(
                        onClick = CategoryOpenAction(livecategoryids, index, navController)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Card(
                    backgroundColor = Color.White,
                    shape = RoundedCornerShape(15.dp),
                    modifier = Modifier
                        .fillMaxSize(),

                    ) {
                    // The list and the wrapped counter are boxed in reference holders, and the
                    // background is invoked directly with the current composer, so it fills the
                    // inner white card beneath the text column.
                    CategoryBackgroundImage(Ref.ObjectRef<List<Int>>().apply { element = backgroundCatList }, Ref.IntRef().apply { element = counter }).invoke(currentComposer, 0)
                }

                Column(
                    Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title and plan count come from the same livecategoryids entry, with the
                    // title's first letter upper-cased.
                    Text(
                        text = livecategoryids[index].categoryTitle.capitalize(),
                        color = Color.Black,
                        fontSize = utils.textcontent.getNonScaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )
                    Spacer(modifier = Modifier.padding(3.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Label and count share one row, both sized 13 on tablets and 10 elsewhere
                        // through getNonScaledSp.
                        Text(
                            mainActivity.resources.getString(R.string.total) + " : ",
                            color = Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity)) 13.getNonScaledSp() else 10.getNonScaledSp(),
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                        Text(
                            livecategoryids[index].plan_count.toString() + " " + mainActivity.getString(R.string.plans),
                            color = Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity)) 13.getNonScaledSp() else 10.getNonScaledSp(),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                    Spacer(modifier = Modifier.padding(3.dp))
                }

                Icon(
                    painter = painterResource(R.drawable.arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(if (utils.isTabDevice(mainActivity)) 12.dp else 9.dp),
                )

            }
        }
    }
}
