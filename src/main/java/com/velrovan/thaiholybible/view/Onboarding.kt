/*
 * Shows a first-run walkthrough as a swipeable pager of image slides, each with a title and a
 * description, above a bottom bar holding a skip link, page dots and a round next button.
 * utils.APPTYPE chooses the slide texts and the page count: three pages when it is 2, five
 * otherwise. The next button moves one page at a time; on the final page it, like skip, writes the
 * checkUpdateDB and onboard preferences, raises openloader and calls navigateBackToHomeScreen.
 * openloader is the only state shared between onboarding and onboardingLoader, which draws a modal
 * card while that state is true.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import kotlinx.coroutines.launch

/**
 * One slide: title and des are already-resolved strings, and image is a drawable resource id that
 * SubcomposeAsyncImage takes directly as its model.
 */
private data class OnboardingItem(
    val title: String,
    val des: String,
    val image: Int
)


/**
 * Builds the onboarding pager with skip and next controls; both exit paths set the checkUpdateDB
 * and onboard flags, show the loader and navigate to the reader.
 */
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    /**
     * Pager page index maps straight to list index, so this order is the slide order. When
     * utils.APPTYPE is 2 the pager count is 3, so only the first three entries are ever shown. The
     * list is rebuilt on every recomposition because stringResource must be called inside
     * composition.
     */
    val itemList = listOf(
        OnboardingItem(
            stringResource(R.string.label_content_title_for_onboardingScreen_audiobible),
            stringResource(R.string.label_content_desc_for_onboardingscreen_audiobible),
            R.drawable.onboardingscreenaudiobible
        ),

        OnboardingItem(
            if (utils.APPTYPE == 1) stringResource(R.string.label_content_title_two) else stringResource(R.string.label_content_title_two_quran),
            stringResource(R.string.label_content_desc_two),
            R.drawable.newonboardingscreen_video
        ),

        OnboardingItem(
            stringResource(R.string.label_content_title_one),
            if (utils.APPTYPE == 1) stringResource(R.string.label_content_desc_one) else stringResource(R.string.label_content_desc_one_quran),
            R.drawable.newonboardingscreen_quotes
        ),

        OnboardingItem(
            if (utils.APPTYPE == 1) stringResource(R.string.festivalcalendar_without_newline) else stringResource(
                R.string.label_content_title_three_quran
            ),

            if (utils.APPTYPE == 1) stringResource(R.string.label_content_desc_three) else stringResource(
                R.string.label_content_desc_three_quran
            ),

            R.drawable.newonboardingscreenfestival_calendar
        ),

        OnboardingItem(
            stringResource(R.string.readingplans),
            stringResource(R.string.label_content_for_onboardingscreen_for_readingplan),
            R.drawable.onboardingscreenreadiingplan
        )
    )
    // ⭐ Loader Dialog Visibility Control
    val openloader = remember { mutableStateOf(false) }

    /**
     * Resolved in priority order: the dark flag wins, then a non-empty saved theme string, then a
     * default picked from utils.APPTYPE and utils.APPTHEME.
     */
    var statusBarColor: Int
    // ⭐ Custom Status Bar Color Based on Theme / App Type
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        statusBarColor = Color.parseColor("#000000")
    } else {
        // A null or empty saved theme falls through to the defaults; a non-empty one is handed to
        // Color.parseColor, which throws IllegalArgumentException if the string is not a colour it
        // understands.
        if (utils.sharedHelper.getString(
                mainActivity, utils.theme
            ).isNullOrEmpty()
        ) {
            statusBarColor =
                Color.parseColor(if (utils.APPTYPE == 1) {
                    if (utils.APPTHEME == 5) {
                        "#043153"
                    } else {
                        "#3e54af"
                    }
                } else {
                    "#009000"
                })
        } else {
            statusBarColor =
                Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))

        }
    }

    /**
     * This assignment runs during composition, so the window colour is written again on every
     * recomposition of onboarding, not only on first display.
     */
    mainActivity.window.statusBarColor = statusBarColor

    // ⭐ Interaction source for the skip text (no ripple)
    val interactionSource = MutableInteractionSource()
    // ⭐ Pager State
    val pagerState = rememberPagerState(0)
    /**
     * This scope is tied to this composition and is needed because animateScrollToPage is a
     * suspend call; navigation is launched through it as well.
     */
    val coroutineScope = rememberCoroutineScope()


    /**
     * The weights split the screen height 10 to 1 between the pager and the bottom bar. The small
     * spacer between them is a fixed size and takes no weight.
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeColor.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ⭐ Main Horizontal Pager (Scrollable onboarding slides)
        HorizontalPager(
            count = if (utils.APPTYPE == 2) 3 else itemList.size,  // App-specific item count
            modifier = Modifier.weight(10f),
            state = pagerState,
        ) { currentPage ->

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is centred, and the title and description are overlaid at the top and
                // bottom of the same Box. Long text can therefore sit over the image rather than
                // pushing it aside.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {

                    // ⭐ Current item of pager
                    val listItem = itemList[currentPage]

                    // ⭐ Slide image, centered and cropped
                    SubcomposeAsyncImage(
                        model = listItem.image,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp)
                            .width(utils.widthforsplash.dp)
                            .align(Alignment.Center)
                            .height(utils.heightforsplash.dp),
                        contentScale = ContentScale.Crop
                    ) {
                        // No separate loading or error slot is supplied, so this renders whatever
                        // state Coil reports for the resource.
                        SubcomposeAsyncImageContent()
                    }

                    // ⭐ Top Title Section
                    Column(
                        modifier = Modifier.align(Alignment.TopCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Padding applies to both sides, so 14.dp gives about 28.dp of blank
                        // height above the title.
                        Spacer(modifier = Modifier.padding(14.dp))

                        Text(
                            text = listItem.title,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = getNonScaledSp(utils.fontsizefortoppar),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )
                    }

                    // ⭐ Bottom Description Section
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // ⭐ For Tablet / Mobile responsive text size
                        val fontSize = if (utils.isTabDevice(mainActivity)) 19 else 15

                        // Text size comes from the tablet check just above: 19 on a tablet and 15
                        // otherwise, passed through getNonScaledSp.
                        Text(
                            text = listItem.des,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp)
                                .padding(top = 10.dp),
                            color = ComposeColor.DarkGray,
                            fontSize = getNonScaledSp(fontSize),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )

                        // Padding doubles into height, so this leaves about 60.dp below the
                        // description on a tablet and 34.dp on a phone, keeping the text clear of
                        // the bottom bar.
                        Spacer(modifier = Modifier.padding(if (utils.isTabDevice(mainActivity)) 30.dp else 17.dp))
                    }
                }
            }
        }

        Spacer(modifier = Modifier.padding(1.dp))

        // ⭐ Bottom Bar with Pager Dots + Skip / Next Button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {

                // ⭐ SKIP button (not visible on last slide)
                if (pagerState.currentPage != itemList.size - 1) {

                    val skip = stringResource(id = R.string.label_skip)

                    // The click runs four steps in order: the guarded checkUpdateDB write, the
                    // loader, the onboard flag and then navigation. The onboard write sits outside
                    // the try, so if it threw, navigation would not be launched.
                    Text(
                        text = skip,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = utils.size12.dp)
                            .clickable(
                                indication = null,
                                interactionSource = interactionSource
                            ) {
                                // A failure here is only printed, and the flow still goes on to
                                // show the loader and save the onboard flag.
                                try {
                                    // ⭐ Trigger DB update flag on skip
                                    utils.sharedHelper.putBoolean(mainActivity, "checkUpdateDB", true)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // ⭐ Start loading dialog
                                openloader.value = true

                                // ⭐ Mark onboarding as completed
                                utils.sharedHelper.putBoolean(mainActivity, utils.onboard, true)
                                coroutineScope.launch {
                                    // To the reader, where the splash sends a later run; no
                                    // popUpTo is applied, so this screen stays on the back stack
                                    // below it.
                                    navigateBackToHomeScreen(navController)
                                }
                            },
                        color = ComposeColor.LightGray,
                        fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                        textAlign = TextAlign.Left
                    )
                }

                // ⭐ Pager Dots Indicator
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dots 0 to 2 are always drawn, and a dot is blue only when its index equals
                    // pagerState.currentPage. For example, on page 1 the second dot is blue and
                    // the others are light grey.
                    for (i in 0..2) {
                        Image(
                            painterResource(R.drawable.ic_baseline_circle_24), "",
                            modifier = Modifier.size(15.dp),
                            colorFilter = ColorFilter.tint(if (pagerState.currentPage == i) ComposeColor.Blue else ComposeColor.LightGray)
                        )
                    }

                    // ⭐ Additional dots if APPTYPE == 1
                    if (utils.APPTYPE == 1) {
                        // Together with the next image, this adds dots for pages 3 and 4 only when
                        // utils.APPTYPE is 1, matching its five slides.
                        Image(
                            painterResource(R.drawable.ic_baseline_circle_24), "",
                            modifier = Modifier.size(15.dp),
                            colorFilter = ColorFilter.tint(if (pagerState.currentPage == 3) ComposeColor.Blue else ComposeColor.LightGray)
                        )
                        Image(
                            painterResource(R.drawable.ic_baseline_circle_24), "",
                            modifier = Modifier.size(15.dp),
                            colorFilter = ColorFilter.tint(if (pagerState.currentPage == 4) ComposeColor.Blue else ComposeColor.LightGray)
                        )
                    }
                }

                // ⭐ Next / Finish button
                IconButton(
                    onClick = {
                        // ⭐ Finish onboarding if last screen
                        if (if (utils.APPTYPE == 1) pagerState.currentPage == 4 else pagerState.currentPage == 2) {
                            // This finishing path repeats the skip sequence: the guarded
                            // checkUpdateDB write, then the loader and the onboard flag.
                            try {
                                utils.sharedHelper.putBoolean(mainActivity, "checkUpdateDB", true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // ⭐ Start loader
                            openloader.value = true

                            // ⭐ Save onboarding completion state
                            utils.sharedHelper.putBoolean(mainActivity, utils.onboard, true)
                            // As with skip, the completion flag is saved before navigating, and
                            // onboarding stays on the back stack.
                            coroutineScope.launch {
                                navigateBackToHomeScreen(navController)
                            }
                        } else {
                            // ⭐ Otherwise scroll to next page
                            coroutineScope.launch {
                                // The last page never reaches this branch, so for a five-page
                                // pager the target is at most 4. For example, tapping on page 1
                                // animates to page 2.
                                pagerState.animateScrollToPage(
                                    pagerState.currentPage + 1
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = utils.size12.dp)
                        .size(utils.iconfortopbar.dp)
                ) {
                    // ⭐ Last slide button
                    val lastSlideButton = if (utils.APPTYPE == 1) {
                        // This uses the same last-page test as onClick, so the button turns black
                        // exactly when a tap will finish onboarding rather than advance.
                        pagerState.currentPage == 4
                    } else {
                        pagerState.currentPage == 2
                    }

                    // RoundedCornerShape(50) is 50 percent of the size, so the card is drawn as a
                    // circle or pill. The empty Text only gives the card content to size around.
                    Card(
                        shape = RoundedCornerShape(50),
                        backgroundColor = if (lastSlideButton) ComposeColor.Black else ComposeColor.LightGray,
                        content = {
                            Text(text = "")
                        }
                    )
                }
            }
        }
    }

    // ⭐ Show Loading Dialog
    onboardingLoader(openloader,mainActivity)

}


/**
 * Shows a modal loader card while loadinDialog is true. Reading .value here makes the dialog
 * appear on the recomposition that follows the click setting it; this file only ever sets it to
 * true.
 */
@Composable
fun onboardingLoader(loadinDialog: MutableState<Boolean>, mainActivity: MainActivity) {

    // ⭐ Show loading dialog only if state is true
    if (loadinDialog.value) {

        // The dismiss handler is empty, so a back press or an outside tap leaves the dialog open
        // while the state stays true.
        Dialog(onDismissRequest = { }) {

            val context = LocalContext.current

            // ⭐ Responsive Loader Card Size
            val cardSize = if (!utils.isTabDevice(mainActivity)) {
                140.dp
            } else {
                200.dp
            }

            // ⭐ Loader Card Box
            Card(
                modifier = Modifier.size(
                    cardSize,
                ),
                shape = RoundedCornerShape(15.dp)
            ) {
                // The card holds only empty text, so the loader is a plain rounded card with no
                // spinner or message.
                Text(text = "")
            }
        }
    }
}
