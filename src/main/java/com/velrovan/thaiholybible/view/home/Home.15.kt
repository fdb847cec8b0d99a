/*
 * Draws the home screen's bottom action bar and picks its layout from the theme number in
 * utils.APPTHEME. Theme 8 builds three navigation callbacks, reads colours and an
 * audio-availability flag, and hands them all to themeEightBottomBarView, which also gets an ad
 * view as its content. Every other theme draws a row of round buttons over a gradient that slides
 * with the toolbar offset. Before calling navController.navigate, each click handler first writes
 * shared top-level state, such as objectForNavigationHelper, search fields and stored banner
 * views. The text-to-speech and audio-bible checks read saved preferences again on every
 * recomposition.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreenButtonAdView
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_DailyVerse
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.view.booknum_for_search
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.readingplans.readingplanhomescreenLazyListStatereinitialize
import com.velrovan.thaiholybible.view.searchByTopicCategoryId
import com.velrovan.thaiholybible.view.tabIndex
import com.velrovan.thaiholybible.view.themeEightBottomBarView
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.word

/**
 * Each parameter is used only in some branches. pagerStateforlazycolumn and bottomBarModifier are
 * used only in theme 8, and toolbarOffsetHeightPx only in the row layout. The share button calls
 * modelBottomSheetState with true. mainActivity is the context for theme 8's internet check and
 * for the reading-plan preference. The other branches use utils.activity, and the !! throws a
 * NullPointerException if it is null.
 */
@Composable
fun bottombarhide(
        mainActivity: MainActivity, navController: NavHostController,
        toolbarOffsetHeightPx: MutableState<Int>, pagerStateforlazycolumn: LazyListState,
        modelBottomSheetState: ((Boolean) -> Unit),
        bottomBarModifier: Modifier
) {

    // The theme 8 content takes the Box's TopStart default, while the row layout places itself
    // with its own align(BottomCenter).
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

        // Only the exact value 8 takes this branch. Every other theme number, including 4 and 5,
        // falls through to the row layout below.
        if (utils.APPTHEME == 8) {

            // Resets all search inputs before opening search: the topic category and book number
            // become -1, the tab index becomes 0 and the query text is emptied.
            val searchClick: (() -> Unit) = {
                searchByTopicCategoryId.value = -1
                objectForNavigationHelper = 1
                word = TextFieldValue("")
                tabIndex = 0
                booknum_for_search = -1
                word = TextFieldValue("")
                navController.navigate(Screen.search.route)
            }
            // Sets the library screen index to 0 and drops the stored My Library collapsible
            // banner view before navigating. themeSixPageHalder is reset only after navigate has
            // been called.
            val myLibraryClick: (() -> Unit) = {

                objectForNavigationHelper = 1
                utils.myLibraryFav_Screen = 0
                adView_CollapsibleBannerAds_My_Libarary = null

                navController.navigate(Screen.mylib.route)
                utils.themeSixPageHalder = ""
            }
            // Drops the stored daily-verse collapsible banner view before navigating, the same way
            // the library handler drops its own.
            val dailyVerseClick: (() -> Unit) = {

                adView_CollapsibleBannerAds_DailyVerse = null
                objectForNavigationHelper = 1
                navController.navigate(Screen.daily_verse.route)
            }

            // theme.value must be a colour string that android.graphics.Color.parseColor accepts,
            // such as "#RRGGBB". Any other string makes parseColor throw IllegalArgumentException
            // during composition. The same holds for every button background below.
            val iconColor: Color = Color(android.graphics.Color.parseColor(theme.value))
            val isDarkMode: Boolean = darkmode.value

            // Text-to-speech or audio bible is configured and switched on
            val isTTSEnabled = !utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.texttospeechisenable
            ).isNullOrEmpty() && !utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.texttospeechlanguagecode
            ).isNullOrEmpty() && utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.texttospeechisenable
            ) != "0"
            // Audio counts as enabled only when its enable flag is non-empty and not "0" and both
            // the base URL and the base path type are saved. For example, flag "1" with no base
            // URL gives false.
            val isAudioEnabled = !utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.audiobibleisenable
            ).isNullOrEmpty() && !utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.audio_bible_baseurl
            ).isNullOrEmpty() && !utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.audio_bible_basepath_type
            ).isNullOrEmpty() && utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.audiobibleisenable
            ) != "0"
            // The two flags are OR-ed, so TTS flag "1" with a saved language code and audio flag
            // "0" still passes true. Internet availability goes in as a separate argument instead
            // of gating the flags, as the row branches do.
            themeEightBottomBarView(
                    searchClick,
                    myLibraryClick,
                    dailyVerseClick,
                    iconColor,
                    isDarkMode,
                    BottombarHideAudioAction,
                    isTTSEnabled || isAudioEnabled,
                    checkForInternet(mainActivity),
                    pagerStateforlazycolumn,
                    bottomBarModifier
            ) {

                // This is the trailing content lambda of themeEightBottomBarView. The ad view is
                // pinned to the bottom centre of the enclosing Box through the outer BoxScope's
                // align and also receives the list state.
                ReadingScreenButtonAdView(
                        mainActivity,
                        Modifier.align(Alignment.BottomCenter), pagerStateforlazycolumn
                )
            }
        } else {
            // Row layout for every theme except 8. The y offset is the negated
            // toolbarOffsetHeightPx value taken as dp, so -70 moves the bar 70dp down and 0 leaves
            // it in place. The gradient runs from transparent at the top to black in dark mode, or
            // white otherwise, across the 70dp height. SpaceEvenly spreads out whichever buttons
            // are actually shown.
            Row(
                    modifier = Modifier
                            .offset(x = 0.dp, y = -toolbarOffsetHeightPx.value.dp)
                            .align(alignment = Alignment.BottomCenter)
                            .background(
                                    Brush.verticalGradient(
                                            colors = listOf(
                                                    Color.Transparent, if (darkmode.value)
                                                Color.Black
                                            else
                                                Color.White
                                            )
                                    )
                            )
                            .height(70.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Bottom,
            ) {

                // Theme 5 shows at most the voice button and never the reading plan, search or
                // share buttons.
                if (utils.APPTHEME == 5) {

                    // When offline, theme 5 shows an empty gradient row and skips the preference
                    // reads below.
                    if (checkForInternet(utils.activity!!)) {

                        // Uses the same rule as theme 8: the enable flag must be non-empty and not
                        // "0", and a language code must be saved.
                        val isTTSEnabled = !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechisenable
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechlanguagecode
                        ).isNullOrEmpty() && utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechisenable
                        ) != "0"
                        // Uses the same three-preference rule as theme 8's audio check.
                        val isAudioEnabled = !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audiobibleisenable
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audio_bible_baseurl
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audio_bible_basepath_type
                        ).isNullOrEmpty() && utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audiobibleisenable
                        ) != "0"
                        // Shown when either source qualifies, for example TTS on and audio off.
                        if (isTTSEnabled || isAudioEnabled) {
                            // In dark mode the background is fixed to "#5C5C5C", and the icon
                            // takes the theme colour; in light mode the icon is white.
                            FloatingActionButton(
                                    onClick = {},
                                    modifier = Modifier
                                            .size(utils.iconcircle
                                                    .dp),

                                    backgroundColor = Color(
                                            android.graphics.Color.parseColor(
                                                    if (darkmode.value) "#5C5C5C" else theme.value
                                            )
                                    ),

                                    ) {

                                Icon(
                                        tint = if (darkmode.value) Color(
                                                android.graphics.Color.parseColor(
                                                        theme
                                                                .value
                                                )
                                        ) else White,
                                        painter = painterResource(id = R.drawable.baseline_settings_voice_24),
                                        contentDescription = "Localized description"
                                )

                            }
                        }
                    }

                } else {

                    // For the remaining themes the buttons appear in the order reading plan,
                    // search, voice, share. Theme 4 gets only the voice button, because the other
                    // three are each guarded by APPTHEME != 4.
                    if (utils.APPTHEME != 4) {
                        // The integer preference "readingplanisenable" must equal exactly 1. Any
                        // other stored value hides the reading plan button.
                        if (mainActivity.let {
                                    utils.sharedHelper.getInt(
                                            it,
                                            "readingplanisenable"
                                    )
                                } == 1) {

                            // Resets the reading-plan list-state marker to 0 and sets
                            // objectForNavigationHelper before navigating to the reading plans
                            // home. IntOffset(0, 0) leaves the button where the row places it.
                            FloatingActionButton(
                                    onClick = {
                                        readingplanhomescreenLazyListStatereinitialize =
                                                0
                                        objectForNavigationHelper = 1
                                        navController.navigate(Screen.readingplanshome.route)
                                    },
                                    modifier = Modifier
                                            .offset { IntOffset(0, 0) }
                                            .size(utils.iconcircle
                                                    .dp),

                                    backgroundColor = Color(
                                            android.graphics.Color.parseColor(
                                                    if (darkmode.value) "#5C5C5C" else theme.value
                                            )
                                    ),

                                    ) {

                                Icon(
                                        painter = painterResource(id = R.drawable.baseline_calendar_month_24),
                                        contentDescription = "Localized description",
                                        tint = White
                                )

                            }
                        }
                    }
                    // Unlike the reading plan button, search needs no preference and shows
                    // whenever the theme is not 4.
                    if (utils.APPTHEME != 4) {

                        // This handler resets only the query text and tab index.
                        // searchByTopicCategoryId and booknum_for_search keep their values, unlike
                        // the theme 8 search handler.
                        FloatingActionButton(
                                onClick = {
                                    word = TextFieldValue("")
                                    tabIndex = 0
                                    objectForNavigationHelper = 1
                                    navController.navigate(Screen.search.route)
                                },
                                modifier = Modifier
                                        .offset { IntOffset(0, 0) }
                                        .size(utils.iconcircle
                                                .dp),

                                backgroundColor = Color(
                                        android.graphics.Color.parseColor(
                                                if (darkmode.value) "#5C5C5C" else theme.value
                                        )
                                ),

                                ) {

                            Icon(
                                    painter = painterResource(id = R.drawable.baseline_search_24),
                                    contentDescription = "Localized description",
                                    tint = White
                            )

                        }
                    }

                    // This block runs for theme 4 too, so the voice button is the only one theme 4
                    // can show.
                    if (checkForInternet(utils.activity!!)
                    ) {
                        // The preferences are read again here on each recomposition, using the
                        // same rules as the other branches.
                        val isTTSEnabled = !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechisenable
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechlanguagecode
                        ).isNullOrEmpty() && utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.texttospeechisenable
                        ) != "0"
                        val isAudioEnabled = !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audiobibleisenable
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audio_bible_baseurl
                        ).isNullOrEmpty() && !utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audio_bible_basepath_type
                        ).isNullOrEmpty() && utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.audiobibleisenable
                        ) != "0"
                        // If neither TTS nor audio qualifies, the row holds one button fewer and
                        // SpaceEvenly closes the gap.
                        if (isTTSEnabled || isAudioEnabled
                        ) {
                            FloatingActionButton(
                                    onClick = {},
                                    modifier = Modifier
                                            .offset { IntOffset(0, 0) }
                                            .size(utils.iconcircle
                                                    .dp),
                                    backgroundColor = Color(
                                            android.graphics.Color.parseColor(
                                                    if (darkmode.value) "#5C5C5C" else theme.value
                                            )
                                    ),
                            ) {

                                // The icon is white here, whereas the theme 5 branch tints it with
                                // the theme colour in dark mode.
                                Icon(
                                        painter = painterResource(id = R.drawable.baseline_settings_voice_24),
                                        contentDescription = "Localized description",
                                        tint = White
                                )

                            }
                        }
                    }
                    if (utils.APPTHEME != 4) {

                        // Opens the bottom sheet by passing true to the caller's callback. The
                        // background condition is written in the reverse order but gives the same
                        // colours as the other buttons: the theme colour in light mode and
                        // "#5C5C5C" in dark mode.
                        FloatingActionButton(
                                onClick = {
                                    modelBottomSheetState.invoke(true)
                                },
                                modifier = Modifier
                                        .offset { IntOffset(0, 0) }
                                        .size(utils.iconcircle
                                                .dp),

                                backgroundColor = Color(
                                        android.graphics.Color.parseColor(
                                                if (! darkmode.value)
                                                    theme.value
                                                else
                                                    "#5C5C5C"
                                        )
                                ),
                        ) {

                            Icon(
                                    painter = painterResource(id = R.drawable.baseline_share_24),
                                    contentDescription = "Localized description",
                                    tint = White
                            )


                        }
                    }


                }
            }
        }
    }

}
