/*
 * Draws one lazy-list entry as a padded column that holds a full-width card. The click handler and
 * card body are built by mark7ClickAction and mark7CardContent from the constructor values plus
 * the item index. The shared checked state is read here for the colour and also passed into the
 * card body, so writing to it recomposes this item.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.ui.theme.blue3

// List item for mark7: a clickable card, shown dark grey while the checked state is set.
class Mark7ItemContent(
    private val mCheckedState:  MutableState<Boolean>,
    private val favmarkval: String,
    private val navHostController: NavHostController,
    private val questionname: List<questionpage>
) {
    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy list's item block,
     * where index picks the entry.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The 7 dp padding on every side spaces neighbouring cards apart.
        Column(
            modifier = Modifier.fillMaxSize().padding(7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click handler and content are rebuilt on every recomposition, each from the same
            // index.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = mark7ClickAction(favmarkval, navHostController, index)),
                backgroundColor = if (mCheckedState.value) Color.DarkGray else blue3,
                content = mark7CardContent(questionname, index, mCheckedState)
            )
        }

    }
}
