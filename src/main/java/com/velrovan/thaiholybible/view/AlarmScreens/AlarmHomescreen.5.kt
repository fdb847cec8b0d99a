/*
 * Draws one alarm as a Compose card with a title, the alarm's clock time and its repeat-day text,
 * colored from the theme color string read from shared preferences. Taps and long presses anywhere
 * on the card go to itemOnClick and onLongPress. The showRadioButton flag decides which control
 * fades in. When it is false, the radio button fades in at the row's start. When it is true, the
 * toggle fades in at the card's end edge. Theme value 8 gets larger padding and height, a bold
 * title and the time split into a clock text and an AM/PM text.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * alarmTime is handed straight to SimpleDateFormat.format, which reads a Long as epoch
 * milliseconds. selected drives both the background tint and the title color, while onUpdate
 * reaches only the toggle.
 */
@Composable
fun AlarmItems(
    alarmTime: Long,
    title: String,
    selected: Boolean,
    onUpdate: (checked: Boolean) -> Unit,
    mainActivity: MainActivity,
    itemOnClick: () -> Unit,
    onLongPress: () -> Unit,
    isSelectForDelete: Boolean,
    radioButtonOnClick: () -> Unit,
    showRadioButton: Boolean,
    repeatDays: String,
    isDark: Boolean,
) {

    // Under theme 8 the selected background is the same plain black or white as an unselected
    // card. Other themes tint selection with the stored theme color at 20% alpha.
    val themeColor = if (utils.APPTHEME == 8) {
        if (isDark) Color.Black else Color.White
    } else {
        // parseColor throws IllegalArgumentException on a string it cannot read, so the stored
        // preference must hold a form it accepts, such as "#RRGGBB".
        Color(
            android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
        ).copy(alpha = 0.2f)
    }
    // This is the opaque theme color. It becomes the card border at 50% alpha composited over
    // white, and it is also passed to the toggle.
    val enableColor = run {
        val color = utils.sharedHelper.getString(mainActivity, utils.theme)
        Color(android.graphics.Color.parseColor(color))
    }

    // The pattern gives a 12-hour time with the default locale's marker, so 14:05 formats as
    // "02:05 PM" in an English locale.
    val sdfh = SimpleDateFormat("hh:mm a")
    // combinedClickable sits before the padding, so taps in the padding margin also fire the
    // callbacks. The height that follows sets the visible card, so theme 8 yields a 115dp card
    // with 6dp of margin above and below.
    Card(
        modifier = (Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = itemOnClick,
                onLongClick = onLongPress
            )
                then (if (utils.APPTHEME == 8) Modifier.padding(
                    horizontal = 10.dp, vertical = 6.dp
                ) else Modifier.padding(6.dp)))
            .height(if (utils.APPTHEME == 8) 115.dp else 100.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isDark) Color.Black else Color.White,
        border = BorderStroke(1.dp, enableColor.copy(alpha = 0.5f).compositeOver(Color.White)),
        elevation = 5.dp
    ) {
        // This background covers the Card's own backgroundColor, so the selection tint shows
        // across the whole card face.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (selected) themeColor else if (isDark) Color.Black else Color.White
                )
        ) {

            // animateContentSize eases the row's width over one second as the radio button fades
            // in or out, so the text column slides instead of jumping.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .animateContentSize(
                        animationSpec = tween(durationMillis = 1000)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The radio button shows only while showRadioButton is false, which is the
                // opposite of the toggle further down.
                AnimatedVisibility(
                    visible = !showRadioButton,
                    modifier = Modifier,
                    enter = fadeIn(

                        animationSpec = tween(durationMillis = 1000),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 1000),
                        targetAlpha = 0f
                    ),


                    ) {
                    // The value AlarmItemRadioButton returns is invoked with this
                    // AnimatedVisibilityScope as its argument.
                    AlarmItemRadioButton(isSelectForDelete, radioButtonOnClick, isDark)(this)


                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        text = title,
                        color = if (isDark) {
                            // In dark mode a selected title is white and an unselected one light
                            // gray. In light mode only a selected title gets a darker gray.
                            if (selected) Color.White else Color.LightGray
                        } else {
                            when {
                                selected -> {
                                    // Theme 8 uses a darker gray here, to match its bolder, larger
                                    // title.
                                    if (utils.APPTHEME == 8) Color(0xFF666666) else Color(0xFF7D7D7D)

                                }

                                else -> Color.LightGray
                            }
                        },
                        fontSize = if (utils.APPTHEME == 8) getNonScaledSp(18) else getNonScaledSp(
                            12
                        ),
                        fontWeight = if (utils.APPTHEME == 8) FontWeight.Bold else FontWeight.Medium,
                        maxLines = 1
                    )

                    //time
                    if (utils.APPTHEME == 8) {

                        // Theme 8 formats the clock and the marker separately, so 21:30 shows
                        // "09:30" at 30sp and "PM" at 18sp non-scaled.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            val clockTime = SimpleDateFormat("hh:mm").format(alarmTime)
                            Text(
                                text = clockTime.replace("pm", "PM"),
                                color = if (isDark) Color.White else Color(0xFF535458),
                                fontSize = 30.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                )
                            )

                            // The marker comes from the default locale's date symbols and is then
                            // upper-cased with that same locale.
                            val amPm = SimpleDateFormat("a").format(alarmTime)
                            Text(
                                text = amPm.uppercase(Locale.getDefault()), // pm / am
                                color = if (isDark) Color.White else Color(0xFF535458),
                                fontSize = getNonScaledSp(18),
                                fontWeight = FontWeight(700),
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                )
                            )

                        }

                    } else {
                        // sdfh already includes the marker. The replace calls upper-case only a
                        // literal "am" or "pm", and any other marker text passes through
                        // unchanged.
                        val dateString = sdfh.format(alarmTime)
                        Text(
                            text = dateString.replace("am", "AM").replace("pm", "PM"),
                            color = if (isDark) Color.White else Color(0xFF535458),
                            fontSize = 30.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            )
                        )
                    }

                    //repeat days
                    Text(
                        text = repeatDays,
                        color = if (isDark) Color.White else Color(0xFF7D7D7D),
                        fontSize = getNonScaledSp(
                            if (utils.APPTHEME == 8) 12 else 10
                        ),
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        )
                    )

                }
            }


            // The toggle shows only while showRadioButton is true. It is aligned to the Box's
            // center-end, so it stays at the right edge whatever the row's width.
            AnimatedVisibility(
                visible = showRadioButton,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 1000),
                    initialAlpha = 0f
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 1000),
                    targetAlpha = 0f
                ),

                ) {
                // this@Box passes the enclosing BoxScope as an argument, and the returned value is
                // invoked with the AnimatedVisibilityScope. Both scopes therefore reach
                // AlarmItemToggle's result.
                AlarmItemToggle(
                    selected, this@Box, onUpdate, enableColor, isDark
                )(this)

            }


        }
    }
}
