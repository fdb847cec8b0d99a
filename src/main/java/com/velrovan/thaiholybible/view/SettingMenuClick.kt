/*
 * Turns a tap on one settings menu entry into its action. The entry at index is looked up in the
 * settings menu state at tap time, and its id, not its position, picks the branch. Most branches
 * either change shared Compose state that other code observes, such as popups, dialogs, dark mode,
 * theme, font and spacing values, or navigate through the NavHostController. Many preferences are
 * written through utils.sharedHelper and then read back into the matching MutableState, so the
 * stored value and the shown value match. The class is itself a no-argument function, so an
 * instance can be passed directly wherever a () -> Unit click handler is expected.
 */
package com.velrovan.thaiholybible.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.permisstionask
import com.velrovan.thaiholybible.view.AlarmScreens.isPostNotificationpermissionEnabledHome
import com.velrovan.thaiholybible.view.home.SettingMenusState
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.openfont
import kotlin.jvm.internal.Ref

// Handles a tap on the settings menu entry at [index], dispatching on the entry's id.
internal class SettingMenuClick(
 private val index : Int,
 private val navController : NavHostController,
 private val mainActivity : MainActivity,
 private val loginDialog : MutableState<Boolean>,
 private val  intent : Intent,
 private val  darkmode : MutableState<Boolean>,
 private val  themeStatusbar : MutableState<Int>,
 private val  theme : MutableState<String>,
 private val  sharePrefValueis : MutableState<String>,
 private val  fonterFamily : MutableState<FontFamily>,
 private val  sliderPosition  : MutableState<Float>,
 private val  fontSpacing  : MutableState<Float>,
 private val  lineheight  : MutableState<Float>,
 private val  rateUs : Ref.ObjectRef<MutableState<Boolean>>,
 private val settingMenusState : State<SettingMenusState>,
 private val reuestAlarmPermission : MutableState<Boolean>,
     ):()->Unit{
    /**
     * settingMenus is read fresh on each call, so index must still be in range for the current
     * list or the lookup throws. Ids with no branch, such as 13 to 19, do nothing.
     */
    override fun invoke() {
        when(settingMenusState.value.settingMenus[index].id) {
            0 -> {
                // The extra carries the mode from before the toggle, because it is put before
                // darkmode changes.
                intent.putExtra("darkmode", darkmode.value)
                // Toggles dark mode: the opposite flag is stored, read back into darkmode, and the
                // status bar color follows it. For example, light to dark makes the status bar
                // #000000, and dark to light restores theme.value parsed as a color.
                if (!darkmode.value) {
                    utils.sharedHelper.putBoolean(mainActivity, utils.dark, true)
                    darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
                    // theme.value must be a string Color.parseColor accepts, or this throws
                    // IllegalArgumentException.
                    themeStatusbar.value =
                        if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(
                            theme.value
                        )
                } else {
                    utils.sharedHelper.putBoolean(mainActivity,utils.dark, false)
                    darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
                    themeStatusbar.value =
                        if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(
                            theme.value
                        )
                }
            }
            1 -> {
                // Only sets the shared openfont flag; whatever observes it reacts.
                openfont.value = true
            }
            2 -> {
                // Theme color can change only in light mode; in dark mode a toast is shown instead
                // of the popup.
                if (!darkmode.value) {
                    commonpopupvariable.value = utils.themeOpenPopup
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
                    )
                }
            }
            3 -> {
                // Checks run in order: notification permission first, then exact-alarm scheduling,
                // and alarmdisbalepopup opens only when both pass. A device lacking both gets only
                // the notification request on this tap.
                if(!isPostNotificationpermissionEnabledHome(mainActivity)){
                    permisstionask.value = true
                }else if(!canExactAlarmsBeScheduled(mainActivity)){
                    reuestAlarmPermission.value = true
                }
                else {
                    alarmdisbalepopup.value = true
                }
            }
            4 -> {
                // Reset to defaults. Each value is stored first and then read back into its state,
                // and each !! throws a NullPointerException if a read returns null.
                utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
                darkmode.value = utils.sharedHelper.getBoolean(mainActivity,utils.dark  )
                // Pitch and speed are both stored as the string "1" and read back into pitch and
                // range.
                utils.sharedHelper.putString(mainActivity, utils.pitch, "1")
                utils.sharedHelper.putString(mainActivity,utils.speed  , "1")
                pitch.value = utils.sharedHelper.getString(mainActivity, utils.pitch)!!
                range.value = utils.sharedHelper.getString(mainActivity, utils.speed)!!
                // The default theme depends on build constants: APPTYPE 1 with APPTHEME 5 gives
                // one color, any other APPTHEME under APPTYPE 1 gives a second, and any other
                // APPTYPE gives a third.
                utils.sharedHelper.putString(mainActivity,
                    utils.theme,
                    if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000"
                )
                theme.value = utils.sharedHelper.getString(mainActivity,utils.theme)!!
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.fontis,
                    mainActivity.resources.getString(R.string.fontfamily_euphemia)
                )
                sharePrefValueis.value = utils.sharedHelper.getString(mainActivity, utils.fontis)!!
                // Maps the stored font name to a font resource. The reset just stored the euphemia
                // name, so the first branch applies here, and any unmatched name falls back to
                // gillsansmedium.
                fonterFamily.value =
                    if (sharePrefValueis.value == mainActivity.resources.getString(R.string.fontfamily_euphemia)) FontFamily(Font(R.font.regular))
                else if (sharePrefValueis.value == "Athelas") FontFamily(Font(R.font.athelasregular))
                else if (sharePrefValueis.value ==  "PlayfairDisplay") FontFamily(Font(R.font.playfairdisplayregular))
                else if (sharePrefValueis.value ==  "OpenSans") FontFamily(Font(R.font.opensans))
                else if (sharePrefValueis.value ==  "AmericanTypewriter") FontFamily(Font(R.font.americantypewriterregular))
                else if (sharePrefValueis.value ==  "FlamaSemicondensed") FontFamily(Font(R.font.flamasemicondensed))
                else FontFamily(Font(R.font.gillsansmedium))
                    // Text size and spacings are stored as strings and parsed back with toFloat,
                    // which throws NumberFormatException if the stored text is not a number.
                    utils.sharedHelper.putString(mainActivity, "textsize", utils.textcontent.toString())
                    utils.sharedHelper.putString(mainActivity,"font_space", utils.letterlinespacing.toString())
                    utils.sharedHelper.putString(mainActivity,"letterspace", utils.lineHightspacing.toString() )
                    sliderPosition.value =
                        utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
                    fontSpacing.value =
                        utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
                    lineheight.value =
                        utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
                // Recomputed after the reset so the status bar follows the new theme. Dark mode
                // was just stored as false, so this normally yields theme.value's color.
                themeStatusbar.value =
                    if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)
            }
            5 -> {
                // Feedback opens only with a connection, and its route gets the "/bottomSheet"
                // suffix.
                if (checkForInternet(mainActivity)) {
                    navController.navigate(Screen.feedback.route+"/bottomSheet")
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }
            6 -> {
                // The state is taken from the Ref's element at tap time, so whichever state the
                // ref holds then is the one set.
                rateUs.element.value = true
            }

            7 -> {
                navController.navigate(Screen.AboutUs.route)
            }

            8 -> {
                // The page depends on APPTYPE and APPTHEME. APPTHEME 5 and 6 under APPTYPE 1 give
                // the same URL as any APPTYPE other than 1.
                val url: String =
                    if (utils.APPTYPE == 1) {
                        when (utils.APPTHEME) {
                            2 -> "https://play.google.com/store/apps/developer?id=Example+Works"
                            4 -> "https://play.google.com/store/apps/developer?id=Placeholder+Apps"
                            5 -> "https://play.google.com/store/apps/developer?id=Sample+Studio"
                            6 -> "https://play.google.com/store/apps/developer?id=Sample+Studio"
                            else -> "https://play.google.com/store/apps/developer?id=Demo+Publisher"
                        }
                    } else {
                        "https://play.google.com/store/apps/developer?id=Sample+Studio"
                    }
                // The catch repeats the same startActivity call, so a second
                // ActivityNotFoundException propagates out of invoke.
                try {
                    mainActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    mainActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }

            9 -> {
                navController.navigate(Screen.settingMenuprivacyandterms.route)
            }
            10 -> {
                if (checkForInternet(mainActivity)) {
                    // Ids 10 and 11 share the talktosupport route and differ only in the
                    // screenName set just before navigating.
                    screenName = mainActivity.resources.getString(R.string.customer_support)
                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }

            }
            11 -> {
                if (checkForInternet(mainActivity)) {
                    screenName = mainActivity.resources.getString(R.string.label_faqs)
                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }

            12 -> {
                navController.navigate(Screen.bibleListScreen.route)
            }

            20 -> {
                // buttonClick is set before the login dialog is raised. The stored USER_ID must
                // not be null, or the !! throws before the dialog opens.
                buttonClick = "Login Page"
                if (utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!.isEmpty()) {
                    loginDialog.value = true
                } else {
                    loginDialog.value = true
                }
            }

        }
    }

}
