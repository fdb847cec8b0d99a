/*
 * Draws the mark-as-read toggle icon for the question selected by newindex and flips that
 * question's stored read flag when it is tapped. The composable lambda picks one of two icons from
 * markasreadIcon. Each click writes the new flag through localdb_question and then reads the
 * status back into markasreadIcon, which recomposes into the other icon. invoke lets this object
 * be passed where a compiled composable (Composer, Int) function is expected.
 */
package com.velrovan.thaiholybible.view.bible_story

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
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

internal class MarkAsReadIconContent(
    private val markasreadIcon: MutableState<Boolean>,
    private val mCheckedState: Boolean,
    private val mainActivity: MainActivity,
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
    private val localdb_question: dbviewmodel_question_page,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>,
    private val context : android.content.Context,
) : Function2<Composer, Int, Unit> {
    /**
     * The unread icon is tinted white or dark gray according to mCheckedState. The read icon takes
     * its tint from the theme colour string stored in shared preferences, parsed with
     * Color.parseColor.
     */
    private val lambda: @Composable () -> Unit = {
        if (!markasreadIcon.value) {
            Icon(
                painter = painterResource(id = R.drawable.check_story),
                contentDescription = "",
                modifier = Modifier                        .size(30.dp)                      .clickable {
                        //for ADD mark
                    val correctquestionId = checklist[newindex.value].questionId
                    localdb_question.get_markasread_update(true, correctquestionId)
                    // Marking also clears the shared adshow flag and sets startAnimation and
                    // toastmessage for the caller to show, while unmarking shows a Toast directly
                    // instead.
                    adshow.value = false
                        startAnimation.value=true
                        toastmessage.value="Marked as Read"
                        // The icon state comes from the stored status rather than from the value
                        // just written.
                        markasreadIcon.value = localdb_question.getMarkasReadStatus(checklist[newindex.value].questionId)
                },
                tint = if (mCheckedState == true) {
                    Color.White
                } else {
                    Color.DarkGray
                },
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.check_story2),
                contentDescription = "",
                modifier = Modifier.size(30.dp).clickable {
                    val correctquestionId = checklist[newindex.value].questionId
                    localdb_question.get_markasread_update(false, correctquestionId)
                    Toast.makeText(context, "Removed From Mark as Read.", Toast.LENGTH_SHORT).show()
                    markasreadIcon.value = localdb_question.getMarkasReadStatus(checklist[newindex.value].questionId)
                },
                tint = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                ))),
            )
        }
    }

    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // A compiled composable lambda takes the composer and change flags as extra arguments
        @Suppress("UNCHECKED_CAST")
        (lambda as (Composer, Int) -> Unit).invoke(composer,i)
    }

}
