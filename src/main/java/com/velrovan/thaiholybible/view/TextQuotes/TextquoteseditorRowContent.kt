/*
 * Draws the gray action row under one quote, with a favourite toggle, a copy button and a share
 * button. Each click handler is one of the action classes built with the same index, so copy and
 * the favourite actions read the same entry of textresponseedit, and share records that index. The
 * favourite state lives in deleteChecker, which is shared with the add and remove actions; they
 * rewrite it after changing the view model, so the next composition swaps the icon.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel

@Composable
 fun TextquoteseditorRowContent(
    deleteChecker: MutableState<Boolean>,
    favouriteviewmodel: textFavouriteviewmodel,
    index: Int,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>
) {
    Spacer(modifier = Modifier.padding(10.dp))
    Row(
        modifier = Modifier
            .background(Color.LightGray)
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
            .fillMaxWidth()
            ,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // This is recomputed on each composition: it is false when textresponseedit is null, and
        // otherwise it is whether this quote's id is stored as a favourite.
        deleteChecker.value = when (textresponseedit == null) {
            true -> false
            else -> favouriteviewmodel.checkfavimage(textresponseedit!!.data[index].quotes_id)
        }
        // True shows the like icon wired to removal; false shows an outlined heart wired to
        // adding.
        when (deleteChecker.value) {

            true -> {
                IconButton(
                    onClick = FavouriteRemoveAction(
                        favouriteviewmodel, index, deleteChecker, mainActivity),
                ) {
                    Likebuttonicon()
                }
            }

            false -> {
                IconButton(
                    onClick = FavouriteAddAction(index, favouriteviewmodel, deleteChecker, mainActivity, toast),
                ) {
                    Icon(
                        Icons.Default.FavoriteBorder,
                        contentDescription = "my content description",
                        tint = PrimaryColor,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.padding(start = 10.dp))

        IconButton(
            onClick = CopyQuoteAction(index, mainActivity, toast),
        ) {
            Copybuttonicon()
        }

        Spacer(modifier = Modifier.padding(start = 10.dp))

        IconButton(
            onClick = remember(index) {
                ShowDownloadPopupAction(index)
            },
        ) {
            Sharebuttonicon()
        }
    }
}
