/*
 * Draws one recent-search entry, revlist.element[i], as bold text in the app's regular font.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import kotlin.jvm.internal.Ref

/**
 * The list is held by reference, so the entry is read from revlist.element at each composition
 * rather than from a copy taken at construction.
 */
internal class RecentSearchTitle(
    private val revlist: Ref.ObjectRef<List<String>>,
    private val i: Int,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke() {

        val s = revlist.element[i]
        // Tablets, as judged by isTabDevice, get size 22 and other devices get default_fontSize.
        // Both sizes go through getNonScaledSp.
        Text(
            text = s,
            modifier = Modifier.padding(start = 7.dp, top = 3.dp, end = 7.dp, bottom = 3.dp),
            fontSize = if (isTabDevice(mainActivity))getNonScaledSp(22) else getNonScaledSp(default_fontSize),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
