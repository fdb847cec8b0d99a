/*
 * Supplies the content of each row in a lazy list of Bibles by taking the item at the given index,
 * working out whether it starts checked and downloaded, and passing it to BibleItems. The
 * remembered states are the same objects passed to both BibleListItemClick and BibleItems, so
 * changes the click handler makes appear in the row.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import java.util.Locale

class BibleListViewItemContent(
    private val items: List<BibleApp_StoreData>,
    private val theme: Color,
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val openStoragePermission: MutableState<Boolean>,
    private val listofVerses: List<BibleApp_StoreData>,
    private val cencelbutton: MutableState<Boolean>
) :@Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        val categoryid = data.bibleCategoryId
        // This is true only when tempList is non-null and holds an entry with this category id. A
        // null tempList gives false. It is computed once per row slot because remember has no
        // keys.
        val isCheckedTempList = remember { mutableStateOf(tempList?.any { it.categoryid == categoryid } == true)}

        val showProgressBarState = remember { mutableStateOf(false) } // State to control visibility of ProgressBar

        val alreadyDownload  = remember {
            mutableStateOf(
                if (checkIfTheBibleDownload(mainActivity, data.biblename, (data.biblename.replace(" ","") + ".zip").lowercase(Locale.ROOT))) 100 else 0 // Directly initialize as Int
            )
        }

        BibleItems(
            item = data,
            theme = theme,
            isDark = isDark,
            onItemClick = BibleListItemClick(
                mainActivity, data,  showProgressBarState, openStoragePermission,listofVerses,isCheckedTempList, alreadyDownload,cencelbutton, data
            ),
            alreadyDownload = alreadyDownload, isChecked = isCheckedTempList.value,showProgressBarState)
    }
}
