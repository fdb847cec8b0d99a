/*
 * Builds one verse entry as a top-aligned column. It picks a text colour, either one saved in the
 * verse colour view model or the dark-mode default. It then shows the verse content through
 * ColorChangeText, or a padded dash when the content is null or empty. The slider, spacing and
 * line-height floats are truncated to Int before they are passed on.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.startIndex
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel

class VerseColumnContent(
    private val model: verseColorSaver_viewModel,
    private val verse1: verse,
    private val darkmode: Boolean,
    private val index: Int,
    private val sliderPosition: Float,
    private val fontSpacing: Float,
    private val lineheight: Float,
    private val family: FontFamily,
    private val versesecondvalue: List<eng_verse>,
    private val versesvalue: List<String>,
    private val listofverses: List<verse>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                val verseColor: Color
                if(model.check(verse1.book_num,verse1.chapter_num,verse1.verse_num)){
                    verseColor= Color(android.graphics.Color.parseColor(model.getColor(verse1.book_num,verse1.chapter_num,verse1.verse_num)))
                }
                else {
                    // White in dark mode, black otherwise.
                    verseColor = Color(android.graphics.Color.parseColor(if (darkmode) "#FFFFFF" else "#000000"))
                }
                if(verse1 != null  && verse1.content != null && verse1.content.isNotEmpty()) {
                    // Green overrides every other colour when utils.libearyChapterNo equals this
                    // verse's chapter and startIndex equals this entry's index. For example, with
                    // chapter 3 and startIndex 5, only the chapter 3 entry built with index 5
                    // turns green. The dash fallback always uses verseColor.
                    ColorChangeText(
                        sliderPosition.toInt(),
                        fontSpacing.toInt(),
                        lineheight.toInt(),
                        family,
                        verse1.content,
                        if (utils.libearyChapterNo==verse1.chapter_num && startIndex.value==index) Color.Green
                        else verseColor
                    )
                }
                else{
                    androidx.compose.material.Text("-", modifier = androidx.compose.ui.Modifier.padding(10.dp), color = verseColor)
                }
                if(versesecondvalue!=null && versesecondvalue.isNotEmpty()){
                }
            }
        )
    }
}
