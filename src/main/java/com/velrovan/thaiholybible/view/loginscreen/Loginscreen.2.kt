/*
 * Builds the account-related Compose UI: a login entry point that hands off to a newer design, a
 * press-to-shrink modifier, a delete-account form, a trigger for the post-login data-sync popup,
 * and an account info dialog. The delete form keeps local state for the chosen reason, the
 * free-text reason and a confirmation checkbox, and derives from them whether Continue is enabled.
 * Its Continue handler checks connectivity, turns on a shared loader flag and passes that flag,
 * along with the caller's dialog states, into deleteUserAccount. The top-level opendataSync flag
 * is shared state: whichever code sets it decides when AfterLoginDataSync shows its popup.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.deleteUserAccount
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Process-wide Compose state that is not wrapped in remember, so it outlives any single
 * composition. Setting it to true makes every composed AfterLoginDataSync show its sync popup on
 * the next recomposition.
 */
var opendataSync = mutableStateOf(value = false)

/**
 * Entry point for the login route; all layout and behaviour come from loginandSignUpNewDesign with
 * the same activity and nav controller.
 */
@Composable
fun loginscreen(mainActivity: MainActivity, navController: NavHostController) {
    loginandSignUpNewDesign(mainActivity, navController)
}

/**
 * Shrinks the element to 80% while a pointer is held down and springs it back on release. composed
 * gives each element that uses the modifier its own remembered press state. The clickable has no
 * indication and an empty handler, so it only removes the ripple and does not perform an action;
 * the press tracking happens in pointerInput.
 */
fun Modifier.bounceClick() = composed {

    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    // The scale target is the only thing that changes. For example, on press the target becomes
    // 0.80f and animateFloatAsState animates from 1f toward 0.80f, then back to 1f once the state
    // returns to Idle.
    val scale by animateFloatAsState(if (buttonState == ButtonState.Pressed) 0.80f else 1f, label = "")

    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clickable(

            indication = null,
            interactionSource = remember { MutableInteractionSource() }

        ) {}
        .pointerInput(buttonState) {
            awaitPointerEventScope {
                buttonState = if (buttonState == ButtonState.Pressed) {
                    waitForUpOrCancellation()
                    ButtonState.Idle
                } else {
                    // Passing false means the down is detected even if another modifier, such as
                    // the clickable above, has already consumed it.
                    awaitFirstDown(false)
                    ButtonState.Pressed
                }
            }
        }
}

/**
 * The two press phases bounceClick alternates between; it is private to this file.
 */
private enum class ButtonState { Pressed, Idle }

/**
 * Full-screen form for deleting the signed-in account. The user must pick a reason and tick the
 * confirmation box before Continue is enabled. When they choose "Others", the free-text reason is
 * also required. onClickCancelButton closes the form, and loginDialog, openDelete and the local
 * loader flag are handed to deleteUserAccount, which can update them.
 */
@Composable
fun DeleteAccountScreen(
    tabDevice: Boolean,
    onClickCancelButton: () -> Unit,
    isDark: Boolean,
    mainActivity: MainActivity,
    loginDialog: MutableState<Boolean>,
    openDelete: MutableState<Boolean>
) {

    // The string "Others" is matched literally further down, both to reveal the text field and to
    // choose which text is sent as the reason. Renaming it here would silently break both.
    val deleteReasoning = listOf(

        "I’m not using this account anymore",
        "I have another account",
        "I want to create new account",
        "Account security concerns",
        "Unauthorized activity",
        "Others"

    )

    // An empty string means no reason has been chosen yet, and the enable check relies on that.
    var selectedReason by remember { mutableStateOf("") }

    // Only read when selectedReason is "Others". It keeps its text if the user switches to another
    // reason.
    var otherOptionText by remember { mutableStateOf("") }

    // The first value controls whether the snackbar is visible and the second is its message. It
    // is reset to (false, "") by the effect below and by the snackbar's dismiss callback.
    var showSnacBarState by remember { mutableStateOf(Pair(false, "")) }

    // A single read of the state, used both as the LaunchedEffect key and for the snackbar
    // visibility. A new Pair that differs from the previous one restarts the hide timer.
    val showSnacBar = showSnacBarState

    // Hides the snackbar again one second after it was shown
    LaunchedEffect(
        key1 = showSnacBar, block = {
            delay(1000)
            showSnacBarState = Pair(false, "")
        }
    )

    val fontColor = if (isDark) Color.White else Color.Black
    val DeleteBgColor = if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White
    val bgColor = if (isDark) Color.Black else Color.White
    // The theme colour is stored as a colour string in shared preferences. Color.parseColor throws
    // IllegalArgumentException if the stored value is not a parseable colour.
    val ThemeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    // Half the screen width in dp, used as the Continue button width. For example, a 360dp-wide
    // screen gives a 180dp button.
    val screenWidth = LocalConfiguration.current.screenWidthDp / 2

    // Tablets get larger text: 25 versus 22 for titles and 19 versus 16 for body text.
    val fontsizefortitle = if (tabDevice) getNonScaledSp(25) else getNonScaledSp(22)
    val fontsizeforstatement = if (tabDevice) getNonScaledSp(19) else getNonScaledSp(16)


    var StartPadding = if (tabDevice) 15.dp else 10.dp
    var EndPadding = if (tabDevice) 15.dp else 10.dp

    // Drives the progress bar above Continue. It is passed into deleteUserAccount so that call can
    // switch it back off.
    val registerOtpVertificationLoader = remember { mutableStateOf(value = false) }

    // The Box stacks the scrolling content and the bottom action panel, so the panel is drawn on
    // top of the content at the bottom edge.
    Box(
        modifier = Modifier
            .noRippleClickable { }
            .fillMaxSize()
            .background(DeleteBgColor)
    ) {

        // Scrollable content area. The 60dp spacer at its end lets the last items scroll above the
        // overlaid bottom panel instead of staying hidden behind it.
        Column(
            modifier = Modifier
                .noRippleClickable { }
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(DeleteBgColor),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Themed top bar: the cross icon on the left calls onClickCancelButton and the title
            // sits in the centre.
            TopAppBar(
                backgroundColor = ThemeColor
            ) {
                Box(
                    modifier = Modifier
                        .background(ThemeColor)
                        .fillMaxWidth()
                        .height(55.dp)
                ) {

                    IconButton(
                        onClick = onClickCancelButton,
                        modifier = Modifier.align(Alignment.CenterStart),
                        content = {

                            Icon(
                                painterResource(id = R.drawable.cross),
                                contentDescription = "",
                                tint = Color.White,
                                modifier = Modifier.size(24.dp)
                            )

                        }
                    )

                    Text(
                        text = "Delete Account",
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                }
            }

            Spacer(modifier = Modifier.padding(5.dp))

            Text(


                text = "Delete your bible account",
                color = fontColor,
                fontSize = fontsizefortitle,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                modifier = Modifier
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start

            )

            Spacer(modifier = Modifier.padding(5.dp))

            Text(

                text = "Deleting your account will permanently remove all data associated with your bible account , including your profile information and any other personal data you have provided . This data cannot be recovered after the account deletion process is complete .",
                color = fontColor,
                fontSize = fontsizeforstatement,
                fontFamily = FontFamily(Font(R.font.regular)),
                modifier = Modifier
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),

                )

            Spacer(modifier = Modifier.padding(10.dp))

            // One light blue colour is shared by the notice card, the reasons card and the
            // other-reason text field.
            val cardBg = Color(android.graphics.Color.parseColor("#BED4F9"))
            Card(
                modifier = Modifier
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),
                backgroundColor = cardBg,
                shape = RoundedCornerShape(5.dp)
            ) {

                // Clip is applied first, then padding, then background. The background therefore
                // fills only the padded inner area, leaving a 2dp strip of the card colour on the
                // sides and top and 10dp at the bottom, which looks like a border.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                        .padding(start = 2.dp, end = 2.dp, top = 2.dp, bottom = 10.dp)
                        .background(bgColor)
                        ,

                    horizontalAlignment = Alignment.Start

                ) {

                    Spacer(modifier = Modifier.padding(5.dp))

                    Text(


                        text = "Account deletion is a permanent action",
                        color = fontColor,
                        fontSize = fontsizefortitle,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, top = 0.dp, bottom = 0.dp),
                            textAlign = TextAlign.Start

                    )

                    Spacer(modifier = Modifier.padding(7.dp))

                    Text(

                        text = "please note the account deletion is a permanent action and once your account is deleted , it will no longer be available to you and cannot be restored . if you decide later that you want to start reading on our platform again , or if you would like to use our services that required an account will need to create a new account .",
                        color = fontColor,
                        fontSize = fontsizeforstatement,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, top = 0.dp, bottom = 0.dp),

                        )

                    Spacer(modifier = Modifier.padding(6.dp))

                }

            }

            Spacer(modifier = Modifier.padding(10.dp))

            Text(


                text = "Please select the main reason to delete your Bible Account",
                color = fontColor,
                fontSize = fontsizefortitle,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                modifier = Modifier
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),
                    textAlign = TextAlign.Start

            )

            Spacer(modifier = Modifier.padding(6.dp))

            Text(

                text = "We aim to understand the specific reason behind delete your account . Please provide us explanation or description of your reason .",
                color = Color.LightGray,
                fontSize = fontsizeforstatement,
                fontFamily = FontFamily(Font(R.font.regular)),
                modifier = Modifier
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),

                )

            Spacer(modifier = Modifier.padding(6.dp))

            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),
                backgroundColor = cardBg
            ) {

                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Creates one row per reason. Tapping either the row or its radio button
                    // stores that reason, and because there is a single selectedReason, choosing
                    // one clears the others.
                    for (reason in deleteReasoning) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .noRippleClickable {
                                    selectedReason = reason
                                }
                        ) {

                            RadioButton(
                                selected = selectedReason == reason,
                                onClick = { selectedReason = reason },
                                modifier = Modifier.padding(start = 4.dp, end = 3.dp, top = 0.dp, bottom = 0.dp),
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = Color.White,
                                    unselectedColor = Color(android.graphics.Color.parseColor("#317bf7"))
                                )
                            )

                            Spacer(modifier = Modifier.padding(2.dp))

                            Text(
                                text = reason,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )

                        }
                    }


                }

            }

            Spacer(modifier = Modifier.padding(10.dp))

            // The text field is always composed and hidden by giving it zero height. For example,
            // choosing "Others" on a phone sets the target to 120dp and leaving it sets 0dp.
            val height =
                if (selectedReason == "Others") (if (tabDevice) 150.dp else 120.dp) else 0.dp

            // Animates the height toward the target over 800ms, so the field slides open or closed
            // instead of jumping.
            val indicatorHeight by animateDpAsState(
                targetValue = height,
                animationSpec = tween(durationMillis = 800, delayMillis = 0)
            )


            // Free-text reason used when "Others" is chosen; its contents become the message sent
            // to deleteUserAccount.
            TextField(

                value = otherOptionText,
                onValueChange = { otherOptionText = it },
                placeholder = {
                    Text(
                        text = "# Enter the other Reason here .......",
                    )
                },
                shape = RoundedCornerShape(7.dp),
                modifier = Modifier
                    .height(indicatorHeight)
                    .fillMaxWidth()
                    .padding(start = StartPadding, end = EndPadding, top = 0.dp, bottom = 0.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(android.graphics.Color.parseColor("#BED4F9")),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                readOnly = false
            )

            Spacer(modifier = Modifier.padding(60.dp))

        }

       // Bottom panel aligned to the Box's bottom edge and layered over the scrolling column. It
       // holds the loader, the confirmation checkbox and Continue.
       Column(
           modifier = Modifier
               .align(Alignment.BottomCenter)
               .fillMaxWidth()
               .background(bgColor)
               .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)),
           horizontalAlignment = Alignment.Start

       ) {

           // The progress bar appears only while the flag is true. The flag is set on Continue and
           // reset by whichever code receives the state.
           if (registerOtpVertificationLoader.value) {
               LinearProgressIndicator(

                   modifier = Modifier
                       .fillMaxWidth()
                       .clip(RoundedCornerShape(8.dp)),

                   color = Color(android.graphics.Color.parseColor("#186bf5"))

               )
           }

           // The confirmation checkbox state is remembered in this panel's composition and starts
           // unchecked every time the screen is opened.
           var checkbox by remember { mutableStateOf(false) }

           // The whole row toggles the box, so tapping the label works as well as tapping the
           // checkbox itself.
           Row(
               modifier =  Modifier.noRippleClickable {
                   checkbox = !checkbox
               },
               verticalAlignment = Alignment.CenterVertically,
               horizontalArrangement = Arrangement.Start,

               ) {

               Checkbox(
                   checked = checkbox,
                   onCheckedChange = { checkbox = it },
                   colors = CheckboxDefaults.colors(
                       checkedColor = Color(android.graphics.Color.parseColor("#186bf5")),
                       uncheckedColor = if (isDark) Color.White else Color.Black
                   )
               )

               Spacer(modifier = Modifier.padding(3.dp))

               Text(
                   text = "Yes , I want to delete my account Permanently .",
                   fontSize = fontsizeforstatement,
                   color = Color.LightGray,
                   fontFamily = FontFamily(Font(R.font.regular))
               )

           }

           Row(
               verticalAlignment = Alignment.CenterVertically,
               horizontalArrangement = Arrangement.Center,
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(start = 10.dp,end = 10.dp, top = 0.dp,bottom = 0.dp)
           ) {

               val buttonEnabled = if (selectedReason == "Others") {

                   otherOptionText.isNotEmpty() && checkbox

               } else {

                   selectedReason.isNotEmpty() && checkbox

               }

               // With no connection, the click only shows the snackbar and makes no request.
               Button(
                   onClick = {

                       if (!checkForInternet(mainActivity)) {
                           showSnacBarState = Pair(true, mainActivity.resources.getString(R.string.login_no_internet))
                       } else {

                           // Sends the typed text for "Others" and the reason's own label for any
                           // other choice.
                           val messsage = if (selectedReason == "Others") {
                               otherOptionText
                           } else {
                               selectedReason
                           }

                           // Sets the loader before the request so the progress bar shows while it
                           // runs.
                           registerOtpVertificationLoader.value = true

                           // Requires a stored user id; the !! throws NullPointerException if none
                           // has been saved.
                           var userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!

                           // Besides the id and message, the caller's dialog states and the loader
                           // are passed in so the call can change them. The trailing lambda, when
                           // invoked, shows the same no-internet snackbar.
                           deleteUserAccount(
                               mainActivity,
                               userId,
                               messsage,
                               loginDialog,
                               openDelete,
                               registerOtpVertificationLoader
                           ) {
                               showSnacBarState = Pair(true, mainActivity.resources.getString(R.string.login_no_internet))
                           }

                       }
                   },
                   modifier = Modifier.width(screenWidth.dp),
                   enabled = buttonEnabled,
                   colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#186bf5")))

               ) {
                   Text(
                       text = "Continue",
                       color = Color.White,
                       fontSize = 14.sp,
                       fontWeight = FontWeight.Bold,
                       fontFamily = FontFamily(Font(R.font.regular))
                   )
               }

           }

           Spacer(modifier = Modifier.padding(10.dp))

       }

        // Drawn last in the Box, so it sits above both the content and the bottom panel.
        // Visibility follows showSnacBar.first, and dismissing it resets the pair.
        SnacBarView(
            Modifier,
            onDismiss = { showSnacBarState = Pair(false, "") },
            backgroundColor = Color(0xFFFF0000),
            showMessage = showSnacBar.first,
            message = mainActivity.resources.getString(R.string.login_no_internet)
        )

    }

}

/**
 * Shows the data-sync popup while opendataSync is true. Option 1 runs the confirmButton action and
 * option 2 runs the CreateAsNewUser action, each with the same APIs and view models. After either
 * option, onClickProceedButton runs if one was given. Any other option value does nothing. This
 * function does not reset opendataSync itself, so the popup stays composed until some other code
 * sets the flag to false.
 */
@Composable
fun AfterLoginDataSync(
    LoginApis_Obj: LoginApis,
    mainActivity: MainActivity,
    scope: CoroutineScope,
    NoteViewModelObj: Note_viewModel,
    BookmarkObj: Bookmark_viewModel,
    vercolorChanger1: verseColorSaver_viewModel,
    onClickProceedButton: (()-> Unit)? = null
) {

    if (opendataSync.value) {

        // A new dataSyncNewDesign instance is created on every recomposition while the popup is
        // shown.
        dataSyncNewDesign().SyncPopup(mainActivity, { optiontype ->
            when (optiontype) {

                1 -> {

                    optionActions.confirmButton.action(
                        LoginApis_Obj,
                        mainActivity,
                        NoteViewModelObj,
                        BookmarkObj,
                        vercolorChanger1
                    )

                    // The optional callback runs only after the chosen action call has returned.
                    onClickProceedButton?.invoke()

                }

                2 -> {

                    optionActions.CreateAsNewUser.action(
                        LoginApis_Obj,
                        mainActivity,
                        NoteViewModelObj,
                        BookmarkObj,
                        vercolorChanger1
                    )

                    onClickProceedButton?.invoke()

                }

            }

        })

    }

}

/**
 * Stateless account info card, 300dp wide, showing an avatar, name, optional email, a Logout
 * button and a Delete Account link. Every action is reported back through the three callbacks, and
 * nothing is changed here.
 */
@Composable
fun LogoutScreen(
    UserName: String,
    UserMailId: String,
    ImageUrl: String,
    onClickLogoutButtonClick: () -> Unit,
    onClickCloseButtonClick: () -> Unit,
    onClickDeleteButtonClick: () -> Unit,
    themeColor: Color,
) {

    // Half the screen width in dp, used for the Logout button. For example, on a 411dp screen this
    // is 205dp before the 10dp side padding.
    val screenWidth = LocalConfiguration.current.screenWidthDp / 2

    Column(
        modifier = Modifier
            .width(300.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ) {

            Text(
                text = "Account Info",
                fontSize = getNonScaledSp(23),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center),
                fontFamily = FontFamily(Font(R.font.regular))
            )

            IconButton(
                onClick = onClickCloseButtonClick,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {

                Icon(
                    painterResource(id = R.drawable.cross),
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.size(24.dp)
                )

            }

        }

        // Round avatar frame. Compositing the theme colour at 30% alpha over white gives an opaque
        // pale tint, so the border does not depend on what is behind it.
        Card(
            shape = CircleShape,
            modifier = Modifier
                .size(100.dp),
            border = BorderStroke(1.dp, themeColor.copy(alpha = 0.3f).compositeOver(Color.White))
        ) {

            // With a non-empty URL the avatar is loaded remotely; otherwise the user's initial is
            // drawn instead.
            if (ImageUrl.isNotEmpty()) {

                SubcomposeAsyncImage(
                    model = ImageUrl,
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                ) {
                    // Shows a small spinner only while Coil reports Loading. Success and every
                    // other state go to SubcomposeAsyncImageContent.
                    if (painter.state is AsyncImagePainter.State.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.Center),
                            color = Color.DarkGray,
                            strokeWidth = 1.5.dp
                        )
                    } else {
                        SubcomposeAsyncImageContent()
                    }
                }

            } else {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp)
                        .clip(CircleShape)
                        .background(
                            themeColor.copy(alpha = 0.3f).compositeOver(Color.White)
                        ),
                    contentAlignment = Alignment.Center
                ) {


                    // UserName must be non-empty here, because first() throws
                    // NoSuchElementException on an empty string. For example, "john" becomes "J"
                    // using the device's default locale.
                    Text(
                        text = UserName.first().toString()
                            .uppercase(Locale.getDefault()),
                        fontSize = getNonScaledSp(50),
                        color = themeColor,
                        modifier = Modifier.align(Alignment.Center)
                    )

                }

            }

        }

        Spacer(modifier = Modifier.padding(10.dp))

        Text(
            text = UserName,
            fontFamily = FontFamily(Font(R.font.regular)),
            fontSize = getNonScaledSp(18),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp)
        )

        // The spacing differs by case: 5dp when there is no email, and when there is one, a 6dp
        // spacer plus 10dp padding around the email text.
        if (UserMailId.isEmpty()) {

            Spacer(modifier = Modifier.padding(5.dp))

        } else {
            Spacer(modifier = Modifier.padding(6.dp))
            Text(
                text = UserMailId,
                fontSize = getNonScaledSp(14),
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(10.dp),
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }

        // Only forwards the click; the logout itself happens in the caller's callback.
        Button(
            onClick = onClickLogoutButtonClick,
            modifier = Modifier
                .width(screenWidth.dp)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF196BFD))
        ) {
            Text(
                text = "Logout",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }

        // Low-emphasis link that only reports the click; showing the delete form is left to the
        // caller.
        TextButton(
            onClick = onClickDeleteButtonClick,
        ) {

            Text(
                text = "Delete Account",
                color = Color.LightGray,
                fontSize = getNonScaledSp(14),
                fontFamily = FontFamily(Font(R.font.regular))

            )

        }

    }

}
