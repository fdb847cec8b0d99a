/*
 * Composable content that draws the mark-as-read icon for the story at sampleindex and picks its
 * click handler from database state. check_is_qid_available decides whether the stored row may be
 * read. If it is set, the row's markasread flag chooses between clearing and setting the mark;
 * otherwise a click inserts the row first. The image always comes from markasreadIcon, which the
 * handlers change, so a click redraws the icon at once; handler objects are built anew on each
 * composition.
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
import com.velrovan.thaiholybible.ui.theme.blue1
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

class StoryMarkAsReadIconContent(
    private val check_is_qid_available: MutableState<Boolean>,
    private val localdb_question: dbviewmodel_question_page,
    private val sampleindex: MutableState<Int>,
    private val markasreadIcon: MutableState<Int>,
    private val mCheckedState: MutableState<Boolean>,
    private val context: Context,
    private val startAnimation: MutableState<Boolean>,
    private val toastmessage: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // False means no stored row for this question_id is expected, so get_questionid is not
        // called; MarkAsReadAndInsertAction flips this to true after inserting.
        if (check_is_qid_available.value) {
            // Reads the first row returned for the current question_id during composition. When
            // its markasread is true, the icon is tinted blue1 and a click clears the mark.
            if (localdb_question.get_questionid(store[sampleindex.value].question_id.toString())[0]
                    .markasread
            ) {
                Icon(
                    painter = painterResource(id = markasreadIcon.value),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            onClick = RemoveMarkAsReadAction(
                                markasreadIcon = markasreadIcon,
                                localdb_question = localdb_question,
                                sampleindex = sampleindex,
                                context = context
                            )
                        ),
                    tint = blue1
                )
            } else {
                // The row exists but is unread, so a click only updates it. The tint follows
                // mCheckedState: white when true and dark gray otherwise.
                Icon(
                    painter = painterResource(id = markasreadIcon.value),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable(
                            onClick = MarkAsReadAction(
                                markasreadIcon = markasreadIcon,
                                localdb_question = localdb_question,
                                sampleindex = sampleindex,
                                startAnimation = startAnimation,
                                toastmessage = toastmessage
                            )
                        ),
                    tint = if (mCheckedState.value) Color.White else Color.DarkGray
                )
            }
        } else {
            // No row yet, so the click handler both inserts and marks, with the same tint rule as
            // the unread branch.
            Icon(
                painter = painterResource(id = markasreadIcon.value),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clickable(
                        onClick = MarkAsReadAndInsertAction(
                            markasreadIcon = markasreadIcon,
                            sampleindex = sampleindex,
                            localdb_question = localdb_question,
                            startAnimation = startAnimation,
                            toastmessage = toastmessage,
                            check_is_qid_available = check_is_qid_available
                        )
                    ),
                tint = if (mCheckedState.value) Color.White else Color.DarkGray
            )
        }
    }
}
