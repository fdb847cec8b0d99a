/*
 * Click handler that removes the current story from favorites. It swaps the star to its unselected
 * image, sends a favorite=false update keyed by the question_id at sampleIndex, and confirms with
 * a short Toast.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class unfavoriteAction(
    private val favoriteIcons: MutableState<Int>,
    private val localdbQuestion: dbviewmodel_question_page,
    private val sampleIndex: MutableState<Int>,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        favoriteIcons.value = R.drawable.unselected_rateus_star
        localdbQuestion.get_favorite_update(
            favorite = false,
            questionid = store[sampleIndex.value].question_id.toString()
        )
        Toast.makeText(
            context,
            "Removed From Favorite",
            Toast.LENGTH_SHORT
        ).show()
    }
}
