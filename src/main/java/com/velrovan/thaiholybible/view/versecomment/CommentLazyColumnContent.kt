/*
 * Fills a LazyColumn with the verse's comments followed by one pagination footer. Each entry of
 * the shared apigetcommentListData becomes a CommentViewDetails row on the theme background. Every
 * row receives the same selection, dialog and loader holders, so a tap inside any row sets the ids
 * and indices that SubmitCommentAction and the delete and report states read later. The footer
 * shows a spinner only while the view model's pagination state is LOADING.
 */
package com.velrovan.thaiholybible.view.versecomment

import com.velrovan.thaiholybible.view.PrayerRequest.PaginationListState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apigetcommentListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are read through .element inside invoke, so the column uses whatever each ref
 * holds when this content is rebuilt, not what it held at construction.
 */
internal class CommentLazyColumnContent(
    private val VMobj: prayerVM,
    private val firstchildcommentopen: MutableState<List<Int>>,
    private val secondchildcommentopen: MutableState<Int>,
    private val size40to50: Ref.IntRef,
    private val themecolor: Ref.LongRef,
    private val isDark: Boolean,
    private val user_id: String,
    private val NavigateToLogin: (() -> Unit) -> Unit,
    private val loader: Ref.ObjectRef<MutableState<Boolean>>,
    private val clickedcommentid: Ref.ObjectRef<MutableState<String>>,
    private val replyclicked: MutableState<Boolean>,
    private val clickedforupdate: MutableState<Boolean>,
    private val clickedindex: MutableState<Int>,
    private val clickeduserid: MutableState<String>,
    private val clickedchildindex: MutableState<Int>,
    private val delete: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val mainActivity: MainActivity,
    private val app_id: String,
    private val booknum: String,
    private val chapternum: String,
    private val versenum: String,
    private val clickedreplyid: Ref.ObjectRef<MutableState<String>>,
    private val focusManager: FocusManager,
    private val report: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val secondload: Ref.ObjectRef<MutableState<Boolean>>,
    private val clickedsmallchildindex: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows come from a shared top-level list rather than from VMobj, so they show that list's
        // contents at the moment this lambda runs.
        val commentList = apigetcommentListData
        lazyColumn.itemsIndexed(commentList) { index, item ->
            Column(Modifier.background(Color(themecolor.element.toULong()))) {
                // Arguments are positional: only item and index differ between rows, the literal
                // flags and zeros are the same for every row, and mainActivity fills two different
                // parameter slots.
                CommentViewDetails(
                    isDark, true, false, false,
                    user_id, mainActivity, item, index, 0, 0, false, NavigateToLogin,
                    firstchildcommentopen, secondchildcommentopen,
                    loader.element, clickedcommentid.element, clickedforupdate,
                    clickedindex, clickeduserid, clickedchildindex,
                    clickedsmallchildindex, delete.element, mainActivity, app_id, booknum,
                    chapternum, versenum, clickedreplyid.element, replyclicked, focusManager,
                    report.element, secondload.element, VMobj, size40to50.element
                )
            }
        }
        // Keying the footer by the pagination state gives it a new key each time that state
        // changes, so Compose treats it as a new item instead of reusing the old one.
        lazyColumn.item(key = VMobj.getcommentpaginateState.value) {
            // Loading indicator while the next page of comments is fetched
            if (VMobj.getcommentpaginateState.value == PaginationListState.LOADING) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spinner colour is chosen to contrast with the dark or light background.
                    CircularProgressIndicator(color = if (isDark) Color.White else Color.Black)
                }
            }
        }
    }
}
