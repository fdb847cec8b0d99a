/*
 * Fills a lazy grid with one clickable tile per entry of the module bottom sheet's menu, each tile
 * an icon above a bold centred label. The class is a function over LazyGridScope: invoking it with
 * a grid scope emits modelbottomsheetmenusize items. The top-level menuContent wraps a fixed
 * ModuleMenuList in a new mutable state and invokes the class on its receiver scope. Tiles read
 * menuList by item index, and each builds its click handler from that index plus the shared
 * navigation, sheet, pager and list states.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.ModuleMenuList
import com.velrovan.thaiholybible.view.home.homeViewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds every dependency a tile or its click handler needs; the two nullable list states are
 * passed through to the click handler unchanged, and darkmode is used only for the label colour.
 */
class ModalBottomSheetSingleSwipeGridContent(
    var modelbottomsheetmenusize: Int,
    val interactionSource: MutableInteractionSource,
    val mainActivity: MainActivity,
    val closeModelBottomSheet: () -> Unit,
    val navController: NavController,
    val homeViewmodelObj: homeViewmodel,
    val bookListPopup: MutableTransitionState<Boolean>,
    val coroutineScope: CoroutineScope,
    val iconSettingMenusState: State<ModuleMenuList>,
    val reuestAlarmPermission: MutableState<Boolean>,
    val pagerState: PagerState,
    var oldtestmentbooklazycolumn: LazyListState?,
    var newtestmentbooklazycolumn: LazyListState?,
    val darkmode: MutableState<Boolean>
): Function1<LazyGridScope, Unit> {
    /**
     * Reads iconSettingMenusState.value while composing, so a new menu list recomposes the tiles.
     * The count is a separate field and is not derived from that list.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // The index runs from 0 to modelbottomsheetmenusize minus one, so the count must not
        // exceed menuList's length, or the lookups below go out of bounds; a count of zero emits
        // no tiles.
        gridScope.items(modelbottomsheetmenusize) {
            // The click handler is the result of ModalBottomSheetSingleSwipeItemClick, built per
            // tile with its index so each tile acts on its own entry. Indication is null, so there
            // is no press ripple, and one interaction source is shared by all tiles. Because
            // clickable comes before padding, the 20 dp top and bottom padding is part of the
            // tappable area.
            Column(modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ModalBottomSheetSingleSwipeItemClick(
                        it,
                        mainActivity = mainActivity,
                        closeModelBottomSheet,
                        navController,
                        homeViewmodelObj,
                        bookListPopup, coroutineScope,
                        iconSettingMenusState,
                        reuestAlarmPermission,
                        pagerState,
                        oldtestmentbooklazycolumn,
                        newtestmentbooklazycolumn
                    )
                )
                .padding(top = 20.dp, bottom = 20.dp)
                .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                // The entry with id 21 is drawn five dp larger than utils.settingIcons, and every
                // other entry at exactly that size.
                Image(
                    painter = painterResource(iconSettingMenusState.value.menuList[it].img),
                    contentDescription = "painters",
                    modifier = Modifier.size(
                        if (iconSettingMenusState.value.menuList[it].id == 21)
                            (utils.settingIcons + 5).dp
                        else
                            (utils.settingIcons).dp
                    )
                )
                // The label sits in a full-width column so that centred text lines up under the
                // icon whatever the tile's width.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Colour follows darkmode at each recomposition: white when it is true, black
                    // otherwise. The size comes from getNonScaledSp(14) rather than a plain sp
                    // value.
                    Text(
                        iconSettingMenusState.value.menuList[it].name,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (darkmode.value) Color.White
                        else
                            Color.Black,
                        fontSize = getNonScaledSp(14),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/** The module sheet's tiles for the current menu list. */
fun LazyGridScope.menuContent(
    modelbottomsheetmenusize: Int, interactionSource: MutableInteractionSource, mainActivity: MainActivity,
    closeModelBottomSheet: () -> Unit, navController: NavController, homeViewmodelObj: homeViewmodel,
    bookListPopup: MutableTransitionState<Boolean>, coroutineScope: CoroutineScope, menu: ModuleMenuList,
    reuestAlarmPermission: MutableState<Boolean>, pagerState: PagerState, oldtestmentbooklazycolumn: LazyListState?,
    newtestmentbooklazycolumn: LazyListState?, darkmode: MutableState<Boolean>
) = ModalBottomSheetSingleSwipeGridContent(
    modelbottomsheetmenusize, interactionSource, mainActivity, closeModelBottomSheet, navController, homeViewmodelObj,
    bookListPopup, coroutineScope, androidx.compose.runtime.mutableStateOf(menu), reuestAlarmPermission, pagerState,
    oldtestmentbooklazycolumn, newtestmentbooklazycolumn, darkmode
)(this)
