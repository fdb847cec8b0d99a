/*
 * Draws one entry of the home book list: the lazy list calls it with each position, and for
 * positions from 39 upward it wraps a MenuScreenHomeBookRow in a rounded card. The card's colour
 * depends on whether its title matches the name the view model gives for the book number read
 * through utils.sharedHelper under utils.booknum_key.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * Implements the composable function type directly so that one instance can be passed as a lazy
 * list's itemContent; all data comes from constructor values, and nothing is cached between calls.
 */
internal class MenuScreenHomeBookItem(private val vm: BibleViewModel,
                                      private val mainActivity: MainActivity,
                                      private val readName: List<Book>,
                                      private val darkmode: MutableState<Boolean>,
                                      private val counter: MutableState<Boolean>,
                                      private val statuebarColor: Int,
                                      private val marker: mark_viewModel) :
    @Composable (LazyItemScope, Int) -> Unit {


    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {

                // Only the books from index 39 on are shown
                if (index >= 39){

                    // The stored book number is read and looked up again on every recomposition.
                    // For example, if vm.getBookname returns the same text as
                    // readName[index].title, the card gets the pink background and every other
                    // card gets the else branch.
                    Card(
                        modifier = Modifier.padding(7.dp),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = if (vm.getBookname(utils.sharedHelper.getInt(mainActivity,
                                utils.booknum_key)) == readName[index].title)
                        {
                            Color(android.graphics.Color.parseColor("#FFEAEF"))
                        } else {
                            if (!darkmode.value) (Color.White) else (Color(android.graphics.Color.parseColor("#FFFFFF")))
                        },
                        content = MenuScreenHomeBookRow(index, readName,  counter, statuebarColor, marker, darkmode, vm, mainActivity)
                    )
                }
    }
}
