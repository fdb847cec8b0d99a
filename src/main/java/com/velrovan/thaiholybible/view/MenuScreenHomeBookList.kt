/*
 * Fills a lazy list with one item per book: invoke registers readName.size items and hands every
 * position to a single MenuScreenHomeBookItem built from the same constructor values, which
 * decides for each index what to draw.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * Typed as (LazyListScope) -> Unit so that an instance can be passed where a lazy list expects its
 * content lambda.
 */
internal class MenuScreenHomeBookList(  private val readName: List<Book>,
                                        private val vm: BibleViewModel,
                                        private val mainActivity: MainActivity,
                                        private val darkmode: MutableState<Boolean>,
                                        private val counter: MutableState<Boolean>,
                                        private val statuebarColor: Int,
                                        private val marker: mark_viewModel) : (LazyListScope) -> Unit {


    override fun invoke(listScope: LazyListScope) {

        // The count includes the positions the item draws nothing for, and an empty readName
        // registers no items.
        listScope.items(count = readName.size,
            itemContent = MenuScreenHomeBookItem(vm, mainActivity, readName, darkmode, counter, statuebarColor, marker))
        }
    }
