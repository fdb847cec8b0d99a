/*
 * Runs the action for one tapped item of the theme-five home row, choosing it by the id of the
 * entry at index i in commonlist. Each known id from 16 to 23 launches a coroutine in insidescope,
 * so the work runs after invoke returns and may suspend, for example while the row animates. Most
 * ids pass the shared row state, pager state and popup transition state to navigation, book list,
 * dark mode or popup helpers. Id 23 instead resets the reading settings in shared preferences,
 * loads them back into the screen's state holders and scrolls the row back.
 */
package com.velrovan.thaiholybible.view.home

import android.graphics.Color
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.SettingEntitys
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a no-argument function type, so an instance can be passed wherever a click lambda is
 * expected. All inputs are fixed when it is built, so i must still be a valid index into
 * commonlist when invoke runs, or the lookup throws IndexOutOfBoundsException.
 */
class ThemefiveItemAction(private val commonlist: List<SettingEntitys>, private val i : Int, private val insidescope: CoroutineScope, private val navController: NavHostController,
                          private val themefiveLazyRowstate: LazyListState, private val pagerState: PagerState, private val bookListPopup: MutableTransitionState<Boolean>, private val mainActivity: MainActivity,
                          private val theme_statusbar : MutableState<Int>,  private val fonterFamily : MutableState<FontFamily>
):()->Unit{

    /**
     * Returns as soon as the coroutine is launched, so callers cannot wait for the action to
     * finish.
     */
    override fun invoke() {
        // An id outside 16 to 23 matches no branch, so the tap does nothing and no coroutine
        // starts.
        when (commonlist[i].id) {
            16 -> {
                // Both utils flags are cleared before launch is called, so they are already false
                // when the coroutine body runs.
                utils.im = false
                utils.textqu = false
                insidescope.launch {
                    themefiveQuotesNavigation(navController, themefiveLazyRowstate)
                }
            }

            17 ->{
                insidescope.launch {
                    themefiveWallpaperNavigation(navController, themefiveLazyRowstate)
                }
            }

            // Ids 18 and 19 call a show helper and a hide helper with the same pager, popup and
            // row state, so two separate row entries open and close the book list.
            18 -> {
                insidescope.launch {
                    themefiveBookListShow(pagerState,bookListPopup, themefiveLazyRowstate)
                }
            }

            19 ->{
                insidescope.launch {
                    themefiveBookListHide(pagerState,bookListPopup,themefiveLazyRowstate)
                }
            }

            20 ->{
                insidescope.launch {
                    themefiveDarkModeAndScroll(mainActivity,theme_statusbar, themefiveLazyRowstate)
                }
            }

            21 ->{
                insidescope.launch {
                    themefiveScrollAndOpenThemePopup(themefiveLazyRowstate)
                }
            }

            22 ->{
                insidescope.launch {
                    themefiveScrollAndShowAlarmPopup(themefiveLazyRowstate)
                }
            }

            23 ->{
                insidescope.launch {
                    // PROP 1
                    utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
                    // The value is written and then read back through sharedHelper, so darkmode
                    // holds what the store returns, not the literal false.
                    darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
                    // PROP 2
                    utils.sharedHelper.putString(mainActivity, utils.theme, if(utils.APPTYPE==1){ if(utils.APPTHEME==5){"#043153"} else {"#3e54af"} } else if(utils.APPTYPE==2){"#009000"} else if(utils.APPTYPE==3){"#009000"} else {"#009000"})
                    // The default theme depends on the build. APPTYPE 1 picks one of two colours,
                    // depending on whether APPTHEME is 5, and every other APPTYPE writes the same
                    // colour. The !! makes a null from the store throw.
                    theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)!!
                    // PROP 3
                    utils.sharedHelper.putString(mainActivity, utils.fontis, mainActivity.resources.getString(R.string.fontfamily_euphemia))
                    // orEmpty turns a missing font name into an empty string, which matches none
                    // of the names below and so falls through to gillsansmedium.
                    share_pref_valueis.value = utils.sharedHelper.getString(mainActivity, utils.fontis).orEmpty()
                    // If the read-back equals the resource string written above, the font is
                    // R.font.regular. Five fixed names map to their own fonts, and any other value
                    // gives gillsansmedium.
                    fonterFamily.value = if (share_pref_valueis.value==mainActivity.resources.getString(R.string.fontfamily_euphemia)){ FontFamily(
                        Font(R.font.regular))}else if(share_pref_valueis.value=="Athelas") {FontFamily(Font(R.font.athelasregular))}else if(share_pref_valueis.value=="PlayfairDisplay"){ FontFamily(Font(R.font.playfairdisplayregular))  }
                    else if(share_pref_valueis.value=="OpenSans"){ FontFamily(Font(R.font.opensans))  }
                    else if(share_pref_valueis.value=="AmericanTypewriter"){ FontFamily(Font(R.font.americantypewriterregular))  }
                    else if(share_pref_valueis.value=="FlamaSemicondensed"){ FontFamily(Font(R.font.flamasemicondensed)) }
                    else { FontFamily(Font(R.font.gillsansmedium)) }
                    // PROP 4
                    utils.sharedHelper.putString(mainActivity, "textsize", utils.textcontent.toString())
                    // PROP 5
                    utils.sharedHelper.putString(mainActivity, "font_space", utils.letterlinespacing.toString())
                    // PROP 6
                    utils.sharedHelper.putString(mainActivity, "letterspace", utils.lineHightspacing.toString())
                    // PROP 4
                    sliderPosition.value = utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
                    // PROP 5
                    fontSpacing.value = utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
                    // PROP 6
                    lineheight.value = utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
                    // The size and spacing values above are stored as strings: textsize comes from
                    // textcontent, font_space from letterlinespacing and letterspace from
                    // lineHightspacing. They are read back with !! and toFloat, so a missing or
                    // non-numeric entry throws. The status bar is black while darkmode is true and
                    // otherwise uses the parsed theme string, which must be a colour string that
                    // parseColor accepts.
                    theme_statusbar.value =  if (darkmode.value){
                        Color.parseColor("#000000")
                    }else{ Color.parseColor(theme.value)}
                    // Colour resource for the current theme; the result is not used further
                    var red: Int
                    // Both variables are declared without a value, and only one of them is
                    // assigned, depending on darkmode.
                    var green: Int
                    // The dark and light branches use the same table of twelve theme strings
                    // mapped to colour resources. An unmatched string falls back to theme12 or
                    // theme11 for APPTYPE 1 and to theme15 otherwise. For example, APPTYPE 2
                    // stores #009000 above, which is not in the table, so theme15 is chosen.
                    if (darkmode.value){
                        if (theme.value=="#4083F2"){
                            red = R.color.theme1
                        }
                        else if (theme.value=="#3B7A57"){ red = R.color.theme2
                        }
                        else if (theme.value=="#90265E"){ red = R.color.theme3
                        }
                        else if (theme.value=="#505050"){ red = R.color.theme4
                        }
                        else if (theme.value=="#3C99BA"){ red = R.color.theme5
                        }
                        else if (theme.value=="#8B777A"){ red = R.color.theme6
                        }
                        else if (theme.value=="#6A33A4"){ red = R.color.theme7
                        }
                        else if (theme.value=="#1B635F"){ red = R.color.theme8
                        }
                        else if (theme.value=="#1B3C63"){ red = R.color.theme9
                        }
                        else if (theme.value=="#CC006E"){ red = R.color.theme10
                        }
                        else if (theme.value=="#7D8A00"){ red = R.color.theme13
                        }
                        else if (theme.value=="#AA47BA"){ red = R.color.theme14
                        }
                        else {
                            if(utils.APPTYPE==1){ if(utils.APPTHEME==5){red= R.color.theme12} else {red= R.color.theme11}}
                            else {red= R.color.theme15}}
                    }else {
                        if (theme.value=="#4083F2"){
                            green = R.color.theme1
                        }
                        else if (theme.value=="#3B7A57"){ green = R.color.theme2
                        }
                        else if (theme.value=="#90265E"){ green = R.color.theme3
                        }
                        else if (theme.value=="#505050"){ green = R.color.theme4
                        }
                        else if (theme.value=="#3C99BA"){ green = R.color.theme5
                        }
                        else if (theme.value=="#8B777A"){ green = R.color.theme6
                        }
                        else if (theme.value=="#6A33A4"){ green = R.color.theme7
                        }
                        else if (theme.value=="#1B635F"){ green = R.color.theme8
                        }
                        else if (theme.value=="#1B3C63"){ green = R.color.theme9
                        }
                        else if (theme.value=="#CC006E"){ green = R.color.theme10
                        }
                        else if (theme.value=="#7D8A00"){ green = R.color.theme13
                        }
                        else if (theme.value=="#AA47BA"){ green = R.color.theme14
                        }
                        else {
                            if(utils.APPTYPE==1){ if(utils.APPTHEME==5){green= R.color.theme12} else {green= R.color.theme11}}
                            else {green= R.color.theme15}}
                    }
                    // Runs last, after every setting is reloaded, and animates the row to item 1
                    // at zero offset. The call suspends until the animation ends.
                    themefiveLazyRowstate.animateScrollToItem(1, 0)
                }
            }

        }

    }

}
