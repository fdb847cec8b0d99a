/*
 * Draws one search-by-topic result at list position i. It finds the verse for bookFilter[i] in
 * collectionofverse and may insert an ad view first. It then draws the verse with the theme-eight
 * view or as a coloured Card holding the row lambda. Results with no matching verse, or with null
 * or empty content, draw nothing after any ad.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.readName

import kotlinx.coroutines.CoroutineScope

class SearchByTopicItem(
    private val mainActivity: MainActivity,
    private val subScription: Boolean,
    private val theme: Color,
    private val colosList: List<Color>,
    private val bookFilter: List<searchbyTopic>,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(lazyListScope: LazyItemScope, i: Int) {
        // Picks the card colour. Values of i up to 5 are used directly and larger values wrap with
        // i % 5, so i = 7 gives 2 and i = 10 gives 0. colosList must have at least six entries.
        val index = if (i > 5) i % 5 else i

        // The filter's book, chapter and verse are 1-based, while the stored fields are 0-based.
        // For example, book_Id 1, chapter 3 and verse "16" match book_num 0, chapter_num 2 and
        // verse_num 15. The verse must parse as an integer.
        val specificObject =
            collectionofverse.firstOrNull { it.book_num == (bookFilter[i].book_Id - 1) && it.chapter_num == (bookFilter[i].chapter - 1) && it.verse_num == (bookFilter[i].verse.toInt() - 1) }
        // Every fifth result shows an ad for non-subscribers while online
        if (checkForInternet(
                context = mainActivity
            ) && !subScription && i >= 5 && i % 5 == 0
        ) {
            // The ad is drawn above results 5, 10, 15 and so on.
            searchresultView()
        }
        if (utils.APPTHEME == 8) {
            if (specificObject != null) {
                // Stops here when the content is null or empty, so no row is drawn.
                specificObject.content?.let {
                    if (it.isEmpty()) {
                        return
                    }
                } ?: return


                val name =
                    readName.firstOrNull { it1 -> it1.book_num == specificObject.book_num }?.title
                // When APPTYPE is 2 the chapter is blank, so the reference reads "- name  :16".
                // Otherwise chapter_num 2 and verse_num 15 give "- name  3:16".
                val chapter = if (utils.APPTYPE == 2) "" else specificObject.chapter_num + 1
                val reference = "- $name  $chapter:${specificObject.verse_num + 1}"
                themeEightSearchContentView(
                    theme,
                    specificObject.content!!,
                    reference,
                    null,
                    mainActivity,
                    CopySearchVerseAction(specificObject, mainActivity),
                    SearchVerseOpen(mainActivity,specificObject,scope,navController),
                    remember(specificObject) { ShareSearchVerseAction(specificObject) },
                    utils.isTabDevice(mainActivity)
                )
            }
        }else{
            if (specificObject != null) {
                specificObject.content?.let {
                    if (it.isEmpty()) {return} }?:return

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                backgroundColor = colosList[index],
                elevation = 10.dp
            ) {
                // Builds the row lambda and calls it at once inside the Card.
                SearchByTopicRowLambda(
                    bookFilter,
                    i,specificObject,
                    mainActivity,
                    scope,
                    navController
                )()
            }
        }

        }

    }
}
