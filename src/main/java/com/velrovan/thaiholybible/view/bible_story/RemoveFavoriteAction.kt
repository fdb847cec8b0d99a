/*
 * Handles the remove-favorite click that FavoriteIconContent builds for questions that are already
 * favorites. It shows the empty star, writes false to the favorite flag and shows a short toast.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class RemoveFavoriteAction(
    private val favoriteicons: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val subcatindex: String,
    private val newindex: MutableState<Int>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        favoriteicons.value = R.drawable.unselected_rateus_star
        // The question id comes from a fresh displayquestionbyid query for subcatindex, indexed by
        // the current position. That position must fall within the list the query returns.
        localdb_question.get_favorite_update(
            false,
            localdb_question.displayquestionbyid(subcatindex)[newindex.value].questionId,
        )
        Toast.makeText(context, "Removed From Favorite", Toast.LENGTH_SHORT).show()
    }
}
