/*
 * Lets the user pick an app theme color from a grid of swatches and saves the choice.
 * themeColorSelectScreen reads the dark flag and the saved theme from shared preferences. It keeps
 * the selected color and a status bar color in remembered state, and builds a Scaffold whose top
 * bar and grid switch between dark and themed colors. The grid composable lays out one
 * ColorThemeItem per entry of utils.color_popup. Each tap goes back through onClickColor, which
 * updates the shared theme state and preferences, while ShowSelectedCheckIcon draws a check on the
 * swatch that matches the selected color.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.theme

@Composable
fun themeColorSelectScreen(mainActivity: MainActivity, navHostController: NavHostController) {

    // Holds the status bar color as an Android color int: black while the shared darkmode flag is
    // on, otherwise the parsed theme string. It is remembered across recompositions and recomputed
    // only when a different color is tapped.
    val themeStatusbar =
        remember { mutableStateOf(if (darkmode.value) "#000000".toColorInt() else theme.value.toColorInt()) }

    // Read from preferences on every recomposition, not remembered. This value, not
    // darkmode.value, drives the background colors and the branch that refuses a different color.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    // Seeded once from the stored theme string and compared to each swatch by exact string
    // equality, so the check appears only when the stored value matches an entry of
    // utils.color_popup character for character.
    val selectedThemeColor = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.theme))
    }

    // Re-apply the status bar color whenever the selected theme changes
    LaunchedEffect(
       selectedThemeColor.value
    ) {
       // The effect also runs on first composition, so opening the screen applies the remembered
       // color to the window. On a new pick themeStatusbar is set before selectedThemeColor
       // changes, so the effect reads the new int.
       mainActivity.window.statusBarColor = themeStatusbar.value
    }

    // In dark mode the scaffold, top bar and grid all use the same fixed dark colors whatever
    // theme is chosen.
    Scaffold(modifier = Modifier.background(
        color =
        if (isDark) Color(0xFF454545) else Color.White
    ), topBar = {
        TopAppBar(
            Modifier
                .background(
                    color =
                    if (isDark) Color(0xFF454545) else Color.White
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 15.dp,
                        bottomStart = 15.dp
                    )
                ), backgroundColor =
            if (isDark) Color.Black else Color(themeStatusbar.value)
        ) {
            // The Row repeats the top bar's background so the whole bar area is filled. Its color
            // follows themeStatusbar, so a new pick recolors the bar at once.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color =
                        if (isDark) Color.Black else Color(themeStatusbar.value)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(
                    onClick = {
                        navigateBack(navHostController)
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.left_arrow),
                            contentDescription = "",
                            tint = colorResource(id = R.color.white)
                        )
                    }
                )

                val fontFamily = FontFamily(Font(R.font.regular))

                // Uses getNonScaledSp so the title keeps its size under the system font scale.
                val nonScaledFontSize = getNonScaledSp(utils.fontsizefortoppar)
                Text(
                    text = "Theme",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = nonScaledFontSize,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
                // A spacer the size of a top bar icon balances the back button, so the weighted,
                // centered title sits in the middle of the bar.
                Spacer(modifier = Modifier.size(utils.iconfortopbar.dp))
            }
        }
    }, backgroundColor = if (isDark) Color(0xFF454545) else Color.White, content = { paddingValues ->
        themeColorScreenVerticalGrid(
            paddingValues = paddingValues,
            isTab = utils.isTabDevice(mainActivity),
            onClickColor = { selectedColor ->
                if (selectedThemeColor.value == selectedColor) {
                    // A tap on the already selected color shows only a toast while the shared
                    // darkmode flag is on. Otherwise it stores the same color again into theme and
                    // preferences and leaves the status bar state unchanged.
                    if (darkmode.value) {
                        utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
                        )
                    } else {
                        theme.value = selectedColor
                        utils.sharedHelper.putString(mainActivity, utils.theme, selectedColor)

                    }
                } else {
                    // A different color is refused with a toast while the stored dark preference
                    // is on. Otherwise the theme, the status bar int and the stored string are all
                    // updated before selectedThemeColor changes below.
                    if (isDark) {
                        utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
                        )
                    } else {
                        theme.value = selectedColor
                        themeStatusbar.value =
                            if (darkmode.value) "#000000".toColorInt() else theme.value.toColorInt()
                        utils.sharedHelper.putString(mainActivity, utils.theme, selectedColor)
                    }

                }
                if (!isDark) {
                    // Updated only while the stored dark flag is off, so in dark mode the check
                    // mark stays on the previous color.
                    selectedThemeColor.value = selectedColor
                }


            },
            ShowSelectedCheckIcon = { selectedColor ->
                if (selectedThemeColor.value == selectedColor) {
                    // On tablets the check is 40 dp instead of 30 dp, to match the larger
                    // swatches.
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = "",
                        modifier = Modifier.size(if (utils.isTabDevice(mainActivity)) 40.dp else 30.dp),
                        tint = Color.White
                    )
                }
            },
            isDark = isDark
        )
    })
}

@Composable
fun themeColorScreenVerticalGrid(
    paddingValues: PaddingValues,
    isTab: Boolean,
    onClickColor: (String) -> Unit,
    ShowSelectedCheckIcon: @Composable (String) -> Unit,
    isDark: Boolean
) {
    // On a phone, three swatches fit per row and each box asks for 100 dp. A tablet gets four per
    // row at 150 dp.
    val numberOfColumns = if (!isTab) 3 else 4
    val itemSize = if (isTab) 150.dp else 100.dp

    // padding(paddingValues) keeps the grid clear of the top bar, and contentPadding adds 10 dp
    // around the whole list.
    LazyVerticalGrid(columns = GridCells.Fixed(numberOfColumns),
        modifier = Modifier
            .background(
                color =
                if (isDark) Color(0xFF454545) else Color.White
            )
            .padding(paddingValues), contentPadding = PaddingValues(10.dp), content = {
            items(utils.color_popup) { color ->
                ColorThemeItem(onClickColor, color, itemSize, ShowSelectedCheckIcon)
            }
        })
}


@Composable
fun ColorThemeItem(
    onClickColor: (String) -> Unit,
    color: String,
    size: Dp,
    ShowSelectedCheckIcon: @Composable (String) -> Unit
) {
    // Modifier order matters here. The outer 10 dp padding comes before clickable, clip and
    // background, so it leaves a transparent gap between swatches that does not respond to taps.
    // The inner 6 dp padding only insets the check icon. toColorInt throws
    // IllegalArgumentException for a string it cannot parse.
    Box(
        modifier = Modifier
            .size(size)
            .padding(10.dp)
            .clickable { onClickColor(color) }
            .clip(RoundedCornerShape(6.dp))
            .background(Color(color.toColorInt()))
            .padding(6.dp), contentAlignment = Alignment.Center
    ) {
        // Calls the caller's lambda, which draws nothing unless this swatch is the selected color.
        ShowSelectedCheckIcon(color)
    }
}

fun IsSelected() {

}
