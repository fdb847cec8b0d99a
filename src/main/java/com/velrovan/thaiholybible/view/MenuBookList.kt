/*
 * Fills a lazy list with one item per readName entry, each composed by a new MenuBookItem that
 * receives the item's scope and index. It implements Function1<LazyListScope, Unit>, so an
 * instance can be passed directly as list content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.viewModel.mark_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class MenuBookList(
    private val mainActivity: MainActivity,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController,
    private val statuebarColor: Int,
    private val marker: Ref.ObjectRef<mark_viewModel>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        // The item count is read from readName when this runs; an empty readName adds no items.
        lazyColumn.items(
            readName.size,
        ) { i ->
            MenuBookItem(
                mainActivity,
                scope,
                menuscreenToHomeLoader,
                navController,
                statuebarColor,
                marker
            ).invoke(this, i)
        }
    }
}
