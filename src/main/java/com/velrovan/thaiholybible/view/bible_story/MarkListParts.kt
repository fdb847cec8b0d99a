/*
 * Draws the top and bottom bars of the library list screen, where the user steps through one list
 * of stories, either the read list or the favourites, as utils.favmark selects. The bottom bar's
 * buttons share one index state, sampleindex, and every move redraws through WebDataUpdateAction.
 * The favourite and mark-as-read buttons write to Room and raise a toast message through
 * startAnimation. mark7ClickAction sets favmark before it navigates, so the list screen knows
 * which list to show.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

/*
 * The bars of the library's list screen (markasread_list: the stories marked as read, or the
 * favourites when utils.favmark is not "0"), which marklistdesign2 calls and nothing declared.
 */

/** Back, and the list's name (the library's tab names). */
@Composable
fun marklistdesign2TopBarTitle(navHostController: NavHostController) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { navigateBack(navHostController) }) {
            Icon(painterResource(R.drawable.left_arrow), "back", tint = Color.White)
        }
        Text(if (utils.favmark == "0") "Read List" else "Favourites", fontWeight = FontWeight.Bold)
    }
}

/**
 * Previous, favourite (FavoriteIconButton), mark as read, share and next (NextStoryIcon) over the list's
 * stories. A move redraws the page and its icons from the list (WebDataUpdateAction); the two marks are
 * written to Room.
 */
@Composable
fun RowScope.marklistdesign2BottomContent(
    mCheckedState: MutableState<Boolean>, sampleindex: MutableState<Int>, check_favorite: MutableState<Boolean>,
    list: List<questionpage>, check_mark: MutableState<Boolean>, favoriteicons: MutableState<Int>,
    markasreadIcon: MutableState<Int>, webdata: MutableState<String>, mainActivity: MainActivity,
    localdb_question: dbviewmodel_question_page, context: Context, startAnimation: MutableState<Boolean>,
    toastmessage: MutableState<String>
) {
    // Built afresh on each composition from the current list and states; both previous and next go
    // through it.
    val show = WebDataUpdateAction(list, sampleindex, check_favorite, check_mark, favoriteicons, markasreadIcon, webdata, mCheckedState)
    val tint = Color.White
    // At index 3 the step back gives 1, and show() then lands on 2. At index 0 nothing happens, so
    // the index never drops below the first story.
    IconButton(onClick = {
        // WebDataUpdateAction steps one forward and redraws: from two back, that is one back
        if (sampleindex.value > 0) { sampleindex.value -= 2; show() }
    }, Modifier.weight(1f).testTag("previous")) { Icon(painterResource(R.drawable.left_arrow), "previous", tint = tint) }
    Box(Modifier.weight(1f).testTag("favourite"), contentAlignment = Alignment.Center) {
        FavoriteIconButton(list, check_favorite, favoriteicons, mCheckedState, sampleindex, localdb_question, context, mainActivity, startAnimation, toastmessage)()
    }
    // The state is flipped first, and that new value is the one written, so the icon, Room and the
    // toast always agree.
    IconButton(onClick = {
        check_mark.value = !check_mark.value
        localdb_question.get_markasread_update(check_mark.value, list[sampleindex.value].questionId)
        markasreadIcon.value = if (check_mark.value) R.drawable.check_story2 else R.drawable.check_story
        startAnimation.value = true
        toastmessage.value = if (check_mark.value) "Marked as Read" else "Removed From Mark as Read."
    }, Modifier.weight(1f).testTag("mark as read")) { Icon(painterResource(markasreadIcon.value), "mark as read", tint = Color.Unspecified) }
    IconButton(onClick = ShareQuestionAction(list, sampleindex), Modifier.weight(1f).testTag("share")) { MarkAsReadShareIcon() }
    // Moves only when a later story exists: with 5 stories, index 3 steps to 4, and at index 4 the
    // button does nothing.
    IconButton(onClick = { if (list.size > sampleindex.value + 1) show() }, Modifier.weight(1f).testTag("next")) {
        Row { NextStoryIcon(list, sampleindex)(this) }
    }
}

/** A library row (Mark7ItemContent) opens the list's screen at its question: favmarkval "1" the favourites, "0" the read list. */
fun mark7ClickAction(favmarkval: String, navHostController: NavHostController, index: Int): () -> Unit = {
    utils.favmark = favmarkval
    navHostController.navigate(Screen.markasListscreen.route + "/" + index)
}

/** A library row's text: its question's name. */
fun mark7CardContent(questionname: List<questionpage>, index: Int, mCheckedState: MutableState<Boolean>): @Composable () -> Unit = {
    Text(questionname[index].questionName, Modifier.padding(10.dp), color = if (mCheckedState.value) Color.White else Color.Black)
}
