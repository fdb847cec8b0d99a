/*
 * Composable star icon that toggles the favorite flag of the question at sampleIndex in checklist.
 * checkFavorite picks the filled or the outline branch. A click updates the in-memory entity, the
 * shared MutableState values and the database row through localdbQuestion together, so
 * recomposition then shows the other branch. Nothing is drawn when checklist is empty.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.bible_story.adshow
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

internal class FavoriteIconButton(
    val checklist: List<questionpage>,
    val checkFavorite: MutableState<Boolean>,
    val favoriteIcons: MutableState<Int>,
    val mCheckedState: MutableState<Boolean>,
    val sampleIndex: MutableState<Int>,
    val localdbQuestion: dbviewmodel_question_page,
    val context: Context,
    val mainActivity: MainActivity,
    val startAnimation: MutableState<Boolean>,
    val toastMessage: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This guard keeps the sampleIndex lookups off an empty list, and the icon simply does not
        // appear then.
        if (checklist.isNotEmpty()) {
            if (checkFavorite.value) {
                // favoriteIcons holds a drawable resource id; WebDataUpdateAction sets it together
                // with checkFavorite, so here it is the selected star.
                val painter = painterResource(
                    id = favoriteIcons.value
                )

                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            // sublist is the same list object, not a copy, so setting favorite
                            // changes the questionpage entity seen by every holder of checklist.
                            val sublist = checklist
                            sublist[sampleIndex.value].favorite = false
                            // The flag and the icon id change together, so the next recomposition
                            // takes the outline branch with a matching drawable.
                            checkFavorite.value = false
                            favoriteIcons.value = R.drawable.unselected_rateus_star
                            // This stores the removal under questionId, keeping the saved row in
                            // step with the entity flag.
                            localdbQuestion.get_favorite_update(
                                false,
                                sublist[sampleIndex.value].questionId
                            )
                            // Removal is reported at once with a platform Toast, while adding
                            // reports through startAnimation and toastMessage state instead.
                            Toast.makeText(
                                context, mainActivity.resources.getString(R.string.fav_),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                    tint = Color.Yellow
                )
            } else {
                val painter = painterResource(
                    id = favoriteIcons.value
                )
                // The outline star is white when mCheckedState is true and dark gray otherwise, to
                // match the black or white page background chosen in WebDataUpdateAction.
                val color = if (mCheckedState.value) Color.White else Color.DarkGray
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            val sublist = checklist
                            sublist[sampleIndex.value].favorite = true
                            checkFavorite.value = true
                            favoriteIcons.value = R.drawable.selected_rateus_star
                            localdbQuestion.get_favorite_update(
                                true,
                                sublist[sampleIndex.value].questionId
                            )

                            // This turns the shared adshow flag off, raises startAnimation, and
                            // passes the message text back through toastMessage rather than
                            // showing a Toast here.
                            adshow.value = false
                            startAnimation.value = true
                            toastMessage.value = "Added to Favorite"
                        },
                    tint = color
                )

            }


        }
    }
}
