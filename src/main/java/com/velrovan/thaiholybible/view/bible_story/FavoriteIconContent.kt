/*
 * Draws the favorite star for the question at the current position of checklist, and attaches the
 * click handler that toggles it. The star's image comes from the shared favoriteicons state.
 * Whether the question counts as a favorite is read from the view model each time this runs, not
 * from that state. Both handlers write favoriteicons, so a click changes the shown image and
 * triggers a redraw, which then re-reads the stored status and picks the other branch. The
 * handlers are built anew on every run, so they always act on the current newindex.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class FavoriteIconContent(
    private val favoriteicons: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
    private val mCheckedState: Boolean,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>,
    private val subcatindex: String,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // A stored favorite gets a yellow tint and a click that removes it. For example, if the
        // question at index 2 is flagged, this branch shows and attaches RemoveFavoriteAction.
        if (localdb_question.getFavoriteStatus(checklist[newindex.value].questionId)) {
            Icon(
                painter = painterResource(id = favoriteicons.value),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clickable(
                        onClick = RemoveFavoriteAction(
                            favoriteicons = favoriteicons,
                            localdb_question = localdb_question,
                            subcatindex = subcatindex,
                            newindex = newindex,
                            context = context,
                        ),
                    ),
                tint = Color.Yellow,
            )
        } else {
            // A question that is not a favorite gets a click that adds it, tinted white when
            // mCheckedState is true and dark gray otherwise.
            Icon(
                painter = painterResource(id = favoriteicons.value),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clickable(
                        onClick = AddFavoriteAction(
                            favoriteicons = favoriteicons,
                            localdb_question = localdb_question,
                            checklist = checklist,
                            newindex = newindex,
                            startAnimation = startAnimation,
                            toastmessage = toastmessage,
                        ),
                    ),
                tint = if (mCheckedState) Color.White else Color.DarkGray,
            )
        }
    }
}
