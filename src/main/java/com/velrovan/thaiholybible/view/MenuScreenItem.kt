/*
 * Renders one tile of a grid menu and turns a tap on it into a pager scroll, a screen navigation
 * or a state flag. MenuScreenItem holds the navigation controller, the activity, the pager state
 * and three Ref.ObjectRef holders. invoke reads the iconsSetting_menu entry at the given index for
 * its image, label and id. The entry's id picks the click action, and most actions first write the
 * shared bottomsheetviewcreateHandler: 0 before a pager scroll and 1 before most other actions.
 * The card and label colors come from utils.APPTYPE, darkmode and a pattern on the index.
 */
package com.velrovan.thaiholybible.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.darkmode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what every tile needs. The coroutine scope and the two boolean states sit inside
 * Ref.ObjectRef holders, and their element is read only when a tile is tapped. A tap therefore
 * uses whatever the holder contains at that moment, not a value captured when the object was
 * built.
 */
class MenuScreenItem(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>,
    private val rateUs: Ref.ObjectRef<MutableState<Boolean>>,
    private val pagerState: PagerState,
) {
    @SuppressLint("NewApi")
    @OptIn(
        ExperimentalMaterialApi::class, ExperimentalPagerApi::class
    )
    /**
     * Draws the tile for iconsSetting_menu[index]. The index also drives the color pattern below,
     * but the entry's id, not the index, selects the click action.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyGridItemScope, index: Int) {
        // The card is 170dp square. clickable comes before width and padding in the modifier
        // chain, so the 10dp inset around the card is still part of the tap area.
        Card(
            modifier = Modifier
                .height(170.dp)
                .clickable {

                    // Dispatches on the entry's id. An id with no branch here does nothing when
                    // tapped.
                    when (iconsSetting_menu[index].id) {
                        // Ids 1, 2, 3 and 5 keep the pager on screen, so they set the handler to
                        // 0. Id 1 launches two separate coroutines, so showFirstTab and the scroll
                        // to the first page run independently rather than one after the other.
                        1 -> {

                            bottomsheetviewcreateHandler = 0
                            scope.element.launch {
                                showFirstTab()
                            }
                            scope.element.launch {
                                scrollPagerToFirst(pagerState)
                            }
                        }

                        2 -> {

                                bottomsheetviewcreateHandler = 0
                            scope.element.launch {
                                scrollPagerToSecond(pagerState)
                            }
                        }

                        3 -> {

                            bottomsheetviewcreateHandler = 0

                            scope.element.launch {
                                scrollPagerToThird(pagerState)

                            }
                        }

                        4 -> {
                            // Stores a persistent boolean through utils.sharedHelper before
                            // leaving for home.
                            utils.sharedHelper.putBoolean(
                                mainActivity,
                                "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW",
                                true
                            )
                            bottomsheetviewcreateHandler = 1
                            // The loader state is set to true on the click itself, before the
                            // coroutine that calls navigateHomeAfterLoad starts, so anything
                            // observing it sees true before navigation begins.
                            menuscreenToHomeLoader.element.value = true;
                            scope.element.launch {
                                navigateHomeAfterLoad(navController)

                            }

                        }

                        5 -> {

                            bottomsheetviewcreateHandler = 0

                            scope.element.launch {

                                scrollPagerToFifth(pagerState)
                            }

                        }
                        // Ids 6 to 12 set the handler to 1, reset a related shared value where the
                        // branch has one, and navigate directly in the click handler without a
                        // coroutine.
                        6 -> {
                            bottomsheetviewcreateHandler =1;
                            utils.im=false;
                            navController.navigate(Screen.quotes.route)
                        }
                        7 -> {
                            bottomsheetviewcreateHandler =1;
                            utils.res=false;
                            navController.navigate(Screen.videocategory.route)
                        }
                        8 -> {
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.wallpapercat.route)
                        }
                        9 -> {
                            // Replaces word with a new TextFieldValue before opening the search
                            // route, so the search screen does not start from the text held by a
                            // previous visit.
                            word=TextFieldValue("");
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.search.route)
                        }
                        10 -> {
                            adView_CollapsibleBannerAds_DailyVerse=null;
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.daily_verse.route)
                        }
                        11 -> {
                            bottomsheetviewcreateHandler =1;
                            utils.myLibraryFav_Screen = 0;
                            adView_CollapsibleBannerAds_My_Libarary=null;
                            navController.navigate(Screen.mylib.route)
                        }
                        12 -> {
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.CalendarScreen.route)
                        }
                        13 -> {//rate us
                            bottomsheetviewcreateHandler =1;

                            // Rate us does not navigate. It only sets the rateUs state to true and
                            // leaves the response to whatever observes that state.
                            rateUs.element.value = true;
                        }
                        14 -> {//About us
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.AboutUs.route)
                        }
                        15 -> {//Feed back
                            bottomsheetviewcreateHandler =1;

                            // Feedback, support and FAQ (ids 15, 21 and 22) each call
                            // checkForInternet first. When it returns false, they show a toast
                            // built from a string resource instead of navigating. Feedback also
                            // appends a /bottomSheet path segment to its route.
                            if (checkForInternet(mainActivity)) {
                                navController.navigate(Screen.feedback.route + "/bottomSheet")

                            } else {
                                val contextString =
                                    mainActivity.resources.getString(R.string.no_internet_desc);
                                utils.ToastMessage(mainActivity, contextString)
                            }

                        }

                        17 -> {
                            adView_CollapsibleBannerAds_MiraclePrayer_Main=null
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.miracelHome.route)
                        }

                        18 -> {
                            bottomsheetviewcreateHandler =1;
                            navController.navigate(Screen.readingplanshome.route)
                        }

                        // Ids 19 to 24 navigate without touching bottomsheetviewcreateHandler, so
                        // it keeps whatever value the last tap left in it.
                        19 -> {
                            navController.navigate(Screen.alarmHomeScreen.route)
                         }

                        20 -> {
                            navController.navigate(Screen.settingMenuprivacyandterms.route)
                        }
                        21 -> {
                            if (checkForInternet(mainActivity)) {
                                // Support and FAQ share the talktosupport route. The shared
                                // screenName, set from a string resource just before navigating,
                                // is the only thing that differs between them.
                                screenName=mainActivity.resources.getString(R.string.customer_support);
                                navController.navigate(Screen.talktosupport.route)
                            } else {
                                val contextString =
                                    mainActivity.resources.getString(R.string.Please_check_your_internet_Connection);
                                utils.ToastMessage(mainActivity, contextString)

                            }
                        }
                        22 -> {
                            if (checkForInternet(mainActivity)) {
                                screenName=mainActivity.resources.getString(R.string.label_faqs);
                                navController.navigate(Screen.talktosupport.route)
                            } else {
                                val contextString =
                                    mainActivity.resources.getString(R.string.Please_check_your_internet_Connection);
                                utils.ToastMessage(mainActivity, contextString)

                            }
                        }
                        23 -> {
                            navController.navigate(Screen.description_page.route)

                        }
                        24 -> {
                            navController.navigate(Screen.bibleStoryHomeScreen.route)
                        }
                    }

                }
                .width(170.dp)
                .padding(10.dp),
            shape = RoundedCornerShape(10.dp),

            backgroundColor = Color(
                if(utils.APPTYPE==2){
                    // When utils.APPTYPE is 2, the index pattern is ignored and every card is
                    // black in dark mode and white in light mode.
                    if (darkmode.value) {
                        //Dark Mode
                        android.graphics.Color.parseColor("#000000");
                    } else {
                        //Light Mode
                        android.graphics.Color.parseColor("#FFFFFF");
                    }

                }

                else if(index>=3 && index<=5 || index>=1 && (index + 2) % 3 == 0) {
                    // In this test && binds tighter than ||, so it means index in 3..5, or index
                    // of at least 1 with (index + 2) % 3 == 0, which gives 1, 4, 7, 10 and so on.
                    // For index 7, 9 % 3 == 0, so the card is highlighted. For index 2, 4 % 3 == 1
                    // and 2 lies outside 3..5, so it is not. Highlighted cards keep this one color
                    // in both modes.
                    android.graphics.Color.parseColor("#fcf6ca");
                }
                else{
                    // Every other index falls back to the same black or white used in the APPTYPE
                    // 2 case.
                    if (darkmode.value) {
                        //Dark Mode
                        android.graphics.Color.parseColor("#000000");
                    } else {
                        //Light Mode
                        android.graphics.Color.parseColor("#FFFFFF");
                    }

                }
            ),

            elevation = 10.dp,
            content = {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .shadow(0.dp)
                        .background(Color.Transparent),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The icon is 90dp on devices that utils.isTabDevice reports as tablets and
                    // 75dp otherwise. FillBounds stretches it to fill that square whatever the
                    // image's own aspect ratio.
                    Image(
                        painter = painterResource(iconsSetting_menu[index].img),
                        contentDescription = null, modifier = Modifier.size(if (utils.isTabDevice(mainActivity)) 90.dp else 75.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // The label is the entry's name, centered across the full card width in extra
                    // bold. Its size is utils.default_fontSize passed through getNonScaledSp.
                    Text(

                        text = iconsSetting_menu[index].name,
                        modifier = Modifier
                            .fillMaxWidth(),


                        color = if(utils.APPTYPE==2){
                            // With APPTYPE 2 every card is black or white, so the label simply
                            // takes the opposite color.
                            if(darkmode.value){
                                Color.White
                            }
                            else(
                                    Color.Black
                                    )
                        }
                        else {
                            if (darkmode.value) {
                                // Repeats the card's index test exactly. In dark mode, highlighted
                                // cards keep their fixed background, so their label stays black,
                                // while labels on the black cards turn white.
                                if (index >= 3 && index <= 5 || (index >= 1 && (index + 2) % 3 == 0)) Color.Black else {
                                    Color.White

                                }

                            } else {
                                // Light mode uses black labels on every card, highlighted or not.
                                Color.Black

                            }
                        }
                        ,
                        fontSize = getNonScaledSp(utils.default_fontSize),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,

                        )
                }
            }

        )
    }
}
