/*
 * Fills a lazy grid with one tile per image in the loaded Imageshown response, tinting tiles by
 * cycling through quotesList. Each tile gets two callbacks: one clears onClickHandleIs, closes the
 * favourite dialog, sets the shared text flag and opens the text quotes editor with the image id;
 * the other sets isFavouirte and opens the favourite dialog. Unlike QuotesCategoryContent,
 * navigation happens immediately with no delayed recheck.
 */
package com.velrovan.thaiholybible.view.image

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.TextQuotes.text
import com.velrovan.thaiholybible.view.Image.Imageshown

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterialApi::class)
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@ExperimentalAnimationApi
@ExperimentalLayoutApi
@ExperimentalFoundationApi
internal class QuotesListContent(
    private val quotesList: List<Color>,
    private val backgroundColor: Color,
    private val onClickHandleIs: MutableState<String>,
    private val navController: NavHostController
) : Function1<LazyGridScope, Unit> {
    @ExperimentalAnimationApi
    @ExperimentalLayoutApi
    @ExperimentalFoundationApi
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun invoke(LazyVerticalGrid: LazyGridScope) {
        // checkNotNull throws IllegalStateException if Imageshown is null, so this must only
        // run once a response is loaded. Colors cycle by index modulo the list size, so quotesList
        // must not be empty.
        LazyVerticalGrid.items(checkNotNull(Imageshown).data.size) { i ->

            quotesListItem(
                quotesList[i % quotesList.size],
                checkNotNull(Imageshown).data[i].image,
                onClickHandleIs,
                backgroundColor,
                { p1, p2, p3 ->
                    onClickHandleIs.value = ""
                    // Closes the shared favourite dialog before leaving the screen.
                    FavouriteDialogState.value = false
                    // The category path sets this flag to false before the same route.
                    text = true
                    // The author and category segments are fixed literals and the callback's three
                    // arguments are ignored, so with image_id "12" the route ends in " /12 /author
                    // /category".
                    navController.navigate(
                        Screen.textquoteseditor.route + " /" + checkNotNull(
                            Imageshown
                        ).data[i].image_id +
                                " /" + "author" + " /" + "category"
                    )
                },
                {
                    // Only shared flags change here; the tapped item is handed to quotesListItem
                    // as its last argument.
                    isFavouirte = true
                    FavouriteDialogState.value = true
                },
                checkNotNull(Imageshown).data[i]
            )


        }

    }

}
