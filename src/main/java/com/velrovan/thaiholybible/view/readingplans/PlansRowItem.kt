/*
 * Draws the reading plans section of a lazy list. It shows a header with a title on the left and a
 * clickable "view all" label on the right, then a horizontal lazy row whose items come from
 * ReadingPlansLazyRowContent, then a spacer. Its inputs arrive as Ref.ObjectRef holders, and their
 * elements are unwrapped at composition time and handed to the row content. Text color follows the
 * stored dark preference, and text size follows tablet detection.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.Font
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * For its own header this class reads only mainActivity and navController. The other values,
 * including statusBarColor, are passed on unchanged to ReadingPlansLazyRowContent.
 */
class PlansRowItem(val planState:Ref.ObjectRef<LazyListState>, val mainActivity: MainActivity, val navController: NavHostController, val playDurationClickAction: Ref.ObjectRef<MutableState<Int>>, val statusBarColor: Int, val scope : Ref.ObjectRef<CoroutineScope>,  val plansOfDays: Ref.ObjectRef<MutableState<String>>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both texts share one full-width Box. Their own align modifiers, CenterStart and
        // CenterEnd, pin them to opposite edges on the same line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp, 15.dp, 13.dp, 15.dp),
            contentAlignment = Alignment.TopStart

        ) {
            Text(
                text = mainActivity.resources.getString(R.string.plansforyou),
                color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                    // The preference under utils.dark is read on every recomposition, so a theme
                    // change shows on the next one. A true value gives white text and any other
                    // result gives black.
                    Color.White
                } else {
                    Color.Black
                },
                modifier = Modifier.align((Alignment.CenterStart)),
                fontSize = if (utils.isTabDevice(mainActivity)) {
                    // Tablets get 20 and other devices get 18, through getNonScaledSp rather than
                    // plain sp units.
                    getNonScaledSp(20)
                } else {
                    getNonScaledSp(18)
                },
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(
                    Font(R.font.regular)
                )
            )

            // A new ReadingPlansOverallNavigation is built on each recomposition and used as
            // onClick. A tap runs its invoke with the navController given to this item.
            Text(
                text = mainActivity.resources.getString(R.string.viewall),
                color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                    Color.White
                } else {
                    Color.Black
                },
                modifier = Modifier
                    .clickable(
                        onClick = ReadingPlansOverallNavigation(navController)
                    )
                    .align((Alignment.CenterEnd)),
                fontWeight = FontWeight.Light,
                fontSize = if (utils.isTabDevice(mainActivity)) {
                    // These sizes match the title's, so change both together to keep the two
                    // labels aligned in height.
                    getNonScaledSp(20)
                } else {
                    getNonScaledSp(18)
                },
                fontFamily = FontFamily(
                    Font(R.font.regular)
                )
            )

        }
        // planState.element is read on each recomposition, so the row keeps its scroll position
        // only while the caller keeps the same LazyListState in that Ref. The same state goes to
        // ReadingPlansLazyRowContent so both share one state holder.
        LazyRow(
            modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp), content = ReadingPlansLazyRowContent(
                    playDurationClickAction.element,
                    mainActivity,
                    statusBarColor,
                    scope.element,
                    plansOfDays.element,
                    planState.element
                ),
            state = planState.element
        )
        // An empty Spacer with 5dp of padding on every side takes up 10dp in each direction.
        Spacer(modifier = Modifier.padding(5.dp))
    }
}
