/*
 * Draws the favorite star for the story at sampleIndex in store, and turns a click into a favorite
 * write through dbviewmodel_question_page. checkIsQidAvailable and the stored favorite flag pick
 * one of three icons: a stored row already marked favorite, a stored row not yet marked favorite,
 * or no stored row at all. The click handlers change the shared MutableState values for the icon
 * drawable, the animation flag and the toast text, so the caller's composition reacts to them. The
 * unfavorite path is handed to unfavoriteAction.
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

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

@Composable
fun FavoriteIconContent(
    checkIsQidAvailable: MutableState<Boolean>,
    localdbQuestion: dbviewmodel_question_page,
    sampleIndex: MutableState<Int>,
    favoriteIcons: MutableState<Int>,
    checkedState: MutableState<Boolean>,
    context: Context,
    startAnimation: MutableState<Boolean>,
    toastMessage: MutableState<String>,
) {
    if (checkIsQidAvailable.value){
        // This branch expects checkIsQidAvailable to mean that a row exists for this question id;
        // the favorite flag of the first returned row selects the yellow icon that unfavorites on
        // click.
        if (localdbQuestion.get_questionid(store[sampleIndex.value].question_id.toString()).get(0).favorite) {
            // unfavoriteAction is called during composition, and the function it returns becomes
            // the click handler, built for the index current at that composition.
            Icon(
                painter = painterResource(favoriteIcons.value),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clickable(
                        onClick = unfavoriteAction(
                        favoriteIcons = favoriteIcons,
                        localdbQuestion = localdbQuestion,
                        sampleIndex = sampleIndex,
                        context = context
                    )),
                tint = Color.Yellow, // Set the tint color to yellow
            )

        }
        else{

            Icon(
                painter = painterResource(favoriteIcons.value),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        // The drawable is swapped first for immediate feedback, then the stored
                        // row is marked favorite by question id, the ad flag is cleared, and the
                        // animation and toast are triggered.
                        favoriteIcons.value = R.drawable.ic_rate_us
                        localdbQuestion.get_favorite_update(true,store[sampleIndex.value].question_id.toString())
                        adshow.value = false
                        startAnimation.value = true
                        toastMessage.value = "Added to Favorite"
                    },
                tint = if (checkedState.value) Color.White else Color.DarkGray
            )
        }
    }
    else{
        Icon(
            painter = painterResource(favoriteIcons.value),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .clickable {
                    favoriteIcons.value = R.drawable.ic_rate_us
                    // No stored row exists yet, so one is built from the current store item, with
                    // 0 in the first field, all four flags false, every timestamp set to the
                    // current time, and the category id and version copied over.
                    var myObject: List<questionpage> = listOf(
                        questionpage(
                            0,
                            store[sampleIndex.value].question_id.toString(),
                            store[sampleIndex.value].question_name,
                            store[sampleIndex.value].question_image,
                            store[sampleIndex.value].question_description,
                            store[sampleIndex.value].question_short_description,
                            false,
                            false,
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            false,
                            false,
                            System.currentTimeMillis(),
                            store[sampleIndex.value].category_id.toString(),
                            store[sampleIndex.value].question_version
                        )
                    )
                    // The favorite update finds the row by question id, so the row is inserted
                    // first.
                    localdbQuestion.insert(myObject[0])
                    localdbQuestion.get_favorite_update(true, store[sampleIndex.value].question_id.toString())
                    adshow.value = false
                    startAnimation.value = true
                    toastMessage.value = "Added to favorite"
                    // Setting this flag moves the next composition into the stored-row branch, so
                    // a second click does not insert again.
                    checkIsQidAvailable.value=true
                },
            tint = if (checkedState.value) Color.White else Color.DarkGray
        )
    }
}
