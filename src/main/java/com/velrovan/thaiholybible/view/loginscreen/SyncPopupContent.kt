/*
 * Builds the body of a dialog that asks the user to pick one of two account options, shows an
 * explanation for the pick, and offers a proceed button. A single remembered integer drives the
 * whole screen: 0 means nothing is picked yet, and the two option cards set it to 1 or 2. Each
 * read of that value during composition recolours the option cards and the button, and it also
 * picks which explanation text is shown. Proceeding is blocked with a toast until an option is
 * chosen. After that, a click starts an interstitial check on the shared timerViewModel and hands
 * the chosen number to the caller.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.widget.Toast
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.AutoIntertialLoaderstate

/**
 * The two Int size parameters become dp values for the icon size and the column padding, while the
 * two TextUnit parameters are used directly as font sizes.
 */
@Composable
@Suppress("ComposableNamingComposable")
fun SyncPopupContent(
    size14to19: TextUnit,
    size16to21: TextUnit,
    size50to90: Int,
    size10to15: Int,
    themeColor: Color,
    darkThemeColor: Color,
    mainActivity: MainActivity,
    onClickProceedButton: (Int) -> Unit,
    design: dataSyncNewDesign,
) {

    // Starts at 0 and only ever becomes 1 or 2, because no handler sets it back to 0. It survives
    // recomposition but is held with remember, not rememberSaveable.
    val selectedOption = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(size10to15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Image(
            imageVector = Icons.Rounded.Warning,
            contentDescription = "",
            modifier = Modifier
                .padding(4.dp)
                .size(size50to90.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(themeColor)
        )

        Text(
            text = mainActivity.resources.getString(R.string.synctopic),
            fontSize = size16to21,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = mainActivity.resources.getString(R.string.syncsubtopic),
            modifier = Modifier
                .padding(10.dp),
            fontSize = size14to19,
            textAlign = TextAlign.Center
        )

        Text(
            text = mainActivity.resources.getString(R.string.select_option),
            modifier = Modifier
                .padding(4.dp),
            fontWeight = FontWeight.Bold,
            fontSize = size14to19,
            textAlign = TextAlign.Center
        )

        // Clicking this card stores 1, and clicking it again keeps 1. The card's border and
        // background are worked out from the same value, so the selected card stands out and the
        // other stays light grey on white.
        design.UserChoiceOption(
            clickable = {
                // Option1 selected logic here
                selectedOption.value = 1
            },
            borderColor =
            if (selectedOption.value == 1) {
                (darkThemeColor)
            } else {
                Color.LightGray
            },
            accountType = mainActivity.resources.getString(R.string.guest_account),
            bgColor = if (selectedOption.value == 1) {
                // Drawing the dark colour at 10% alpha over white gives an opaque light tint. For
                // pure black, each channel becomes 0.1 × 0 + 0.9 × 1 = 0.9, which is a pale grey.
                darkThemeColor.copy(alpha = 0.1f)
                    .compositeOver(Color.White)
            } else {
                Color.White
            },
            note = mainActivity.resources.getString(R.string.store_data)

        )
        // Mirrors the first card but stores 2 and uses the second set of label and note strings.
        design.UserChoiceOption(
            clickable = {
                // Option2 selected logic here
                selectedOption.value = 2
            },
            borderColor =
            if (selectedOption.value == 2) {
                (darkThemeColor)
            } else {
                Color.LightGray
            },
            accountType = mainActivity.resources.getString(R.string.loggedin),
            bgColor = if (selectedOption.value == 2) {
                darkThemeColor.copy(alpha = 0.1f)
                    .compositeOver(Color.White)
            } else {
                Color.White
            },
            note = mainActivity.resources.getString(R.string.no_data_will_sync)
        )
        Spacer(modifier = Modifier.height(5.dp))

        // The selected value is passed as targetState, and the transition runs an 800 ms fade-in
        // together with an 800 ms fade-out, so switching between 1 and 2 cross-fades the
        // explanation text.
        AnimateContentComposent(
            composable = {

                when (selectedOption.value) {
                    1 -> {
                        design.UserArgumentText(argument = mainActivity.resources.getString(R.string.guest_account_info))
                    }

                    2 -> {
                        design.UserArgumentText(argument = mainActivity.resources.getString(R.string.loggedin_info))
                    }

                    else -> {
                        // This branch is reached only while the value is 0, which is before the
                        // user has touched either card.
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = mainActivity.resources.getString(R.string.unknown_text),
                            color = (darkThemeColor)
                        )
                    }

                }
            },
            targetState = selectedOption.value,
            transition = fadeIn(
                animationSpec = tween(
                    durationMillis = 800,
                )
            )
                togetherWith
                    fadeOut(
                        animationSpec = tween(
                            durationMillis = 800,
                        )
                    )


        )
        // The button stays clickable even while it is grey. The click handler itself checks for 0,
        // so colour and behaviour both depend on the same state.
        design.UserSelectionButton(
            bgColor = if (selectedOption.value == 0) {
                Color.LightGray
            } else {
                (darkThemeColor)
            },
            clickable = {

                if (selectedOption.value == 0) {
                    // With no option picked, the user sees a long toast and onClickProceedButton
                    // is not called. Unlike the rest of the screen's text, this message is a
                    // literal string and does not come from resources.
                    Toast.makeText(
                        mainActivity,
                        "Please select Any One option",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // interstitial ad check before proceeding
                    timerViewModel?.manualCheckConditionForAutoIntertial(
                        onSuccess = {
                            timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
                        },
                        onDeny = {
                            timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)

                        }
                    )
                    // Runs right after the ad check is started, without waiting for onSuccess
                    // or onDeny, so the caller receives 1 or 2 even when timerViewModel is
                    // null and no check happens.
                    onClickProceedButton(selectedOption.value)
                }

            }
        )

    }
}
