/*
 * Draws one entry of the book menu as a rounded card and hands its contents to MenuCardRow, along
 * with the activity, coroutine scope holder, loader flag, navigation controller, status bar colour
 * and marker view model it was built with. The card background is chosen on every composition.
 * When the book number saved in shared preferences under booknum_key equals the book_num of
 * readName[i], a highlight colour is used; otherwise the colour depends on the darkmode flag. When
 * APPTYPE is not 2, indices from 39 up emit nothing, so those list slots stay empty.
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
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.mark_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the shared objects for one menu row; MenuBookList builds a fresh instance for every item
 * it composes, so nothing here outlives one call.
 */
internal class MenuBookItem(
    private val mainActivity: MainActivity,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController,
    private val statuebarColor: Int,
    private val marker: Ref.ObjectRef<mark_viewModel>
) {
    /**
     * Composes the card for index i, which must be a valid index into readName; that holds when i
     * comes from MenuBookList's range of 0 until readName.size.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope, i: Int) {
        // App type 2 lists every book, the others only the first 39
        if (APPTYPE != 2) {
            // For example, with i = 40 this check fails and the composable emits no UI at all for
            // that item.
            if (i < 39) {
                val modifier = Modifier.padding(7.dp)

                val shape = RoundedCornerShape(10.dp)
                // The stored number is read again on each recomposition; for example, a stored 5
                // highlights only the row whose book_num is 5.
                val backgroundColor =
                    if (sharedHelper.getInt(
                            mainActivity,
                            booknum_key
                        ) == readName[i].book_num
                    ) {

                        Color(android.graphics.Color.parseColor("#FFEAEF"))
                    } else {
                        // The cast requires darkmode to hold a Boolean; any other value would
                        // throw a ClassCastException.
                        if (!(darkmode.value as Boolean)) {
                            Color.White
                        } else
                            Color(android.graphics.Color.parseColor("#FFFFFF"))
                    }

                Card(
                    modifier = modifier,
                    shape = shape,
                    backgroundColor = backgroundColor,
                ) {
                    MenuCardRow(
                        index = i,
                        mainActivity = mainActivity,
                        scope = scope,
                        menuscreenToHomeLoader = menuscreenToHomeLoader,
                        navController = navController,
                        statuebarColor = statuebarColor,
                        marker = marker
                    ).invoke()
                }
            }
        } else {
            // Same card as the branch above but with no index cap, so every readName entry gets a
            // card.
            val modifier = Modifier.padding(7.dp)

            val shape = RoundedCornerShape(10.dp)
            val backgroundColor =
                if (sharedHelper.getInt(
                        mainActivity,
                        booknum_key
                    ) == readName[i].book_num
                ) {

                    Color(android.graphics.Color.parseColor("#FFEAEF"))

                } else {
                    if (!(darkmode.value as Boolean)) {
                        Color.White
                    } else
                        Color(android.graphics.Color.parseColor("#FFFFFF"))
                }

            Card(
                modifier = modifier,
                shape = shape,
                backgroundColor = backgroundColor,
            ) {
                MenuCardRow(
                    index = i,
                    mainActivity = mainActivity,
                    scope = scope,
                    menuscreenToHomeLoader = menuscreenToHomeLoader,
                    navController = navController,
                    statuebarColor = statuebarColor,
                    marker = marker
                ).invoke()
            }
        }
    }
}
