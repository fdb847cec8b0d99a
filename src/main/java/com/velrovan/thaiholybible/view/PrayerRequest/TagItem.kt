/*
 * Renders one rounded tag chip for a lazy list row, looking up the tag by index in prayertaglist.
 * Clicks go to a TagToggle built over taglist, and the card color reflects whether that tag's
 * numeric id is in taglist.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable

class TagItem(
    private val taglist: MutableState<List<Int>>,
    private val isDark: Boolean,
    private val themeColor: Color,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Card(
            modifier = Modifier
                .padding(end = 10.dp)
                .noRippleClickable(remember(taglist, index) { TagToggle(index, taglist) }),
            shape = RoundedCornerShape(50.dp),
            backgroundColor = if (isDark) {
                // Dark theme: tags whose id is in taglist are white, the rest dark gray.
                if (taglist.value.contains(prayertaglist[index].id.toInt())) {
                    Color.White
                } else {
                    Color(0xFF464646)
                }
            } else if (taglist.value.contains(prayertaglist[index].id.toInt())) {
                themeColor
            } else if (!isDark && !taglist.value.contains(prayertaglist[index].id.toInt())) {
                Color(0xFFD4D4D4)
            } else {
                Color.White
            },
            elevation = 0.dp,
            content = { TagLabel(index, isDark, taglist)() }
        )
    }
}
