/*
 * Fills the book picker's lazy list. While bookValueGettingLoader is false it emits one row per
 * templist entry, drawn by ClickViewItemContent. While it is true it emits a skeleton header and
 * 20 shimmering placeholder rows. The flag is a MutableState read inside the list content, so when
 * clickViewLoad flips it around a rebuild, the list switches between the two forms.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity

/**
 * mainActivity, expanded and theme are only passed through to each ClickViewItemContent.
 */
internal class ClickViewLazyContent(
    private val bookValueGettingLoader: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val expanded: MutableState<Boolean>,
    private val theme: Color
) : (LazyListScope) -> Unit {


    override fun invoke(lazyListScope: LazyListScope) {
        if (!bookValueGettingLoader.value) {
            with(lazyListScope) {
                // With no key, rows are identified by position. The content type is null for every
                // row, so all rows count as one reusable kind.
                lazyListScope.items(
                    templist.size, key = null,
                    contentType = ClickViewItemsContentType(ClickViewItemsNoType, templist)
                ) {
                    // A fresh ClickViewItemContent is built per row and given the whole templist
                    // with the row index, running in the row's LazyItemScope.
                    ClickViewItemContent(templist, mainActivity, expanded, theme).invoke(this, it)
                }
            }
        }
        else{
            // Shared 20dp-high, full-width base in the matching-word colour, reused by the header
            // column.
            val modifier_common = Modifier
                .height(20.dp)
                .padding(start = 10.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .background(color = themeinfive_matchingword

                )
            with(lazyListScope) {
                // Placeholder header shown while the book list is loading
                item {
                    // Box stacks its children at the top-left, so the first 200dp bar overlaps the
                    // column rather than sitting above it.
                    Box(modifier = Modifier.padding(10.dp)) {

                        Box(modifier = Modifier
                            .height(30.dp)
                            .padding(start = 5.dp, end = 0.dp)
                            .width(200.dp)
                            .background(themeinfive_backgroundColor))
                        // The column adds 10dp of top padding to the shared base before drawing
                        // its two rows of bars.
                        Column(
                            modifier = modifier_common
                                .padding(top = 10.dp)
                                .background(themeinfive_matchingword)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The first row's two bars use the surface colour and do not
                                // shimmer.
                                Box(modifier = Modifier
                                    .height(30.dp)
                                    .padding(start = 5.dp, end = 0.dp)
                                    .width(200.dp)
                                    .background(themeinfive_surface)
                                )
                                Box(modifier = Modifier
                                    .height(30.dp)
                                    .padding(start = 5.dp, end = 0.dp)
                                    .width(200.dp)
                                    .background(themeinfive_surface)
                                )

                            }

                            Spacer(modifier = Modifier.height(5.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The second row's bars, set 5dp below the first row, use the
                                // background colour and run shimmerEffect.
                                Box(modifier = Modifier
                                    .height(30.dp)
                                    .padding(start = 5.dp, end = 0.dp)
                                    .width(200.dp)
                                    .background(themeinfive_backgroundColor)
                                    .shimmerEffect())

                                Box(modifier = Modifier
                                    .height(30.dp)
                                    .padding(start = 5.dp, end = 0.dp)
                                    .width(200.dp)
                                    .background(themeinfive_backgroundColor)
                                    .shimmerEffect())
                            }
                        }
                    }
                }

                // Placeholder rows shown while the book list is loading
                items(20) {
                    // Each placeholder row holds a wide bar and a small 30dp block at its end.
                    Box(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives this bar all the width left after the 2dp spacer
                            // and the 30dp block.
                            Box(modifier = Modifier
                                .height(20.dp)
                                .fillMaxWidth()
                                .weight(1f)
                                .background(themeinfive_backgroundColor)
                                .shimmerEffect())
                            Spacer(modifier = Modifier.width(2.dp))
                            Box(modifier = Modifier
                                .height(20.dp)
                                .width(30.dp)
                                .background(themeinfive_matchingword)
                                .shimmerEffect())
                        }
                    }
                }
            }


        }
    }

    companion object {
        /**
         * Reads and writes the value of any MutableState<String>, so state.countText = "(3)" is
         * the same as state.value = "(3)". Because it is declared in the companion, it can be used
         * only where that companion's members are in scope.
         */
        var MutableState<String>.countText: String
            get() = this.value
            set(value) {
                this.value = value
            }
    }

}
