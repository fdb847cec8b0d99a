/*
 * Builds the verse comparison screen as a full-size box, dark grey or white by isDark, holding a
 * lazy list whose items come from VersecompareList and then a BibleListUi layer. Constructor
 * values are fixed per instance; invoke runs in composition with the caller's padding.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.velrovan.thaiholybible.MainActivity

class VersecompareContent (private val isDark:Boolean,private val openBibleList: MutableState<Boolean>,private val theme:Color
,private val bibleAppName:String,private val selectedverse:String,private val bookname:String,private val istab: Boolean,private val mainActivity: MainActivity,
                           private val isOtherBiblesAvilable:Boolean,private val load:MutableState<Boolean>
) {


    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark) Color(android.graphics.Color.parseColor("#262626")) else Color.White)
        ) {
            // Only the list gets the padding; BibleListUi is drawn after it in the same Box, so it
            // sits over the list without this padding.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                content = VersecompareList(bibleAppName,selectedverse,bookname,theme,istab,mainActivity,isDark,isOtherBiblesAvilable,openBibleList)
            )


            // The remembered scope survives recomposition and is cancelled when this content
            // leaves composition, so work launched by the click handler stops with the screen.
            val coroutineScope = rememberCoroutineScope()
            BibleListUi(openBibleList.value,
                VersecompareListUiContent(mainActivity,theme,isDark), theme, VersecompareOnClick(mainActivity, coroutineScope,load,openBibleList), isDark)

        }
    }

}
