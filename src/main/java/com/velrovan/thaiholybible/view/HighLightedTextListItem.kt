/*
 * Renders one saved highlight from LiveverseColor at index as a list row. It finds the verse text
 * in versevalues and the book title in readName by matching book, chapter and verse numbers, then
 * passes them on in Ref.ObjectRef holders. Under theme 8 those holders go to
 * themeEightMyLibraryContentView with four action objects; otherwise they go to
 * HighLightedTextListCard inside a Card. The action objects get the same holder instances, so
 * copy, open and share all read the values found here.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.verses_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.HighLightedTextListItem(
    index: Int,
    themeColor: Color,
    LiveverseColor: List<versecolorSaver>,
    mainActivity: MainActivity,
    istab: Boolean,
    isDark: Boolean,
    toast: MutableState<Boolean>,
    LoadIssueHanlder_mylibrary: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController,
    versecondModel: verses_viewModel,
    fontSize: TextUnit,
    fonterFamily : FontFamily,
    BibleSecondViewModels: BibleSecondViewModel,
) {


        // Theme 8 takes four separate click actions (copy, open, share, delete) instead of a
        // card.
        if (utils.APPTHEME == 8) {


            // The holders are mutable references shared with the click-handler objects, which read
            // element only when a button is pressed.
            val bookname = Ref.ObjectRef<String>()
            val versecontent = Ref.ObjectRef<String>()

            // This scans all of versevalues on every composition, and firstOrNull keeps the first
            // match, or null when no verse matches the highlight's numbers.
            versecontent.element =
                versevalues.filter { verse -> verse.book_num == LiveverseColor[index].booknum && verse.chapter_num == LiveverseColor[index].chapternum && verse.verse_num == LiveverseColor[index].versenum }
                    .map { it.content }.firstOrNull()

            // The title is matched on book number alone, so any chapter or verse of that book
            // yields the same title; it is null when the book is absent.
            bookname.element =
                readName.filter { book -> book.book_num == LiveverseColor[index].booknum }
                    .map { it.title }.firstOrNull()


            // Chapter and verse are stored zero-based and shown one-based: chapternum 2 and
            // versenum 15 under title T give "T 3 : 16", while APPTYPE 2 drops the chapter and
            // gives "T  : 16". A missing title or verse becomes an empty string. isLefttoRight is
            // true only when the isarabic string resource equals "true". The text color comes from
            // the highlight's stored color string and falls back to "#000000" when index is not
            // below LiveverseColor.size.
            themeEightMyLibraryContentView(
                theme = themeColor,
                verse = if (versecontent.element.isNullOrEmpty()) "" else versecontent.element!!,
                booknameAndDetails = "${if (bookname.element.isNullOrEmpty()) "" else bookname.element} ${if (utils.APPTYPE == 2) "" else LiveverseColor[index].chapternum + 1} : ${LiveverseColor[index].versenum + 1}",
                annotatedLinkString = null,
                mainActivity = mainActivity,
                onClickCopyButton = CopyHighlightedVerse(
                    LiveverseColor,
                    index,
                    bookname,
                    versecontent,
                    mainActivity,
                    toast
                ),
                onClickReadButton = HighLightedVerseOpener(
                    LiveverseColor,
                    index,
                    LoadIssueHanlder_mylibrary,
                    scope,
                    mainActivity,
                    navController,
                    bookname
                ),
                onClickShareButton = HighLightedVerseShareAction(
                    LiveverseColor,
                    index,
                    bookname,
                    versecontent
                ),
                onClickDeleteButton = ShowHighlightPopup(
                    LiveverseColor,
                    index
                ),
                isLefttoRight = mainActivity.getString(R.string.isarabic)=="true",
                textColor = Color(
                    android.graphics.Color.parseColor(
                        if (LiveverseColor.size > index)
                            LiveverseColor[index].verseColor
                        else
                            "#000000"
                    )
                ),
                istab = istab,
                isDark = isDark
            )



        } else {
            // This repeats the theme-8 lookup so that the card path gets its own holders.
            val bookname = Ref.ObjectRef<String>()
            val versecontent = Ref.ObjectRef<String>()

            versecontent.element =
                versevalues.filter { verse -> verse.book_num == LiveverseColor[index].booknum && verse.chapter_num == LiveverseColor[index].chapternum && verse.verse_num == LiveverseColor[index].versenum }
                    .map { it.content }.firstOrNull()

            bookname.element =
                readName.filter { book -> book.book_num == LiveverseColor[index].booknum }
                    .map { it.title }.firstOrNull()

            // The card background is a fixed near-white regardless of themeColor or isDark, with
            // 15dp side and 10dp vertical margins.
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        start = 15.dp,
                        top = 10.dp,
                        end = 15.dp,
                        bottom = 10.dp,
                    ),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color(0xFFFAFAFA),
                elevation = 8.dp,
            ) {
                // The card receives the raw holders and the navigation dependencies rather than
                // the prebuilt action objects.
                HighLightedTextListCard(
                    versecondModel,
                    LiveverseColor,
                    index,
                    bookname,
                    versecontent,
                    mainActivity,
                    fontSize,
                    fonterFamily,
                    BibleSecondViewModels,
                    toast, LoadIssueHanlder_mylibrary, scope, navController
                )
            }
        }
}
