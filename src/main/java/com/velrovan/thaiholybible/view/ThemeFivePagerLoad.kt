/*
 * Fills the shared lists readName and collectionofverse from activity-scoped view models. Each
 * list is loaded only when it is empty, so repeated calls reuse data already held. Being suspend,
 * it must be called from a coroutine.
 */
package com.velrovan.thaiholybible.view

import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

suspend fun loadThemeFiveData(mainActivity: MainActivity) {
    if (readName.isNullOrEmpty()) {
        val viewModel1 = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
        val bokfromdb = viewModel1.readAllbylist()
        readName.addAll(bokfromdb)
    }
    if (collectionofverse.isNullOrEmpty()) {
        val verseViewModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
        val versedata = verseViewModel.displayAllverseList()
        collectionofverse.addAll(versedata)
    }
}
