/*
 * Supplies the content of one cell in a font grid. For the given index it takes the matching Data
 * entry and renders it through fontFamilItem. A new FontDownloadClick is the tap handler, and the
 * shared selected-name and download-flag states are passed along.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.MainActivity

import kotlin.jvm.internal.Ref

class FontGridItem(
    private val fontFamilyList: Ref.ObjectRef<List<Data>>,
    private val valuegetter: MutableState<String>,
    private val fontDownloading: Ref.ObjectRef<MutableState<Boolean>>,
    private val mainActivity: MainActivity,
    private val alert: Ref.ObjectRef<MutableState<Boolean>>,
    private val fonterFamily: MutableState<FontFamily>
): @Composable (BoxScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, index: Int) {
        // The list is read through its Ref holder at composition time, so a replaced list is
        // picked up on the next recomposition. The index must lie within the list or the lookup
        // throws.
        val item = fontFamilyList.element[index]
        // Passing fontDownloading.element.value reads that state during composition, so each cell
        // recomposes when the download flag changes.
        fontFamilItem(
            item = item,
            onClick = FontDownloadClick(
                mainActivity = mainActivity,
                item = item,
                alert = alert,
                valuegetter = valuegetter,
                fontDownloading = fontDownloading,
                fonterFamily = fonterFamily)
            ,
            value = valuegetter,
            z = fontDownloading.element.value,
            mainActivity = mainActivity
        )
    }
}
