/*
 * Draws the commentary screen's pieces, all indexed into the shared listofcommentry_datas.
 * CommentryItem is a clickable verse number in a selector row; a click scrolls that row, sets
 * colorHighlight to the index, then scrolls the commentary list to the same index.
 * commentryColumnItem draws one commentary entry, and both compare colorHighlight with their own
 * index to pick the theme colour. A versenum of -1 marks the introduction entry, and other verse
 * numbers are stored zero-based and shown plus one.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The index must lie within listofcommentry_datas, and theme.value must be a colour string that
 * android.graphics.Color.parseColor accepts, or highlighting throws.
 */
@Composable
fun LazyItemScope.CommentryItem(
    index: Int,
    mainActivity: MainActivity,
    colorHighlight: MutableState<Int>,
    theme: MutableState<String>,
    darkmode: MutableState<Boolean>,
    scope: CoroutineScope,
    lazyRowState: LazyListState,
    commentryState: LazyListState
) {
    // A versenum of 4 shows " 5 ", while -1 shows the introduction string padded with spaces.
    Text(
        text = if (listofcommentry_datas[index].versenum == -1) " " + mainActivity.resources.getString(R.string.commentryIntro) + " " else " " + (listofcommentry_datas[index].versenum + 1) + " ",
        modifier = Modifier.clickable {
            scope.launch {
                // Larger offset on tablets keeps the selected verse away from the edge
                var i = -200

                if (utils.isTabDevice(mainActivity) == true) {
                    i = -400
                }

                // Each animateScrollToItem suspends until its animation ends, so the highlight
                // changes only after the row has settled and the commentary list moves last.
                lazyRowState.animateScrollToItem(index, i)
                colorHighlight.value = index
                commentryState.animateScrollToItem(index)
            }
        },
        color = if (colorHighlight.value == index) Color(
            android.graphics.Color.parseColor(
                theme.value
            )
        ) else if (darkmode.value) Color.White else Color.Black,
        fontSize = getNonScaledSp(19),
        fontWeight = if (colorHighlight.value == index) FontWeight.ExtraBold else FontWeight.Medium
    )
}

/** The commentary of one verse in the commentary list. */
@Composable
fun LazyItemScope.commentryColumnItem(
    mainActivity: MainActivity,
    theme: MutableState<String>,
    colorHighlight: MutableState<Int>,
    darkmode: MutableState<Boolean>,
    closeCommentryBible: () -> Unit,
    index: Int
) {
    // The heading reads, for example, the verse string then "3" for versenum 2.
    val data = listofcommentry_datas[index]
    androidx.compose.foundation.layout.Column(Modifier.padding(10.dp)) {
        Text(
            if (data.versenum == -1) mainActivity.resources.getString(R.string.commentryIntro)
            else mainActivity.resources.getString(R.string.verse) + " " + (data.versenum + 1),
            color = if (colorHighlight.value == index) Color(android.graphics.Color.parseColor(theme.value))
            else if (darkmode.value) Color.White else Color.Black,
            fontWeight = FontWeight.Bold
        )
        // Only the heading takes the highlight colour; the body follows dark mode alone.
        Text(data.verse_details, color = if (darkmode.value) Color.White else Color.Black)
    }
}

/** The commentary's close icon. */
@Composable
fun commentryCloseIcon() {
    // The icon itself handles no clicks.
    androidx.compose.material.Icon(androidx.compose.ui.res.painterResource(R.drawable.cancel), "close")
}
