/*
 * Builds the product screen's pieces in Compose: a content column that hosts the MotherCare
 * section, a horizontally scrolling category tab row, and a top bar with a back action. The tab
 * row reads the shared productCategoryList and selectedCategoryIndex and gets nothing from its
 * callers. A tap only reports the tab's position and category id through onClickCategory, so the
 * caller must update selectedCategoryIndex for the highlight to move.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import kotlinx.coroutines.CoroutineScope



/**
 * Forwards all its arguments unchanged to MotherCare inside a column that fills the available
 * space and stacks from the top-left.
 */
@Composable
fun ProductContent(
    viewModel: productViewmodel,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    navController: NavHostController,
    themeColor: Color,
    productApiView: productApiviewmodel
) {
    Column(modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {

        MotherCare(viewModel, scope, darkThemeColor, navController, themeColor,productApiView)

    }
}

// Product Page Top Tab Row
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductTabRow(
    lazyrowstate: LazyListState,
    darkThemeColor: Boolean,
    themeColor: Color,
    onClickCategory: (Int, Int) -> Unit
) {
    // With an empty category list nothing is emitted at all, so the row takes no height until
    // categories exist.
    if (productCategoryList.isNotEmpty()) {
        val pages = productCategoryList
        println("page Count " + pages.size)
        // Falls back to phone sizing when utils.activity is null, giving a 70.dp row instead of
        // 100.dp.
        val isTab = utils.activity?.let { utils.isTabDevice(it) } ?: false

        if (pages.isNotEmpty()) {
            LazyRow( modifier = Modifier
                .fillMaxWidth()
                .height(if (isTab) 100.dp else 70.dp)
                .background(if (darkThemeColor) Color(0xFF454545) else Color.White)
                ,
                state = lazyrowstate,
                verticalAlignment= Alignment.CenterVertically
            )
            {

                // The position in the list doubles as the selection key, compared against
                // selectedCategoryIndex.
                itemsIndexed(pages) { index, item ->
                    val isSelected = index == selectedCategoryIndex
                    // Both colors animate when selection changes, so the old tab fades out while
                    // the new one fades in.
                    val tabColor by animateColorAsState(if (isSelected) themeColor else Color.Transparent)
                    val textColor by animateColorAsState(if (isSelected) color_E4D11F else utils.appfontColor)
                    // The character count of the category name is remembered for this item slot.
                    // It sets the tab width: a 25-character name gives 350.dp, a 12-character name
                    // gives 200.dp.
                    val textSize = remember { (item.data_category.length) }
                    val w = if(textSize >20 ) 350.dp else 200.dp

                    // Clicks on the box use no indication, so tapping a tab shows no ripple.
                    Box (
                        Modifier
                            .background(tabColor)
                            .combinedClickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onClickCategory(index, item.id.toInt())
                                },
                                onLongClick = {

                                }
                            )
                    ){
                        // The text receives the animated color and the width chosen from the name
                        // length.
                        TabRowText(
                            index = index,
                            text = item.data_category,
                            context_item = item.id.toString(),
                            isSelected = isSelected,
                            color = textColor,
                            fixWidth =  w
                        )
                    }
                }
            }
        }
    }
}

// Product Section Top
@Composable
fun ProductTop(
    viewModel: productViewmodel,
    navController: NavHostController,
    ModeColor: Color
) {
    // Tapping the bar navigates back, and the trailing lambda passes the bar's modifier to
    // TopBarIcon.
    CustomeTopBar(ModeColor, "Product", Color.White, utils.size15to20, 0, Modifier.noRippleClickable {
        navigateBack(navController)
    }) { modifier ->
        TopBarIcon(viewModel, modifier, navController)
    }
}
