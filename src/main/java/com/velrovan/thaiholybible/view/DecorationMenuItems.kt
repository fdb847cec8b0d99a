/*
 * Emits one lazy-list item per entry in the menuList held by listofbottompopupDelegate. Each item
 * is a tappable column with a shadowed, rounded card holding the entry's icon, and the entry's
 * centred title below it. The class is itself a LazyListScope receiver function, so an instance
 * can be passed directly as lazy list content. A tap calls decorationMenuAction with
 * onClickDecorationMenu and the tapped item.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.BottomMenuList
import com.velrovan.thaiholybible.view.home.Bookmark_button
import com.velrovan.thaiholybible.view.home.colorforNoteUpdateIcon
import com.velrovan.thaiholybible.view.home.noRippleClickable

internal class DecorationMenuItems(
    private val listofbottompopupDelegate: State<BottomMenuList>,
    private val onClickDecorationMenu: (Int) -> Unit,
    private val dirty: Int,
    private val mainActivity: MainActivity
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // No key is passed, so items are identified by their position in menuList.
        lazyRow.items(listofbottompopupDelegate.value.menuList) { item ->
            Column(modifier = Modifier.padding(10.dp)
                .noRippleClickable(onClick = remember(
                    onClickDecorationMenu,
                    item
                ) {
                    // The click lambda is remembered with the callback and the item as keys, so it
                    // is reused across recompositions and rebuilt only when either of them
                    // changes.
                    decorationMenuAction(onClickDecorationMenu, item)
                }), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The side is 60 dp when utils.isTabDevice(mainActivity) is true, else 40 dp;
                // after the icon's 8 dp padding on each side, that leaves 44 or 24 dp for the
                // icon.
                Card(
                    modifier = Modifier.size(if(utils.isTabDevice(mainActivity))60.dp else 40.dp),
                    shape =
                        RoundedCornerShape(8.dp),
                    elevation = 6.dp,
                ) {
                    val icon = item.icon
                    // The tint is picked by matching the drawable id; 0xFF000000 + 0x4D4D4D sums
                    // to 0xFF4D4D4D, the opaque grey used as the default.
                    Icon(painterResource(id = icon),"", modifier = Modifier.padding(8.dp) , tint = when(icon) {
                        R.drawable.comment, R.drawable.share, R.drawable.n_copy-> Color(
                            0xFF000000 + 0x4D4D4D
                        )
                        // Bookmark turns green only while Bookmark_button is true, otherwise it
                        // shows the default grey.
                        R.drawable.n_bookmark-> {
                            if (Bookmark_button.value) Color(
                                0xFF00ff00
                            ) else Color(0xFF000000 + 0x4D4D4D)
                        }

                        R.drawable.n_notes->{
                            // White counts as no note colour and falls back to the grey, so a
                            // white tint never reaches the icon; any other colorforNoteUpdateIcon
                            // value is shown as is.
                            if (colorforNoteUpdateIcon == Color.White) Color(
                                0xFF000000 + 0x4D4D4D
                            ) else colorforNoteUpdateIcon
                        }
                        else-> Color(
                            0xFF000000 + 0x4D4D4D
                        )})
                }
                    // 0xFF000000 + 0x929292 gives 0xFF929292, a lighter grey than the icon
                    // default; the column's 6 dp spacing separates this title from the card.
                    Text(text = item.title, style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight(500),
                        color = Color(0xFF000000 + 0x929292),
                        textAlign = TextAlign.Center,
                    )
                    )


            }
        }
    }
}
