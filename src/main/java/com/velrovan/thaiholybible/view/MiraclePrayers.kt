/*
 * Builds the miracle-prayers screen. An outer column gives the prayer list all the leftover height
 * and keeps a collapsible banner ad beneath it. The list screen reads the dark-mode flag and the
 * theme colour from utils.sharedHelper. It draws a themed top bar with rounded bottom corners,
 * whose back arrow hands the navigation controller to backArrowOnClick. It then fills a LazyColumn
 * from parseData, and each row is drawn by miracleplayItem. The theme string is force-unwrapped in
 * several places, so a stored theme value must exist before this screen composes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.Utils.parseData

@Composable
fun MiraclePrayers(mainActivity: MainActivity, navHostController: NavHostController){
    Column(modifier = Modifier
        .fillMaxSize()) {

        // weight(1f) sizes this column from the height left after the unweighted ad box is
        // measured, so the banner stays on screen at the bottom and is not pushed out by a
        // full-height list.
        Column(modifier = Modifier
            .fillMaxWidth() .weight(1f))
        {
            Miracleplay(mainActivity = mainActivity,navHostController)
        }
        Box(modifier = Modifier.fillMaxWidth())
        {
            ads_Controller().CollapsibleBannerAdView_MiraclePrayer_Main(activity = mainActivity, status = BannerAdStaus.MutipleBanner)
        }



    }


}

@Composable
fun Miracleplay(mainActivity: MainActivity, navHostController: NavHostController) {
    // The flag is read again on every recomposition; true gives the #454545 background, false
    // gives white.
    var isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    val backgound_color = Color(
        if (isDark) {
            "#454545"
        } else {
            "#ffffff"
        }.toColorInt()

    )

    Column(
        Modifier
            .fillMaxSize()
            .background(backgound_color)
    )
    {

        // Dark mode makes the bar black whatever the theme. Otherwise the stored theme string goes
        // through toColorInt, which throws on an unparsable colour, and !! throws if no theme is
        // stored.
        val Top_Bar_color = when (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
            true -> {
                Color.Black
            }
            else -> {
                Color(utils.sharedHelper.getString(mainActivity, utils.theme)!!.toColorInt())
            }
        }
        // The clip rounds only the bottom two corners by 10dp. The inner Box repeats the same
        // colour choice, so the content area matches the bar behind it.
        TopAppBar(
            backgroundColor = Top_Bar_color,
            modifier = Modifier
                .clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)),
            content = {
                Box(
                    Modifier
                        .background(
                            color = when (utils.sharedHelper.getBoolean(
                                mainActivity,
                                utils.dark
                            )) {
                                true -> {
                                    Color.Black
                                }
                                else -> {
                                    Color(
                                        utils.sharedHelper.getString(
                                            mainActivity,
                                            utils.theme
                                        )!!.toColorInt()
                                    )
                                }
                            }
                        )
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
                )
                {

                    // The arrow is aligned to the start and the title to the centre of the same
                    // full-width Box, so the title stays centred whatever the icon size is.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "back arrow",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .size(utils.iconfortopbar.dp)
                            .clickable {
                                backArrowOnClick(navHostController)
                            },
                        tint = Color.White
                    )

                    Text(
                        stringResource(R.string.label_miracle_prayers_menu),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.Bold
                    )


                }
            })


        // parseData runs on each recomposition of this function, because its result is not
        // remembered.
        var dataa = parseData(mainActivity)
        // Rows always get the theme colour, even in dark mode, where the top bar uses black
        // instead.
        val theem = Color(utils.sharedHelper.getString(mainActivity, utils.theme)!!.toColorInt())
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = utils.size10Padding.dp)
            .background(
                Color(
                    if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) "#454545".toColorInt() else "#ffffff".toColorInt()
                )
            )) {


            // items(count) passes indices from 0 to dataa.size - 1, so an empty list draws no
            // rows. Each row also gets the full list along with its own entry.
            items(dataa.size) {
                miracleplayItem(mainActivity,item = dataa[it], navHostController,dataa,theem)
            }

        }


    }

}
