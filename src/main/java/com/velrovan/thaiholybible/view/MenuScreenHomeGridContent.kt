/*
 * Supplies the content of a lazy grid for the menu screen. Each cell shows an icon and a bold,
 * centered label taken from iconsSetting at the cell's index. A tap passes that index, together
 * with the shared scope, activity, navigation and state holders, to MenuIconClick. The label
 * colour follows darkmode, and the number of cells depends on utils.APPTYPE.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.SettingEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values each cell needs. iconsSetting must have at least as many entries as the cells
 * emitted, since every cell reads iconsSetting[index] for both its image and its name.
 */
class MenuScreenHomeGridContent(
    private val itemCount: Int,
    private val iconsSetting: ArrayList<SettingEntity>,
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val menuscreenToHomeLoader: MutableState<Boolean>,
    private val navController: NavHostController,
    private val rateUs: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val darkmode: MutableState<Boolean>
) : (LazyGridScope) -> Unit {

    /**
     * Modifier order in each cell matters: the bottom padding is applied before clickable, so it
     * lies outside the tap area. The 20 dp top and bottom padding is applied after clickable, so
     * it lies inside the tap area and enlarges the touch target.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        with(lazyGridScope) { // Inside this block, `this` refers to `LazyGridScope`
            // Cell count: with APPTYPE 1 and an itemCount of 10, the grid shows 10 cells. With any
            // other APPTYPE it shows 13 cells whatever itemCount is, so iconsSetting then needs at
            // least 13 entries.
            items(
                if (utils.APPTYPE == 1) itemCount else 13
            ) { index ->
                Column(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, utils.size10Padding.dp)
                        .clickable(
                            onClick = MenuIconClick(iconsSetting,
                                index,
                                scope,
                                mainActivity,
                                menuscreenToHomeLoader,
                                navController,
                                rateUs,
                                pagerState)
                        )
                        .padding(0.dp, 20.dp, 0.dp, 20.dp)
                        .wrapContentSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon comes from the same entry as the label and is sized to
                    // utils.settingIcons dp.
                    Image(
                        painter = iconsSetting[index].img,
                        contentDescription = "painters",
                        modifier = Modifier.size(utils.settingIcons.dp)
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {


                        // A new FontFamily from R.font.regular is built for every cell each time
                        // that cell composes.
                        val fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        )
                        val nonScaledSp = getNonScaledSp(14)

                        Text(
                            text = iconsSetting[index].name,
                            modifier = Modifier.fillMaxWidth(),
                            color = if (darkmode.value) {
                                Color.White
                            } else {
                                Color.Black
                            },
                            fontSize = nonScaledSp,
                            fontFamily = fontFamily,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }

            }
        }
    }
}
