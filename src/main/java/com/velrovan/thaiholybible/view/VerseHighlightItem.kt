/*
 * Renders one circular colour swatch in the highlight palette for a verse. The colour string at
 * index fills the card, tapping it runs HighlightVerseAction with that string, and VerseCheckIcon
 * marks it when it matches ticksetter. Nothing is drawn while ticksetter is null or empty, so the
 * palette appears only after that shared value is set.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.ticksetter
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

internal class VerseHighlightItem(
    private val items: List<String>,
    private val scope: CoroutineScope,
    private val model: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapternum: Int,
    private val verseIndex: Int,
    private val activity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val apis: LoginApis
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Each palette entry is a colour string such as "#FF0000", and index must lie within
        // items.
        val verse = items[index]
        if (!ticksetter.value.isNullOrEmpty()) {
            // Modifier order matters: clickable comes first, so the whole 65 dp area responds,
            // while the padding inside size shrinks the visible circle to 45 dp. parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            Card(
                modifier = Modifier
                    .clickable(
                        onClick = HighlightVerseAction(
                            scope,
                            model,
                            booknum,
                            chapternum,
                            verseIndex,
                            verse,
                            activity,
                            showSnacBarShow,
                            apis
                        )
                    )
                    .size(65.dp)
                    .padding(10.dp)
                    .testTag("highlight $index"),
                shape = CircleShape,
                backgroundColor = Color(android.graphics.Color.parseColor(verse))
            ) {
                VerseCheckIcon(verse).Content()
            }
        }
    }
}
