/*
 * Fills a lazy grid with one category tile per entry of the loaded textresponse, tinting tiles by
 * cycling through quotesList. Tapping a tile records its category_id in onClickHandleIs, waits 300
 * ms, and navigates to the text quotes editor only if that id is still the recorded one. The route
 * carries the category id, name and grid index, and the shared text flag is cleared first. Each
 * tile also receives whether onClickHandleIs is currently empty.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterialApi::class)
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@ExperimentalAnimationApi
@ExperimentalLayoutApi
@ExperimentalFoundationApi
internal class QuotesCategoryContent(
    private val quotesList: List<Color>,
    private val backgroundColor: Color,
    private val onClickHandleIs: MutableState<String>,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : Function1<LazyGridScope, Unit> {
    @ExperimentalAnimationApi
    @ExperimentalLayoutApi
    @ExperimentalFoundationApi
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun invoke(LazyVerticalGrid: LazyGridScope) {
        // textresponse must be loaded before this runs, or checkNotNull throws
        // IllegalStateException. quotesList must be non-empty because colors are picked by i
        // modulo its size, e.g. with 3 colors item 4 gets color 1.
        LazyVerticalGrid.items(checkNotNull(textresponse).data.size) { i ->

            quotesCategoryItem(
                quotesList[i % quotesList.size],
                checkNotNull(textresponse).data[i].category_name,
                checkNotNull(textresponse).data[i].category_image,
                {
                    // The wait and the recheck run in a coroutine in the given scope, so the click
                    // handler returns at once.
                    scope.launch {
                        // Recording the id first lets a later tap within the delay overwrite it.
                        onClickHandleIs.value = checkNotNull(textresponse).data[i].category_id
                        withContext(Dispatchers.IO) {
                            // The 300 ms wait runs on the IO dispatcher, then execution resumes in
                            // the scope's own context.
                            delay(300)
                        }
                        // Skips navigation if another tile was tapped during the wait: tapping A
                        // then B within 300 ms leaves B's id, so only B's coroutine navigates.
                        if (onClickHandleIs.value == checkNotNull(textresponse).data[i].category_id) {
                            // QuotesListContent sets this same flag to true before opening the
                            // same route.
                            text = false
                            // With category_id "5", name "Love" and i = 2 the route is the editor
                            // route followed by " /5 /Love /2".
                            navController.navigate(
                                Screen.textquoteseditor.route + " /" + checkNotNull(
                                    textresponse
                                ).data[i].category_id
                                        + " /" + checkNotNull(textresponse).data[i].category_name + " /" + i
                            )
                        }
                    }

                },
                backgroundColor,
                onClickHandleIs.value.isNullOrEmpty()
            )

        }

    }

}
