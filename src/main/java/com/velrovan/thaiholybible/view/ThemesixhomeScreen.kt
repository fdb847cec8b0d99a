// Its file class is renamed: ThemesixhomeScreenKt is the object of ThemesixhomeScreenKt.2.kt.
@file:JvmName("ThemesixhomeScreenFile")

package com.velrovan.thaiholybible.view

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.readingplans.gridItems

/**
 * Composes the home screen. It first sets the status bar colour and fills listofmenus if needed.
 * It then builds one scrolling column: three fixed items, a two-column grid with one cell per menu
 * entry, and a footer. The popup and sheet composables are placed after the column inside the same
 * Box, so they draw on top of it.
 */
@Composable
fun themesixhomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The menu scroll state is created once and kept across screens
    if (!::themesixmenuscreen.isInitialized) {
        // The isInitialized check means this line runs only on the first composition in the
        // process. Later compositions reuse the stored state, which avoids an access error on the
        // lateinit property.
        themesixmenuscreen = rememberLazyListState()
    }

    // The status bar colour is chosen in a fixed order: dark mode gives black; otherwise a saved
    // theme string is used; otherwise a colour is picked by app type and theme. For example, with
    // dark off, no saved theme, APPTYPE 1 and APPTHEME 5, the colour is #043153. A saved theme
    // must be a string that Color.parseColor accepts, such as #RRGGBB.
    val statusbarcolor = if (utils.sharedHelper
            .getBoolean(mainActivity, utils.dark)
    ) {
        Color.parseColor("#000000")
    } else {
        if (!utils.sharedHelper
                .getString(mainActivity, utils.theme).isNullOrEmpty()
        ) {
            Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
        }else {
            if (utils.APPTYPE == 1){
                if (utils.APPTHEME == 5){
                    Color.parseColor("#043153")
                }else{
                    Color.parseColor("#3e54af")
                }
            }else{
                Color.parseColor("#009000")
            }
        }
    }
    // This is reassigned on every recomposition, so a change to the dark or theme preference shows
    // up the next time the screen recomposes.
    mainActivity.window.statusBarColor = statusbarcolor

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // menulistArrangement sets this flag to 1 when it finishes, so later recompositions skip
        // rebuilding the menu list.
        if (onetimelistinsert == 0){
            menulistArrangement(mainActivity)
        }


        var configuration = LocalConfiguration.current
        val gridcellsCount =  2
        val screenWidth = configuration.screenWidthDp.dp
        // Each grid cell gets half the screen width. For example, a 360dp wide screen gives 180dp
        // per cell.
        val itemSize = screenWidth / gridcellsCount


        LazyColumn(
            modifier = Modifier
                .background((if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) androidx.compose.ui.graphics.Color.Black else androidx.compose.ui.graphics.Color.White))
        ) {

            item {
                themesixhomeTopItem(mainActivity)
            }

            item {
                themesixhomeSecondItem(
                    mainActivity = mainActivity,
                    navController = navController
                )
            }

            item {
                themesixhomeThirdItem(mainActivity = mainActivity, navController = navController)
            }

            // The cell count is read from listofmenus, so the list has to be filled by the call
            // above before this point. Every cell receives the same itemSize.
            gridItems(listofmenus.size, gridcellsCount) { index ->

                themesixhomeGridItem(
                    index = index,
                    itemSize = itemSize,
                    navController = navController,
                    mainActivity = mainActivity
                )

            }
            item { 
                themesixhomeFooterItem()
            }
        }

        // These overlays are composed on every pass. Whether they show is left to each composable.
        verseofthedaypopupview(mainActivity = mainActivity)

        verseofthedaybottomsheet(mainActivity = mainActivity, navController = navController)

        countervalue(mainActivity = mainActivity, navController = navController)

        shareDailyversewithImage(mainActivity = mainActivity)

        closeappalert(mainActivity = mainActivity)

        bookshowpopsheet(mainActivity = mainActivity, navController = navController)
    }

    // With enabled set to false, this callback does not intercept the back press, so
    // themesixhomeOnBack is not called from here.
    BackHandler(enabled = false) {
        themesixhomeOnBack()
    }
}

// Adds the home menu entries whose content is available, skipping ones already in the list
fun menulistArrangement(mainActivity: MainActivity) {
    // Tablets get the _tab drawable variant, and other devices get the mobile one. The same rule
    // applies to each icon below.
    val videoIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesixvideo_tab
    }else{
        R.drawable.themesixvideos
    }

    // The contains checks below compare new entries with ones already in the list, so they depend
    // on how menus defines equality.
    val videomenulist = menus(
        id = 1,
        menuName = "Bible videos",
        menuImage = videoIcon,
        menuDesc = mainActivity.resources.getString(R.string.biblevideoshortdesc),
        backgroundColor1 = "#9BCCCA",
        backgroundColor2 = "#88B6B4"
    )

    val wallageIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesiximage_tab
    }else{
        R.drawable.themesiximagemobile
    }

    val wallagemenulist = menus(
        id = 2,
        menuName = "Bible Images",
        menuImage = wallageIcon,
        menuDesc = mainActivity.resources.getString(R.string.bibleimageshortdesc),
        backgroundColor1 = "#F0EBD4",
        backgroundColor2 = "#EEE6C5"
    )

    val textIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesixquotestab
    }else{
        R.drawable.themesixquotes_mobile
    }

    val textmenulist = menus(
        id = 3,
        menuName = "Bible Quotes",
        menuImage = textIcon,
        menuDesc = mainActivity.resources.getString(R.string.biblequotesshortdesc),
        backgroundColor1 = "#7AA0DB",
        backgroundColor2 = "#7AA0DB"
    )

    val readingplanIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesixreadingplantab
    }else{
        R.drawable.themesixreadingplan_mobile
    }

    // The ids do not set the display order. Entries appear in the order they are added: videos,
    // images, quotes, daily verse, library, reading plan.
    val readingplan = menus(
        id = 6,
        menuName = "Reading Plan",
        menuImage = readingplanIcon,
        menuDesc = mainActivity.resources.getString(R.string.readingplanehortdesc) ,
        backgroundColor1 = "#CB97E7",
        backgroundColor2 = "#C196D8"
    )

    val dailyverseIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesixdailyverse_tab
    }else{
        R.drawable.themesixdailyverse_mobile
    }

    val dailyversefeature = menus(
        id = 4,
        menuName = "Daily verse",
        menuImage = dailyverseIcon,
        menuDesc = mainActivity.resources.getString(R.string.dailyversehortdesc),
        backgroundColor1 = "#FFCBDF",
        backgroundColor2 = "#D3B2BD"
    )

    val savedIcon = if (utils.isTabDevice(mainActivity)) {
        R.drawable.themesixmylibrary_tab
    }else{
        R.drawable.themesixmylibrary
    }

    val saveversemenulist = menus(
        id = 5,
        menuName = "My Library",
        menuImage = savedIcon,
        menuDesc = mainActivity.resources.getString(R.string.mulibraryhortdesc),
        backgroundColor1 = "#FF8C96",
        backgroundColor2 = "#FF8C96"
    )

    // The videos entry is added only when a video category id has been saved.
    if (!utils.sharedHelper.getString(mainActivity, "videocatid")
            .isNullOrEmpty() &&
        !listofmenus.contains(videomenulist)
    ) {
        listofmenus.add(videomenulist)
    }

    if (!utils.sharedHelper.getString(mainActivity, "wallcatid")
            .isNullOrEmpty() &&
        !listofmenus.contains(wallagemenulist)
    ) {
        listofmenus.add(wallagemenulist)
    }

    // The quotes entry needs only one of the two ids: an image category id or a text category id.
    if ((!utils.sharedHelper.getString(mainActivity, "imagecatid")
            .isNullOrEmpty() ||
                !utils.sharedHelper.getString(mainActivity, "textcatid")
                    .isNullOrEmpty()) &&
        !listofmenus.contains(textmenulist)
    ) {
        listofmenus.add(textmenulist)
    }

    // The daily verse entry is left out when designSixOldTestamentIsEnable equals 1.
    if (!listofmenus.contains(dailyversefeature) &&
        utils.designSixOldTestamentIsEnable != 1
    ) {
        listofmenus.add(dailyversefeature)
    }

    // My Library has no preference condition, so it is always in the list once this function has
    // run.
    if (!listofmenus.contains(saveversemenulist)) {
        listofmenus.add(saveversemenulist)
    }

    // Reading Plan is added only when the stored int is exactly 1. Any other value, including 0,
    // leaves it out.
    if (utils.sharedHelper.getInt(mainActivity, "readingplanisenable") == 1 &&
        !listofmenus.contains(readingplan)){
        listofmenus.add(readingplan)
    }

    onetimelistinsert = 1
}

var themesixversenumer: Int = 0
lateinit var themesixmenuscreen:LazyListState
/**
 * Because this state lives at the top level, any composable that reads it recomposes when it
 * changes.
 */
var opendailyversepopup: MutableState<Boolean> = mutableStateOf(false)

/**
 * menulistArrangement fills this list, and the home grid reads it to get its cell count.
 */
var listofmenus = ArrayList<menus>()

/**
 * Top-level state shared across composables, in the same way as the popup flag above.
 */
var verseofthedaybottomsheet: MutableState<Boolean> = mutableStateOf(false)
var bookshowingSheet: MutableState<Boolean> = mutableStateOf(false)

/**
 * 0 means the menu list has not been built yet, and 1 means it has.
 */
var onetimelistinsert = 0
