/*
 * Renders the home screen's modal dialogs from shared state. When commonpopupvariable holds
 * anything other than utils.closeCommonPopup, its value is compared against six utils popup
 * constants, and the matching branch builds an AlertDialog whose body is handed to a content
 * composable such as imageCardContent or notePopupContent. Before each dialog, a background colour
 * Int is resolved from sharedHelper preferences: the dark flag first, then the saved theme string,
 * then the APPTYPE and APPTHEME defaults. Every dialog has an empty onDismissRequest, so outside
 * taps and back presses do nothing; a dialog leaves only when commonpopupvariable or
 * plancompleted_all changes. The plan-completed dialog is checked separately from
 * commonpopupvariable and can be composed in the same pass as a common popup.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.imagechangeforAlertJesus
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import kotlinx.coroutines.CoroutineScope


// Shows the popup currently selected by commonpopupvariable, and the plan-completed dialog.
@Composable
fun popupShow(
    mainActivity: MainActivity,
    popupImageViewmodelObj: popupimageEntity_viewmodel,
    navController: NavHostController,
    Noter: Note_viewModel,
    fonterFamily: FontFamily,
    coroutineScope: CoroutineScope,
    toolbarOffsetHeightPx: MutableState<Int>,
    pagerStateforlazycolumn: LazyListState,
    darkmode: Boolean,
    loginApis_Obj: LoginApis,
    showSnacBarShow: () -> Unit,
    bookname: String,
    NotePopupEventHandler: (String?) -> Unit,
    note: String,
) {
    // The outer guard skips all six comparisons while the popup is closed. Setting the variable to
    // utils.closeCommonPopup, as the unread dialog's button does, makes this check fail on the
    // next composition and removes whichever dialog was showing.
    if (commonpopupvariable.value != utils.closeCommonPopup) {

        // The branches are separate if statements, not else-if, so one composition runs every
        // comparison, and any branch whose constant equals the current value is composed.
        if (commonpopupvariable.value == utils.verseCopyPopup) {
            // Colour precedence: a true dark flag yields black; otherwise a non-empty saved theme
            // string is used; otherwise the app-type defaults apply. The result is an ARGB Int
            // from parseColor, not a Compose Color. For example, dark false, theme empty, APPTYPE
            // 1 and APPTHEME 5 give parseColor("#043153"), the same settings with APPTHEME 3 give
            // "#3e54af", and APPTYPE 2 gives "#009000".
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(utils.activity!!, utils.dark))
                    // utils.activity!! throws NullPointerException when utils.activity is null, so
                    // this branch needs it assigned before the popup opens.
                    android.graphics.Color.parseColor("#000000")
                else {
                    // isNullOrEmpty treats a missing theme and an empty one alike and falls
                    // through to the defaults. A non-empty value goes straight to parseColor,
                    // which throws IllegalArgumentException if the string is not a colour such as
                    // "#RRGGBB".
                    if (utils.sharedHelper.getString(utils.activity!!, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        // APPTYPE 1 picks one of two colours by APPTHEME; every other APPTYPE
                        // value gets the single fallback colour.
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.theme
                            )
                        )
                }
            }
            // Only the buttons slot is filled, so imageCardContent draws the whole 510 by 450 dp
            // card, using the resolved bg.
            AlertDialog(
                onDismissRequest = { },
                buttons = {
                    Card(
                        modifier = Modifier
                            .height(510.dp)
                            .width(450.dp),
                        shape = RoundedCornerShape(20.dp),
                        content = {
                            imageCardContent(
                                mainActivity,
                                popupImageViewmodelObj,
                                bg
                            )
                        }
                    )
                },
                shape = RoundedCornerShape(10.dp)  // Optional: Set rounded corners for the dialog
            )

        }

        // The mark-as-read popup passes bookname, the coroutine scope, the home list's
        // LazyListState and the toolbar offset state on to readPopupContent, along with the
        // activity, view model and bg.
        if (commonpopupvariable.value == utils.markUsReadPopupn)
        {
            // Same precedence as the verse-copy branch, including "#043153" for APPTYPE 1 with
            // APPTHEME 5.
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(utils.activity!!, utils.dark))
                    android.graphics.Color.parseColor("#000000")
                else {
                    if (utils.sharedHelper.getString(utils.activity!!, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.theme
                            )
                        )
                }
            }
            // Card height depends on utils.isTabDevice: 560 dp on tablets and 550 dp otherwise,
            // with the width fixed at 450 dp. Unlike the verse-copy card, this one keeps the
            // default Card shape.
            AlertDialog(
                onDismissRequest = {},
                buttons = {
                    Card(
                        modifier = Modifier
                            .height(if (utils.isTabDevice(mainActivity)) 560.dp else 550.dp)
                            .width(450.dp),
                        content = {
                            readPopupContent(
                                mainActivity,
                                popupImageViewmodelObj,
                                bookname,
                                bg,
                                coroutineScope,
                                pagerStateforlazycolumn,
                                toolbarOffsetHeightPx
                            )
                        }
                    )
                })
        }
        // The mark-as-unread dialog is the only one whose layout is built inline here rather than
        // in a separate content composable. It also holds the only close action in this function.
        if (commonpopupvariable.value == utils.markUsUnReadPopupn)
        {
            // Resolved the same way as the read branch. Here bg fills the dismiss button's
            // background instead of being passed down.
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(utils.activity!!, utils.dark))
                    android.graphics.Color.parseColor("#000000")
                else {
                    if (utils.sharedHelper.getString(utils.activity!!, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.theme
                            )
                        )
                }
            }
            // The 550 dp column splits into a weighted upper area and a fixed 100 dp footer.
            AlertDialog(
                onDismissRequest = {},
                buttons = {
                    Column(
                        modifier = Modifier
                            .height(550.dp)
                            .width(450.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // weight(1f) gives this Box whatever height the 100 dp footer leaves: 550
                        // − 100 = 450 dp. Box draws its children in order, so the card declared
                        // after the image is drawn on top of it.
                        Box(modifier = Modifier.weight(1f)) {
                            // Drawn first, centred with a 10 dp top padding, so it sits beneath
                            // the card.
                            imagechangeforAlertJesus(
                                Modifier
                                    .align(Alignment.Center)
                                    .padding(top = 10.dp),
                                mainActivity,
                                popupImageViewmodelObj
                            )
                            // The 70 dp top padding leaves the top 70 dp of the Box uncovered by
                            // the card, and 5 dp side padding insets it from the dialog edges.
                            Card(
                                modifier = Modifier.padding(top = 70.dp, start = 5.dp, end = 5.dp),
                                content = {
                                    unreadCardContent(mainActivity)
                                }
                            )
                        }
                        // The fixed 100 dp height is what the weighted Box above is measured
                        // against.
                        Column(
                            modifier = Modifier.height(100.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The title uses the bundled R.font.regular directly rather than the
                            // fonterFamily parameter.
                            Text(
                                text = mainActivity.resources.getString(R.string.mark_as_unread),
                                modifier = Modifier.padding(5.dp),
                                fontFamily = FontFamily(Font(R.font.regular)),
                                fontWeight = FontWeight.Bold,
                                fontSize = 19.nonScaledSp
                            )
                            // The row has a single child, so weight(1f) on the Box stretches the
                            // button across the full row width.
                            Row(modifier = Modifier.fillMaxWidth()) {
                                // Padding comes before height and background, so the coloured 55
                                // dp area is inset 7 dp from the row on every side. The click
                                // handler is attached after the background, to that same area.
                                Box(
                                    modifier = Modifier
                                        .padding(7.dp)
                                        .weight(1f)
                                        .height(55.dp)
                                        .background(Color(bg))
                                        .noRippleClickable {
                                            // Writing closeCommonPopup here makes the outer guard
                                            // false on the next composition, removing this dialog
                                            // along with any other common popup.
                                            commonpopupvariable.value = utils.closeCommonPopup
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The text stays white whatever bg is, including the black
                                    // dark-mode background.
                                    Text(
                                        text = mainActivity.resources.getString(R.string.dismiss),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        color = Color.White,
                                        fontSize = utils.fontsizefortoppar.nonScaledSp,
                                        fontWeight = FontWeight.ExtraBold
                                    )
                                }
                            }
                        }
                    }
                })
        }

        // The bookmark popup uses the same shaped 510 by 450 dp card as verse copy. Its content
        // call takes the view model first and the activity second.
        if (commonpopupvariable.value == utils.bookmarkpopup) {

            // Same precedence as above, except that APPTYPE 1 with APPTHEME 5 resolves to
            // "#089489" here, not the "#043153" used by the verse-copy, read, unread and
            // note-update branches.
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(utils.activity!!, utils.dark))
                    android.graphics.Color.parseColor("#000000")
                else {
                    if (utils.sharedHelper.getString(utils.activity!!, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#089489" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.theme
                            )
                        )
                }
            }
            // The dialog's corners round at 10 dp, while the card inside rounds at 20 dp.
            AlertDialog(
                onDismissRequest = { },
                buttons = {
                    Card(
                        modifier = Modifier
                            .height(510.dp)
                            .width(450.dp),
                        shape = RoundedCornerShape(20.dp),
                        content = {
                            bookmarkCardContent(
                                popupImageViewmodelObj,
                                mainActivity,
                                bg
                            )
                        }
                    )
                },
                shape = RoundedCornerShape(10.dp)  // Optional: Set rounded corners for the dialog
            )
        }


        // The add-note popup is the only branch that forwards the note text and its event
        // callback, along with the font family, the snackbar trigger, the dark flag, the note view
        // model and the login API object.
        if (commonpopupvariable.value == utils.addNotesPopup) {

            // Preferences are read through mainActivity instead of utils.activity!!, so this
            // branch does not depend on utils.activity being set. The colours match the bookmark
            // branch, including "#089489".
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(mainActivity, utils.dark))
                    android.graphics.Color.parseColor("#000000")
                else {
                    if (utils.sharedHelper.getString(mainActivity, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#089489" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                mainActivity,
                                utils.theme
                            )
                        )
                }
            }
            // wrapContentHeight lets the card take the height of notePopupContent instead of a
            // fixed value, keeping only the 450 dp width fixed.
            AlertDialog(
                onDismissRequest = { },
                buttons = {
                    Card(
                        modifier = Modifier
                            .width(450.dp)
                            .wrapContentHeight(),
                        content = {
                            notePopupContent(
                                bookname,
                                fonterFamily,
                                note,
                                NotePopupEventHandler,
                                bg,
                                Noter,
                                mainActivity,
                                showSnacBarShow,
                                darkmode,
                                loginApis_Obj
                            )
                        }
                    )
                },
                shape = RoundedCornerShape(10.dp)  // Optional: Set rounded corners for the dialog
            )
        }
        // The note-update popup has the same card size and shapes as verse copy, with its body
        // from noteUpdateContent.
        if (commonpopupvariable.value == utils.noteUpdate) {
            // Same precedence and APPTHEME 5 colour as the verse-copy branch.
            val bg = utils.sharedHelper.let { it ->
                if (it.getBoolean(utils.activity!!, utils.dark))
                    android.graphics.Color.parseColor("#000000")
                else {
                    if (utils.sharedHelper.getString(utils.activity!!, utils.theme)
                            .isNullOrEmpty()
                    ) {
                        if (utils.APPTYPE == 1)
                            android.graphics.Color.parseColor(
                                if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                            )
                        else
                            android.graphics.Color.parseColor("#009000")
                    } else
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                utils.activity!!,
                                utils.theme
                            )
                        )
                }
            }
            // As with the other common popups, the empty onDismissRequest leaves closing to
            // whatever resets commonpopupvariable.
            AlertDialog(
                onDismissRequest = { },
                buttons = {
                    Card(
                        modifier = Modifier
                            .height(510.dp)
                            .width(450.dp),
                        shape = RoundedCornerShape(20.dp),
                        content = {
                            noteUpdateContent(
                                mainActivity,
                                popupImageViewmodelObj,
                                bg
                            )
                        }
                    )
                },
                shape = RoundedCornerShape(10.dp)  // Optional: Set rounded corners for the dialog
            )
        }
    }

    // Checked outside the commonpopupvariable guard, so closeCommonPopup has no effect here. The
    // dialog shows whenever plancompleted_all is true, even alongside a common popup.
    if ((plancompleted_all.value)) {
        // A fixed 300 by 400 dp card holds planCompletedContent, the only body here that receives
        // navController. With an empty onDismissRequest, only a change to plancompleted_all
        // removes this dialog.
        AlertDialog(
            onDismissRequest = {
            },
            buttons = {

                Card(
                    modifier = Modifier
                        .height(300.dp)
                        .width(400.dp),

                    content = {
                        planCompletedContent(mainActivity, navController)
                    }
                )
            }
        )
    }

}
