package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.BookTitleHeader
import com.velrovan.thaiholybible.view.home.SettingMenusState
import com.velrovan.thaiholybible.view.home.chaptercount
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.rate_us
import com.velrovan.thaiholybible.view.home.tempbooknumber
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The reading settings sheet, open while settingMenu is true: dark mode, the text size (stored as
 * "textsize"), and the entries of iconsSetting (font settings, themes, notifications, reset,
 * feedback, rate us, about, legal, support). loadMenu builds the entries; closeMenu closes it.
 */
@Composable
fun settingButtonSheet(
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    theme: MutableState<String>,
    navController: NavHostController,
    share_pref_valueis: MutableState<String>,
    theme_statusbar: MutableState<Int>,
    settingMenu: Boolean,
    loadMenu: () -> Unit,
    closeMenu: () -> Unit,
    iconsSetting: StateFlow<SettingMenusState>
) {
    if (!settingMenu) return
    LaunchedEffect(Unit) { loadMenu() }
    val menus by iconsSetting.collectAsStateWithLifecycle()
    val textColor = if (darkmode.value) Color.White else Color.Black
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .noRippleClickable { closeMenu() }
    ) {
        Card(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .noRippleClickable { },
            backgroundColor = if (darkmode.value) Color.Black else Color.White
        ) {
            Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
                Text(
                    mainActivity.resources.getString(R.string.fontsettings) + "  " + sliderPosition.value.toInt(),
                    color = textColor, fontFamily = fonterFamily.value
                )
                Slider(
                    value = sliderPosition.value,
                    onValueChange = {
                        sliderPosition.value = it.toInt().toFloat()
                        utils.sharedHelper.putString(mainActivity, "textsize", sliderPosition.value.toString())
                    },
                    valueRange = 12f..40f
                )
                menus.settingMenus.forEach { item ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { settingMenuClick(item.id, mainActivity, navController, darkmode, theme_statusbar, theme, closeMenu) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painterResource(item.img), "", Modifier.size(24.dp), tint = textColor)
                        Text(item.name, Modifier.padding(start = 12.dp).weight(1f), color = textColor, fontFamily = fonterFamily.value)
                        if (item.id == 0) Switch(
                            checked = darkmode.value,
                            onCheckedChange = { settingMenuClick(0, mainActivity, navController, darkmode, theme_statusbar, theme, closeMenu) }
                        )
                    }
                }
            }
        }
    }
}

private fun settingMenuClick(
    id: Int, mainActivity: MainActivity, navController: NavHostController, darkmode: MutableState<Boolean>,
    theme_statusbar: MutableState<Int>, theme: MutableState<String>, closeMenu: () -> Unit
) {
    when (id) {
        0 -> {
            darkmode.value = !darkmode.value
            utils.sharedHelper.putBoolean(mainActivity, utils.dark, darkmode.value)
            theme_statusbar.value = android.graphics.Color.parseColor(if (darkmode.value) "#000000" else theme.value)
        }
        1 -> { closeMenu(); navController.navigate(Screen.fontDecorationScreen.route) }
        2 -> { closeMenu(); navController.navigate(Screen.themeColorSelectScreen.route) }
        3 -> { closeMenu(); navController.navigate(Screen.notificationScreen.route) }
        4 -> { closeMenu(); navController.navigate(Screen.resetScreen.route) }
        5 -> { closeMenu(); navController.navigate(Screen.feedback.route + "/reading") }
        6 -> { closeMenu(); rate_us.value = true }
        7 -> { closeMenu(); navController.navigate(Screen.AboutUs.route) }
        9 -> { closeMenu(); navController.navigate(Screen.settingMenuprivacyandterms.route) }
        10 -> { closeMenu(); navController.navigate(Screen.talktosupport.route) }
    }
}

/**
 * Theme 8's chapter picker for the book chosen in the book list (tempbooknumber, chaptercount):
 * chapters read are green; a tap hands on the 0-based chapter.
 */
@Composable
fun ThemeEightChapterCount(
    countpopupScrollstate: LazyListState,
    mainActivity: MainActivity,
    fonterFamily: FontFamily,
    marker: mark_viewModel,
    themeColor: Color,
    onChapterClick: (Int) -> Unit,
    scope: CoroutineScope,
    onDismiss: () -> Unit
) {
    val family = remember(fonterFamily) { androidx.compose.runtime.mutableStateOf(fonterFamily) }
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(Modifier.padding(10.dp)) {
                Box(Modifier.fillMaxWidth().height(50.dp).clickable { onDismiss() }) { BookTitleHeader(family, mainActivity)() }
                LazyVerticalGrid(GridCells.Fixed(5), Modifier.padding(top = 10.dp)) {
                    items((0 until chaptercount).toList()) { chapter ->
                        val read = marker.finder(tempbooknumber, chapter)
                        Box(
                            Modifier
                                .padding(4.dp)
                                .background(if (read) Color(0xFF2E7D32) else themeColor)
                                .clickable { onChapterClick(chapter) }
                                .padding(10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("${chapter + 1}", color = Color.White, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(16))
                        }
                    }
                }
            }
        }
    )
}
