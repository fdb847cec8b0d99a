/*
 * Renders one list entry per question page in a lazy column and turns a tap on an entry into
 * navigation to the detail screen. The class is itself a function from LazyListScope to Unit, so
 * an instance can be passed where a LazyColumn content lambda is expected. When an entry is
 * tapped, the current categoryId is checked against the question view model. The route is built
 * only if that check passes.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import com.velrovan.thaiholybible.navigation.Screen

/**
 * Holds no mutable state of its own; the list, theme flag, view model and navigation controller
 * all come from the caller.
 */
internal class BibleStoryLazyColumnContent (private val itemlist: List<questionpage>,
                                            private val isDark: Boolean,
                                            private val localdbQuestion: dbviewmodel_question_page,
                                            private val navHostController: NavHostController,
                                            private val subCatName: String):Function1<LazyListScope, Unit> {


    override fun invoke(lazyColumn: LazyListScope) {
        // Emits exactly itemlist.size entries keyed by position, so an empty list shows nothing.
        lazyColumn.items(itemlist.size) {

            val index = it
            Lazyitemss(isDark, itemlist, index, localdbQuestion, {
                // The route reads the question at the same index from
                // displayquestionbyid(categoryId), so that result must hold at least index + 1
                // entries when the tap happens.
                if (localdbQuestion.categoryIdIsHere(categoryId)) {
                    // Route segments are questionId, index, subCatName, categoryId,
                    // questionVersion in that order; for example questionId 12, index 3,
                    // subCatName A, categoryId 5, version 2 gives the detail route followed by
                    // /12/3/A/5/2.
                    navHostController.navigate(

                        Screen.detailScreen.route +
                                "/${localdbQuestion.displayquestionbyid(categoryId)[index].questionId}" +
                                "/${index}" + "/${subCatName}"
                                + "/${categoryId}"
                                + "/${
                            localdbQuestion.displayquestionbyid(categoryId)[index].questionVersion
                        }"
                    )
                }

            }, Modifier)

        }
    }
}
