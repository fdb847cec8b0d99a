/*
 * Draws one verse comment and, while it is opened, its replies. Every action is handed to
 * NavigateToLogin, and most actions only write the tapped index and ids into state objects owned
 * by the caller, then flip one trigger that the caller reacts to: replyclicked for a reply, the
 * delete transition for an edit, the report transition for a report. Delete instead calls
 * versecommentreportApiCall at once with the ids just stored. Which comments have their replies
 * opened is kept as a list of their indices in firstchildcommentopen.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelData
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM

/**
 * A verse comment of CommentLazyColumnContent (a top-level one: the three levels true, false, false),
 * as commentviewUI draws its rows: the writer and text, Reply, the writer's Edit and Delete (flag "3")
 * or another's Report, each after NavigateToLogin; its replies shown while its index is open.
 */
@Composable
fun CommentViewDetails(
    isDark: Boolean, isComment: Boolean, isReply: Boolean, isSmallReply: Boolean, user_id: String, mainActivity: MainActivity,
    item: getcommentModelData, index: Int, childIndex: Int, smallChildIndex: Int, isLast: Boolean,
    NavigateToLogin: (() -> Unit) -> Unit, firstchildcommentopen: MutableState<List<Int>>, secondchildcommentopen: MutableState<Int>,
    loader: MutableState<Boolean>, clickedcommentid: MutableState<String>, clickedforupdate: MutableState<Boolean>,
    clickedindex: MutableState<Int>, clickeduserid: MutableState<String>, clickedchildindex: MutableState<Int>,
    clickedsmallchildindex: MutableState<Int>, delete: MutableTransitionState<Boolean>, activity: MainActivity, app_id: String,
    booknum: String, chapternum: String, versenum: String, clickedreplyid: MutableState<String>, replyclicked: MutableState<Boolean>,
    focusManager: FocusManager, report: MutableTransitionState<Boolean>, secondload: MutableState<Boolean>, VMobj: prayerVM, size40to50: Int
) {
    // One colour for every text here: white in dark mode, else black.
    val text = if (isDark) Color.White else Color.Black
    // Each action is passed to NavigateToLogin rather than run, so whether and when it runs is up
    // to NavigateToLogin.
    @Composable fun action(label: String, run: () -> Unit) = Text(label, Modifier.clickable { NavigateToLogin(run) }, color = text)
    Column(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
        Text(item.name, color = text, fontWeight = FontWeight.Bold)
        Text(buildSeeMoreText(item.command_text), color = text)
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            // select stores which comment was tapped and clears clickedreplyid, so the action that
            // follows targets the comment itself rather than a reply.
            val select = { clickedindex.value = index; clickedcommentid.value = item.comment_id; clickedreplyid.value = "" }
            action("Reply") { select(); clickeduserid.value = item.user_id; replyclicked.value = true }
            // Matching the comment's user_id with the signed-in user_id decides between the
            // writer's Edit and Delete and everyone else's Report.
            if (item.user_id == user_id) {
                // Edit clears focus, stores the comment, sets clickedforupdate to false and moves
                // the delete transition toward true, for the caller to react to.
                action("Edit") { focusManager.clearFocus(); select(); clickedforupdate.value = false; delete.targetState = true }
                action("Delete") {
                    select()
                    // The request reads the ids select has just written, with flag "3", two empty
                    // strings, this index and child index 0.
                    versecommentreportApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, clickedcommentid, clickedreplyid, "3", "", "", index, 0)
                }
            } else {
                action("Report") { focusManager.clearFocus(); select(); report.targetState = true }
            }
        }
        if (item.childData.isNotEmpty()) {
            // A comment's replies are open while its index is in the list.
            val opened = index in firstchildcommentopen.value
            Text(if (opened) "Hide replies" else "View replies", Modifier.clickable {
                // Removing or adding this index builds a new list, so the state change is seen and
                // other opened comments stay open.
                firstchildcommentopen.value = if (opened) firstchildcommentopen.value - index else firstchildcommentopen.value + index
            }, color = text)
            // Replies are indented by size40to50 in dp and show only name and text, with no
            // actions of their own.
            if (opened) item.childData.forEach { child ->
                Column(Modifier.padding(start = size40to50.dp, top = 5.dp)) {
                    Text(child.name, color = text, fontWeight = FontWeight.Bold)
                    Text(child.reply_text, color = text)
                }
            }
        }
    }
}
