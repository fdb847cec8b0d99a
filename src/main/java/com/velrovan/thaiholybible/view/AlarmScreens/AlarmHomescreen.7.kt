/*
 * Draws the top app bar for the alarm screens as a 65dp box with rounded bottom corners, whose
 * background and title colour depend on utils.APPTHEME and isDark. A back button sits at the start
 * and animates out when IsEnableMutableSelect is true. Only under theme 8, clear and select-all
 * buttons animate in at the start and end instead, each only when its callback is non-null. The
 * title is always centred over the others.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * themeColor must be a string that android.graphics.Color.parseColor accepts. It is parsed only
 * under theme 8 in light mode, where a malformed value throws IllegalArgumentException during
 * composition.
 */
@Composable
fun alarmScreentopAppBar(
    mainActivity: MainActivity,
    onClickAction: () -> Unit,
    title: String,
    isDark: Boolean,
    themeColor: String = "#FFFFFF",
    IsEnableMutableSelect: Boolean = false,
    ClearIconOnClick: (() -> Unit)? = null,
    selectAllOnClick: (() -> Unit)? = null
) {

    // Background choice: theme 8 dark gives black and theme 8 light gives themeColor; other themes
    // give #454545 when dark, else white. For example, APPTHEME 3 with isDark false gives white.
    val endValue = if (utils.APPTHEME == 8) {
        if (isDark) {
            Color.Black
        } else {
            // Theme 8 uses the given theme color for the top bar
            Color(android.graphics.Color.parseColor(themeColor))
        }
    } else {
        if (isDark) {
            Color(android.graphics.Color.parseColor("#454545"))
        } else {
            Color.White
        }
    }

    // clip is applied before background so the fill takes the rounded bottom corners; shadow with
    // 0dp adds no visible elevation.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .fillMaxWidth()
            .height(65.dp)
            .background(endValue)
            .shadow(0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The back button and the clear button share the CenterStart slot, and all use the same
        // 300 ms scale plus fade, so one replaces the other when IsEnableMutableSelect flips.
        AnimatedVisibility(
            visible = !IsEnableMutableSelect,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = scaleIn(initialScale = 0f, animationSpec = tween(300)) + fadeIn(initialAlpha = 0f),
            exit = scaleOut(targetScale = 0f, animationSpec = tween(300)) + fadeOut(targetAlpha = 0f)
        ) {
            IconButton(
                onClick = { onClickAction() },
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
            ) {
                AlarmBackIcon(isDark).invoke()
            }
        }


        // Outside theme 8, select mode only hides the back button and leaves the start and end
        // empty.
        if (utils.APPTHEME == 8) {
            AnimatedVisibility(
                visible = IsEnableMutableSelect,
                modifier = Modifier.align(Alignment.CenterStart),
                enter = scaleIn(initialScale = 0f, animationSpec = tween(300)) + fadeIn(initialAlpha = 0f),
                exit = scaleOut(targetScale = 0f, animationSpec = tween(300)) + fadeOut(targetAlpha = 0f)
            ) {
                // A null ClearIconOnClick leaves the animated block empty, so no button appears
                // even in select mode; selectAllOnClick works the same way at the end.
                ClearIconOnClick?.let {
                    IconButton(modifier = Modifier.padding(5.dp).size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart), onClick = it) {
                        AlarmClearIcon(isDark).invoke()
                    }
                }
            }


            AnimatedVisibility(
                visible = IsEnableMutableSelect,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = scaleIn(initialScale = 0f, animationSpec = tween(300)) + fadeIn(initialAlpha = 0f),
                exit = scaleOut(targetScale = 0f, animationSpec = tween(300)) + fadeOut(targetAlpha = 0f)
            ) {
                selectAllOnClick?.let {
                    IconButton(modifier = Modifier.padding(5.dp).size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterEnd), onClick = it) {
                        AlarmMultiSelectIcon(isDark).invoke()
                    }
                }
            }
        }

        // The title is emitted last in the Box, so it draws above the buttons; its size goes
        // through getNonScaledSp with utils.fontsizefortoppar.
        Text(
            text = title,
            fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.align(Alignment.Center),
            color = if (utils.APPTHEME == 8) {
                Color.White
            }else{
                if (isDark) {
                    Color.White
                }else{
                    Color.Black
                }
            }
        )
    }

}
