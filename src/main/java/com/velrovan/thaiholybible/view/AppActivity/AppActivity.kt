/*
 * Builds the app-activity screen: a top bar with a back arrow, a centered title and an info icon,
 * then a lazy list of four sections, plus a help dialog that explains the three streak types. It
 * reads the dark-mode flag and the theme colour from utils.sharedHelper and turns them into a set
 * of colours, which it passes down to the four item composables. The dialog's visibility is one
 * remembered boolean. The info icon sets it to true, and the dialog's close icon or a dismiss
 * request sets it back to false.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

/**
 * Top-level const vals are compile-time constants, so every use elsewhere inlines these exact
 * strings. Nothing in this composable reads them.
 */
const val lastloginKey = "lastlogin"
const val lastlogin1Key = "lastlogin1"

const val perfectKey = "perfectweek"
const val appstreakKey = "appstreak"
const val daylist = "daylist"
const val appbestStrick = "appbest"
const val refreshbest = "rbest"
const val refreshstreak = "rstreak"

@Composable
fun AppActivity(mainActivity : MainActivity, navController: NavController) {

    // isTab is the only input that decides the paddings and the size passed to the first list
    // item.
    val isTab = utils.isTabDevice(mainActivity)

    // On a tablet the first item gets insets of 30 and 10. On a phone both are 0, so that item
    // gets no extra inset.
    val padd30 = if (isTab) 30 else 0
    val padd10 = if (isTab) 10 else 0

    // This is 145 on a tablet and 95 on a phone. It is passed as a plain Int, and
    // AppActivityLazyItem1 decides what unit to apply.
    val size145095 = if (isTab) 145 else 95

    // remember keeps the flag across recompositions, and mutableStateOf makes each write recompose
    // this function, which shows or hides the AlertDialog at the end. Because it is not
    // rememberSaveable, the flag resets to false if the composition is recreated.
    val isdialogeOpen = remember {
        mutableStateOf(false)

    }

    // check is the dark-mode flag, read on each composition. Each colour below picks one of two
    // values from it.
    val check = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    // This string is parsed by android.graphics.Color.parseColor only when dark mode is off. It
    // must be a form that parseColor accepts, such as "#RRGGBB", or parsing throws.
    val selectColor = utils.sharedHelper.getString(mainActivity, utils.theme)
    val lightColor = Color(android.graphics.Color.parseColor(if (check) "#414141" else "#ffffff"))
    val commonTextColor = Color(if (check) 0xffebebeb else 0xff616161)
    val commonback = Color(android.graphics.Color.parseColor(if (check) "#454545" else "#f6f6f6"))
    // In dark mode the top bar is black whatever theme is stored. In light mode it takes the
    // stored theme colour.
    val commonbackcolor = Color(android.graphics.Color.parseColor(if (check) "#000000" else selectColor))
     // This is the text and icon colour for the list items and the dialog: white on dark
     // backgrounds, black on light ones.
     val commonTextModeColor = if (check) Color.White else Color.Black

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(commonback),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )

    {
        // The clip rounds only the two bottom corners, by 10dp, so the bar stays flush with the
        // top of the screen.
        TopAppBar(
            modifier = Modifier.clip(
                RoundedCornerShape(
                    bottomStart = 10.dp,
                    topStart = 0.dp,
                    bottomEnd = 10.dp,
                    topEnd = 0.dp
                )
            ),
            backgroundColor = commonbackcolor,

            ) {


            // The Box fills the bar so each child can align on its own: the back arrow at the
            // start, the title in the center, the info icon at the end.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(commonbackcolor),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    Icons.Default.KeyboardArrowLeft,
                    "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // This pops back to the previous destination on the NavController's
                            // stack. The Boolean result is ignored.
                            navController.popBackStack()
                        },

                    tint = Color.White
                )
                Text(
                    stringResource(id = R.string.App_Activity),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular))
                )
                // The info icon is 10dp smaller than the back arrow, and its 5dp end padding keeps
                // it off the bar's edge.
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_info_24),
                    "",
                    modifier = Modifier
                        .size((utils.iconfortopbar-10).dp)
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd)
                        .noRippleClickable {
                            // This only flips the remembered flag. The dialog itself is composed
                            // at the end of this function.
                            isdialogeOpen.value = true
                        },
                    tint = Color.White

                )
            }
        }






        // The background reads the dark flag again instead of reusing lightColor, but it resolves
        // to the same two colours. The horizontal padding comes from utils.size10, and the bottom
        // padding is a fixed 20dp.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor(if (!utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#FFFFFF" else "#414141")))
            .padding( start =utils.size10.dp, end = utils.size10.dp, bottom = 20.dp)  ){

            // Each section is a single fixed item, composed lazily in this order. Only the first
            // one receives the tablet-dependent sizes.
            item { AppActivityLazyItem1(padd30, mainActivity, size145095, padd10) }
            item {
                // This section gets the dark flag along with the page background, the list
                // background and the text colour.
                AppActivityLazyItem2(
                    check,
                    mainActivity,
                    commonback,
                    lightColor,
                    commonTextModeColor
                )
            }



            item {
                // isNight receives the same dark-mode flag as check, passed by name.
                AppActivityLazyItem3(
                    mainActivity,
                    isTab,
                    commonTextColor,
                    commonTextModeColor,
                    isNight = check
                )
            }

            item {
            AppActivityLazyItem4(mainActivity, commonTextModeColor, isTab)
           }










        }


    }

    // The dialog is composed only while the flag is true. Setting the flag to false removes it on
    // the next recomposition.
    if (isdialogeOpen.value){

        // onDismissRequest fires on a back press or an outside tap and clears the flag, just as
        // the close icon does.
        AlertDialog(
            onDismissRequest = { isdialogeOpen.value = false },
            text = {
                Column(   ) {

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(bottom = 15.dp)
                    ) {
                        Text(stringResource(id = R.string.activityinfo), modifier = Modifier.weight(1f),
                            color = commonTextModeColor, fontSize = getNonScaledSp(utils.size20),
                            fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular))
                        )
                        // This close icon uses clickable, which shows a ripple, unlike the
                        // noRippleClickable on the top-bar icons.
                        Icon(painter = painterResource(id = R.drawable.cancel), null,
                            modifier = Modifier
                                .size(utils.size15.dp)
                                .clickable { isdialogeOpen.value = false },
                            tint = commonTextModeColor
                        )

                    }


                    Text(
                        text = stringResource(id = R.string.streak),
                        color = commonTextModeColor,
                        fontSize = getNonScaledSp(utils.size15),
                        textAlign = TextAlign.Left

                    )
                    // Each of the three streak blocks follows the same pattern: a bold heading
                    // with an icon, then a localized description. The headings are hard-coded
                    // English literals, while the descriptions come from string resources.
                    Row(verticalAlignment =  Alignment.CenterVertically, modifier = Modifier
                        .padding(top = 15.dp, bottom = 5.dp)){
                        Text("App Streak : ", color = commonTextModeColor, fontSize = getNonScaledSp(utils.size18), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
                        Image(painter = painterResource(id = R.drawable.fire), contentDescription = "fire",modifier = Modifier.size(utils.size15.dp))
                    }
                    Text(
                        text = stringResource(id = R.string.an_app),
                        color = commonTextModeColor,
                        fontSize = getNonScaledSp(utils.size15),
                        textAlign = TextAlign.Left,
                        fontFamily = FontFamily(Font(R.font.regular))

                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 15.dp, bottom = 5.dp)
                    ){

                        Text("Refresh Streak : ", color = commonTextModeColor, fontSize = getNonScaledSp(utils.size18), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
                        Image(painter = painterResource(id = R.drawable.thunder), contentDescription = "thunder",modifier = Modifier
                            .size(utils.size15.dp))
                    }

                    Text(
                        text = stringResource(id = R.string.a_refresh),
                        color = commonTextModeColor,
                        fontSize = getNonScaledSp(utils.size15),
                        textAlign = TextAlign.Left,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    // This last block explains perfect weeks. After it, confirmButton is left
                    // empty, so the close icon and dismissal are the only ways out of the dialog.
                    Row(modifier = Modifier.padding(top = 15.dp, bottom = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Perfect Weeks : ", color = commonTextModeColor, fontSize = getNonScaledSp(utils.size18), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
                        Image(painter = painterResource(id = R.drawable.hand), contentDescription = "hand",modifier = Modifier
                            .size(utils.size15.dp))
                    }
                    Text(
                        text = stringResource(id = R.string.perfect),
                        color = commonTextModeColor,
                        fontSize = getNonScaledSp(utils.size15),
                        textAlign = TextAlign.Left,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )


                }
            },
            confirmButton = {
            },
            backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)){ Color(0xFF272727) } else{ Color.White }
        )

        }

}
