/*
 * Draws a dimmed full-screen overlay that holds a menu card anchored to the bottom edge and, when
 * asked, an exact-alarm permission prompt in place of that card. ModalBottomSheetSingleSwipe reads
 * the menu from a lifecycle-aware StateFlow and lays it out in a grid through menuContent. One
 * remembered flag, showAlarmpermission, is handed to menuContent, which can set it to swap the
 * card for the prompt. While the grid can still scroll forward, ScrolDownArrow lays three stacked
 * downArrow icons over the card, fading them in one after another as a scroll hint.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.graphics.Color.parseColor
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.AlarmScreens.disableAllActiveAlarmsWhenClickCancel
import com.velrovan.thaiholybible.view.home.ModuleMenuList
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws nothing unless modelbottomsheetsingleswipe is true, and this function never changes that
 * flag, so the sheet only goes away when closeModelBottomSheet leads the caller to pass false.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ModalBottomSheetSingleSwipe(
    navController: NavController,
    darkmode: MutableState<Boolean>,
    theme: MutableState<String>,
    mainActivity: MainActivity,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    loadMenuLoad: () -> Unit,
    loadModuleMenuList: StateFlow<ModuleMenuList>,
    modelbottomsheetsingleswipe: Boolean,
    closeModelBottomSheet: () -> Unit,
    homeViewmodelObj: homeViewmodel
) {

    // Recomposes on each emission, and collection pauses while the lifecycle is below STARTED.
    val menu_load_fetch_result by loadModuleMenuList.collectAsStateWithLifecycle()
    // While true, the prompt replaces the card and taps on the dim backdrop are ignored.
    val showAlarmpermission = remember { mutableStateOf(false) }
    // These list states are remembered outside the visibility check, so the book-list scroll
    // positions outlive the sheet being hidden and shown again, as long as this composable stays
    // in composition.
    val oldtestmentbooklazycolumn = rememberLazyListState()
    val newtestmentbooklazycolumn = rememberLazyListState()

    // Scoped to the activity, so this is the same alarm view model instance the activity hands to
    // anything else that asks it.
    val model = ViewModelProvider(mainActivity)[alarmclock_viewModel::class.java]

    if (modelbottomsheetsingleswipe) {
        // Runs on every recomposition while the sheet is visible, not only when it opens, so
        // loadMenuLoad is called again each time.
        loadMenuLoad()

        var modelBottomSheetMenuSize = (menu_load_fetch_result.menuList.size)
        val context = LocalContext.current
        val interactionSource = MutableInteractionSource()
        val screenHeightPx = LocalConfiguration.current.screenHeightDp
        // The configuration height is already in dp, and the card is capped at three quarters of
        // it: 800 gives 600.dp.
        val screenHeight: Dp = (screenHeightPx * 0.75).toInt().dp

        // A tap on the backdrop closes the sheet, but this click is disabled while the prompt is
        // showing, so only the prompt's own buttons dismiss it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = shadow)
                .clickable(
                    enabled = showAlarmpermission.value.not(),
                    onClick = {
                        closeModelBottomSheet()
                    }
                ),
            Alignment.TopStart
        ) {

            if (showAlarmpermission.value) {
                // Confirm opens the system exact-alarm settings page for this package and also
                // closes the sheet. Cancel leaves the sheet open and brings the menu card back.
                alarmPermission(
                    onCancel = {
                        //onDismissing alarm bottom sheet--> all alarms shall be "OFF"
                        disableAllActiveAlarmsWhenClickCancel(
                            model,
                            mainActivity
                        )
                        showAlarmpermission.value = false
                    },
                    onConfirm = {
                        mainActivity.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                            Uri.parse("package:" + mainActivity.packageName)))
                        closeModelBottomSheet()
                        showAlarmpermission.value = false
                    },
                    color = Color(parseColor(theme.value)),
                    activity =  mainActivity,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            if (!showAlarmpermission.value) {
                val lazyListState = rememberLazyGridState()
                // The empty noRippleClickable takes taps on the card so they don't fall through to
                // the backdrop and close the sheet. Only the top corners are rounded because the
                // card sits on the bottom edge.
                Card(
                    modifier = Modifier
                        .heightIn(max = screenHeight)
                        .fillMaxWidth()
                        .noRippleClickable {}
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    shape = RoundedCornerShape(
                        15.dp,
                        15.dp,
                        0.dp,
                        0.dp
                    ),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {

                    // While loading, an empty grid keeps the card in place with no items in it.
                    if (menu_load_fetch_result.loading == true) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(if (!utils.TabDevice(context)) 3 else 4),
                            content = {

                            }
                        )
                    } else if (modelBottomSheetMenuSize > -1) {
                        // Uses three columns on phones and four when utils.TabDevice reports a
                        // tablet. This grid state is also read by the arrow check below.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(if (!utils.TabDevice(context)) 3 else 4),
                            state = lazyListState,
                            content = {
                                menuContent(
                                    modelBottomSheetMenuSize,
                                    interactionSource,
                                    mainActivity,
                                    closeModelBottomSheet,
                                    navController, homeViewmodelObj,
                                    bookListPopup,
                                    coroutineScope,
                                    menu_load_fetch_result,
                                    showAlarmpermission,
                                    pagerState,
                                    oldtestmentbooklazycolumn,
                                    newtestmentbooklazycolumn,
                                    darkmode
                                )
                            })
                    }
                }

                if (menu_load_fetch_result.menuList.size > 0) {
                    // derivedStateOf makes this recompose only when the item count crosses zero,
                    // not on every layout pass.
                    val scrollDownFlag1 by remember { derivedStateOf { lazyListState.layoutInfo.totalItemsCount > 0 } }
                    if (scrollDownFlag1 && lazyListState.canScrollForward) {
                        // The arrow is a sibling of the card in the Box, so it lies over the
                        // card's bottom edge and disappears once the grid reaches its end.
                        // parseColor throws IllegalArgumentException if theme.value is not a
                        // colour string it accepts.
                        ScrolDownArrow(
                            icons = Modifier
                                .align(Alignment.BottomCenter)
                                .clip(CircleShape)
                                .background(if (darkmode.value) ModalBottomSheetDefaults.scrimColor else Color.White.copy(alpha = 0.5f)),
                            theme = Color(parseColor(theme.value))
                        )
                    }
                }


            }
        }
    }
}

/**
 * The three arrows overlap: spacedBy(-38.dp) with 45.dp icons puts each one 7.dp below the one
 * before, so the stack is 59.dp tall.
 */
@Composable
fun ScrolDownArrow(icons: Modifier = Modifier, theme: Color = Color.Blue) {
    Column(
        modifier = icons,
        verticalArrangement = Arrangement.spacedBy(-(38.dp))
    ) {
        val animateArrow1 = remember { Animatable(0f) }
        val animateArrow2 = remember { Animatable(0f) }
        val animateArrow3 = remember { Animatable(0f) }

        // Fade the three arrows in one after another
        LaunchedEffect(Unit) {
            // animateTo suspends until it finishes, so the arrows appear from top to bottom over
            // about 600 ms. Keyed on Unit, the effect runs once each time the arrow enters
            // composition.
            animateArrow1.animateTo(1f, tween(durationMillis = 200))
            animateArrow2.animateTo(1f, tween(durationMillis = 200))
            animateArrow3.animateTo(1f, tween(durationMillis = 200))
        }

        downArrow(theme, Modifier.alpha(animateArrow1.value))
        // Compositing over white turns the faded theme colour into an opaque, lighter tint, so the
        // lower arrows are paler without being see-through and only the alpha modifier controls
        // the fade-in.
        downArrow(theme.copy(alpha = 0.6f).compositeOver(Color.White), Modifier.alpha(animateArrow2.value))
        downArrow(theme.copy(alpha = 0.3f).compositeOver(Color.White), Modifier.alpha(animateArrow3.value))
    }
}

/**
 * Draws one 45.dp arrow in the given tint. With a null content description, accessibility services
 * treat it as decorative.
 */
@Composable
fun downArrow(theme: Color, iconModifier: Modifier) {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = null,
        modifier = iconModifier.size(45.dp),
        tint = theme
    )
}
