/*
 * Moves to the next question and rebuilds all display state from it: the favorite and read flags,
 * their icon ids, and the HTML page in webdata. On the last question the index stays put, so the
 * call only refreshes the current entry.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R

internal class WebDataUpdateAction(

    val checklist: List<questionpage>,
    val sampleIndex: MutableState<Int>,
    val checkFavorite: MutableState<Boolean>,
    val checkMark: MutableState<Boolean>,
    val favoriteIcons: MutableState<Int>,
    val markasreadIcon: MutableState<Int>,
    val webdata: MutableState<String>,
   val mCheckedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Advance to the next question when there is one, then refresh the shown state
        if (checklist.size > sampleIndex.value + 1) {
            // For example, with 3 questions at index 2, the test 3 > 3 is false, so the index
            // stays 2 and the same item is redrawn.
            sampleIndex.value = sampleIndex.value + 1

        }

        // The flags are read after any advance, so they describe the new current item.
        checkFavorite.value = checklist[sampleIndex.value].favorite
        checkMark.value = checklist[sampleIndex.value].markasread

        favoriteIcons.value =
            if (checklist[sampleIndex.value].favorite) {
                R.drawable.selected_rateus_star
            } else {
                R.drawable.unselected_rateus_star
            }
        markasreadIcon.value =
            if (checklist[sampleIndex.value].markasread) {
                R.drawable.check_story2
            } else {
                R.drawable.check_story
            }

        // When mCheckedState is true the page is dark with white text; otherwise it is light with
        // black text.
        val backgroundCode = if (mCheckedState.value) "Black" else "White"
        val textColor = if (mCheckedState.value) "White" else "Black"
        // The page is built by string concatenation: a viewport meta that turns off zoom, a body
        // style with those colors, then the question name in bold and the description HTML
        // inserted as is.
        webdata.value = "<" + "head><meta name=viewport" + '"' + "content=" + '"' + "width=device-width," +
                " " + "user-scalable=no" + '"' + ">" + "</head><style>" + "body {background-color:" + backgroundCode + ";color:" + textColor + ";" + "</style><body>" +
                "<p><b> " + checklist[sampleIndex.value].questionName + "</b></p>" +
                " <p>" + checklist[sampleIndex.value].questionDescription + "</p></body>"


    }
}
