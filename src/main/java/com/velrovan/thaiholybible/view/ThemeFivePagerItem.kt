/*
 * Draws one row of the search result list. It reads the verse at the given position from
 * allBooksContent, which loadSearchResults rebuilds. Theme 8 shows the verse text with the first
 * match of word.text highlighted, plus a book, chapter and verse label. Every other theme shows a
 * colored Card filled by foundVerseCardContent. Click, copy and share actions are passed in as
 * ThemeFivePager action objects built from the position.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.readName

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Holds what each row needs, so one instance can be invoked for every lazy list item with its
 * position.
 */
class ThemeFivePagerItem(
    private val mainActivity : MainActivity,
    private val subScription : Boolean,
    private val theme : Long,
    private val keyboardController: SoftwareKeyboardController?,
    private val colosList: Ref.ObjectRef<List<Color>>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val fonterFamily : FontFamily) {

    /*
    * Renders one search result item: highlighted verse for theme 8, a colored card otherwise.
    * */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {

       val  positionnew : Int

        // Positions 0 to 5 keep their value and higher ones wrap to 0 to 4, so 6 gives 1 and 10
        // gives 0. colosList must therefore hold at least six colors.
        if ( position > 5){
            positionnew = position % 5
        }else{
            positionnew = position
        }

        val checkforintrnet = checkForInternet(mainActivity)

        /*  search results view will add on showing the 5th item*/
        if (checkforintrnet && !subScription && (position >= 5)){
            // Runs at positions 5, 10, 15 and so on, and only when online and not subscribed.
            if (position % 5 == 0){
                searchresultView()
            }
        }




        when(utils.APPTHEME){
            8->{
                // Guards against a position past the end of a list that may have just been rebuilt
                // smaller.
                if (allBooksContent.size > position){
                    val builder = AnnotatedString.Builder()
                    val text1 = allBooksContent[position].content
                    val linkText = word.text
                    // Both strings are uppercased with Locale.ROOT so the match ignores case. With
                    // content "In the beginning" and word "the", startIndex is 3 and endIndex is
                    // 6, so characters 3 to 5 turn red on yellow. The clamps below keep the span
                    // from starting below 0.
                    val startIndex = text1.uppercase(Locale.ROOT).indexOf(linkText.uppercase(Locale.ROOT))
                    val endIndex = startIndex + linkText.length
                    builder.append(text1)
                    builder.addStyle(
                        style = SpanStyle(
                            color = Color.Red,
                            background = Color.Yellow
                        ),
                        start = if(startIndex < 0) 0 else startIndex,
                        end = if (endIndex < 0) 0 else endIndex
                    )
                    val finalAnnotatedString: AnnotatedString = builder.toAnnotatedString()

                    // The title is null when no readName entry has this book number, and the
                    // template then prints "null".
                    val bookName = readName.find { readNameModel -> readNameModel.book_num == allBooksContent[position].book_num }?.title
                    // Chapter and verse are stored zero-based, so chapter_num 0 and verse_num 2
                    // show as 1:3. When APPTYPE is 2 the chapter is left blank.
                    val chapter = if(utils.APPTYPE == 2) "" else allBooksContent[position].chapter_num + 1
                    val verse = allBooksContent[position].verse_num + 1
                    val bookchapterverse  = "- $bookName  $chapter:$verse"
                    // The share action is remembered per keyboardController and position, so it is
                    // only rebuilt when either one changes.
                    themeEightSearchContentView(
                        theme = Color(theme),
                        lable = "",
                        subTitle = bookchapterverse,
                        textLiveData = finalAnnotatedString,
                        mainActivity = mainActivity,
                        onItemClicked = ThemeFivePagerCopyAction(position,mainActivity),
                        selectedTextClicked = ThemeFivePagerOpenVerseAction(mainActivity,position,coroutineScope,navController),
                        keyboardhide = remember(keyboardController, position){ ThemeFivePagerShareAction(keyboardController,position) },
                        utils.isTabDevice(mainActivity))
                }

            } else ->{


            /*create an elevation for the cards*/
            val elevationValue = 10.dp
            // The padding equals the 10.dp elevation. The background is picked by positionnew, so
            // card colors repeat every five rows.
            Card(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(elevationValue),
                backgroundColor = colosList.element[positionnew],
                elevation = elevationValue,
                content = foundVerseCardContent(
                    position = position,
                    mainActivity = mainActivity,
                    fonterFamily = fonterFamily, keyboardController = keyboardController,
                    coroutineScope = coroutineScope,
                    navController = navController
                )
            )
        }
        }
    }






}
