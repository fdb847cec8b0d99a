/*
 * Draws a horizontal row of rounded category chips and sends a tap on a chip to
 * onCategoryItemClick. The chip whose categoryId equals the current categoryId is drawn as
 * selected. Selection changes are animated over 700 ms. The list is read from a Ref.ObjectRef box
 * on every composition, so whatever element the box holds at that moment decides how many chips
 * appear. The box, together with the loading, no-data and error flags, the row scroll state and
 * the coroutine scope, is passed to the click handler, which gets the same references this class
 * holds.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_questiobycatid
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Every constructor value is stored unchanged and used only inside invoke or the click handler it
 * sets up.
 */
internal class BibleStoryLazyRowContent (private val dbList  : Ref.ObjectRef<List<category_table>>,
                                         private val mainActivity: MainActivity,
                                         private val progresscheck: MutableState<Boolean>,
                                         private val localdbQuestion: dbviewmodel_question_page,
                                         private val viewmodeObjQuestionbycatid: viewmodel_questiobycatid,
                                         private val check: MutableState<Boolean>,
                                         private val nodatafound: MutableState<Boolean>,
                                         private val somethingWentWron: MutableState<Boolean>,
                                         private val lazyrowstate: LazyListState,
                                         private val scope: CoroutineScope):Function1<LazyListScope, Unit>  {



   override fun invoke(lazyRow: LazyListScope) {
        // Items have no explicit key or content type, so Compose identifies them by position;
        // reordering dbList.element can move remembered animation state to a different category.
        lazyRow.items(dbList.element.size, key = null, contentType = { null }) { index ->
            val categoryTable = dbList.element[index]
            // Foreground colour passed to the chip content: white for the selected category, grey
            // otherwise, cross-faded with a 700 ms tween.
            val animatedButtonColor by animateColorAsState(
                targetValue = if (categoryId == categoryTable.categoryId) Color.White else Color(
                    0xFF717171
                )
                , animationSpec = androidx.compose.animation.core.tween(
                    durationMillis = 700,
                ),
            )

            // Selected background comes from the theme string stored through sharedHelper and
            // parsed by android.graphics.Color.parseColor, which throws if the stored text is not
            // a valid colour; unselected chips use a light grey.
            val bgColor by animateColorAsState(
                targetValue = if (categoryId == categoryTable.categoryId) Color(
                    android.graphics.Color.parseColor(
                        utils.sharedHelper.getString(mainActivity, utils.theme
                        )
                    )
                ) else
                    Color(0xFFE0E0E0),
                animationSpec = androidx.compose.animation.core.tween(
                    durationMillis = 700,
                    easing = LinearEasing
                )
            )


            // Flat circular card with no border or elevation, so the animated background colour
            // alone shows the selection.
            Card(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .noRippleClickable {


                        // Passes the tapped category together with every shared state holder, so
                        // the handler can update flags, list and scroll position from one place.
                        onCategoryItemClick(
                            categoryTable,
                            progresscheck,
                            localdbQuestion,
                            viewmodeObjQuestionbycatid,
                            check,
                            nodatafound,
                            somethingWentWron,
                            lazyrowstate,
                            dbList,
                            scope


                        )
                    },
                shape = CircleShape,
                backgroundColor = bgColor,
                border = null,
                elevation = 0.dp,
                content = {
                    categoryCardContent(
                        categoryTable, mainActivity, animatedButtonColor
                    )

                }
            )
        }
    }


}
