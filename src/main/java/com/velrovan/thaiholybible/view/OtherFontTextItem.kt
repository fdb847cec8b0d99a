/*
 * Lazy-list item that shows a bold heading with the given text above other fonts. It renders only
 * when the font list holds entries and a stored LanguageCode value is non-empty. The text colour
 * follows the shared darkmode state, and its size depends on istab.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.darkmode

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

internal class OtherFontTextItem(
    private val fontFamilyList: Ref.ObjectRef<List<Data>>,
    private val mainActivity: MainActivity,
    private val istab: Boolean,
    private val otherFontText: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // If the list is null or empty, nothing is emitted, including the spacers.
        if (fontFamilyList.element != null && !fontFamilyList.element.isNullOrEmpty()) {

            // This is looked up through utils.sharedHelper on each composition; a null or empty
            // code hides the heading and both spacers.
            val sharedLanguageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode")
            if (!sharedLanguageCode.isNullOrEmpty()) {
                Spacer(modifier = Modifier.padding(6.dp))

                Text(
                    text = otherFontText,
                    modifier = Modifier.padding(6.dp),
                    color = if (darkmode.value) Color.White else Color.Black,
                    fontSize = getNonScaledSp( if (istab) 25 else 20),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                Spacer(modifier = Modifier.padding(6.dp))

            }

        }
    }
}
