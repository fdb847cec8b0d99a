/*
 * Handles the add-to-favorite click that FavoriteIconContent builds for questions that are not yet
 * favorites. It switches the shared icon to the filled star, writes true to the favorite flag of
 * the question at newindex, clears adshow, starts the animation and sets the toast text.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class AddFavoriteAction(
    private val favoriteicons: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        favoriteicons.value = R.drawable.ic_rate_us
        localdb_question.get_favorite_update(true, checklist[newindex.value].questionId)
        adshow.value = false
        startAnimation.value = true
        toastmessage.value = "Added to Favorite"
    }
}
