/*
 * Draws the reading screen's settings sheet and Theme 8's chapter picker. The sheet is a scrim
 * over the screen with a card at its bottom. Its entries come from iconsSetting, which loadMenu
 * fills, and each row builds a SettingMenuClick handler that receives the shared reading state.
 * Text-size changes are written straight to SharedHelper under "textsize" while the slider moves.
 * The chapter picker reads the shared book number and chapter count, and it asks mark_viewModel,
 * cell by cell, whether that chapter has been read.
 */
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
import androidx.compose.runtime.mutableStateOf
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
import com.velrovan.thaiholybible.view.home.BookTitleHeader
import com.velrovan.thaiholybible.view.home.SettingMenusState
import com.velrovan.thaiholybible.view.home.chaptercount
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.openfont
import com.velrovan.thaiholybible.view.home.rate_us
import com.velrovan.thaiholybible.view.home.tempbooknumber
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

/**
 * The reading settings sheet, open while settingMenu is true: dark mode, the text size (stored as
 * "textsize"), and the entries of iconsSetting (font settings, themes, notifications, reset,
 * feedback, rate us, about, more apps, legal, support, FAQs, the Bible list), each handled by
 * SettingMenuClick. loadMenu builds the entries; closeMenu closes it.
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
    // Returning before any remember or LaunchedEffect drops all of the sheet's local state when it
    // closes, so each opening starts fresh.
    if (!settingMenu) return
    // Keyed on Unit, this runs once each time the sheet enters composition, so every reopening
    // rebuilds the entries.
    LaunchedEffect(Unit) { loadMenu() }
    // Recomposes the list as the flow gets new entries; collection stops while the lifecycle is
    // below STARTED.
    val menus = iconsSetting.collectAsStateWithLifecycle()
    // Both flags live only while the sheet is open, and they are handed to every entry's handler.
    val reuestAlarmPermission = remember { mutableStateOf(false) }
    val loginDialog = remember { mutableStateOf(false) }
    val textColor = if (darkmode.value) Color.White else Color.Black
    // The translucent scrim covers the screen; a tap anywhere outside the card closes the sheet.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .noRippleClickable { closeMenu() }
    ) {
        // The empty noRippleClickable takes taps on the card itself, so they do not fall through
        // to the scrim and close the sheet.
        Card(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .noRippleClickable { },
            backgroundColor = if (darkmode.value) Color.Black else Color.White
        ) {
            // The font entry (id 1) opens the font sheet over the settings (back closes it first).
            if (openfont.value) {
                // The early return replaces the whole entry list with the font sheet and keeps the
                // card and scrim.
                displayfont(mainActivity, fonterFamily, sliderPosition, fontSpacing, lineheight, darkmode, share_pref_valueis)
                return@Card
            }
            Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
                Text(
                    mainActivity.resources.getString(R.string.fontsettings) + "  " + sliderPosition.value.toInt(),
                    color = textColor, fontFamily = fonterFamily.value
                )
                // Each move truncates to a whole number before it is stored: dragging to 17.8
                // keeps 17f, shows "17" in the label and stores "17.0".
                Slider(
                    value = sliderPosition.value,
                    onValueChange = {
                        sliderPosition.value = it.toInt().toFloat()
                        utils.sharedHelper.putString(mainActivity, "textsize", sliderPosition.value.toString())
                    },
                    valueRange = 12f..40f
                )
                // The handler is rebuilt for every row on each recomposition, with rate_us wrapped
                // in a new Ref.ObjectRef each time.
                menus.value.settingMenus.forEachIndexed { index, item ->
                    // A tap runs the first commit's handler of the entry's id; the sheet closes
                    // when the entry leads elsewhere (not for night mode, the font sheet or the
                    // notification popup over it).
                    val click = SettingMenuClick(
                        index, navController, mainActivity, loginDialog, mainActivity.intent, darkmode, theme_statusbar,
                        theme, share_pref_valueis, fonterFamily, sliderPosition, fontSpacing, lineheight, Ref.ObjectRef<MutableState<Boolean>>().apply { element = rate_us },
                        menus, reuestAlarmPermission
                    )
                    // closeMenu runs before the handler, so a handler that navigates does so after
                    // the sheet has already been asked to close.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { if (item.id !in listOf(0, 1, 3)) closeMenu(); click() }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painterResource(item.img), "", Modifier.size(24.dp), tint = textColor)
                        Text(item.name, Modifier.padding(start = 12.dp).weight(1f), color = textColor, fontFamily = fonterFamily.value)
                        // The switch shows darkmode but does not set it; its toggle goes through
                        // the same handler as a tap on the row.
                        if (item.id == 0) Switch(checked = darkmode.value, onCheckedChange = { click() })
                    }
                }
            }
        }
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
    // BookTitleHeader takes a MutableState, so the font is wrapped here; keying remember on
    // fonterFamily gives a new state when the font changes.
    val family = remember(fonterFamily) { androidx.compose.runtime.mutableStateOf(fonterFamily) }
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(Modifier.padding(10.dp)) {
                // The 50 dp header band dismisses the dialog when tapped, just as a tap outside
                // the dialog does.
                Box(Modifier.fillMaxWidth().height(50.dp).clickable { onDismiss() }) { BookTitleHeader(family, mainActivity)() }
                // Five fixed columns, so a 50-chapter book fills ten rows.
                LazyVerticalGrid(GridCells.Fixed(5), Modifier.padding(top = 10.dp)) {
                    // Cells run from 0 until chaptercount and show chapter + 1. With 50 chapters
                    // the labels read 1 to 50, and tapping "1" hands 0 to onChapterClick; a count
                    // of 0 leaves the grid empty.
                    items((0 until chaptercount).toList()) { chapter ->
                        val read = marker.finder(tempbooknumber, chapter)
                        // finder is asked again for each cell on every composition, with the book
                        // number read from the shared tempbooknumber rather than from a parameter.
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
