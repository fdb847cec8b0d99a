/*
 * Renders the home menu's list of books as lazy-list items, with one card for each entry of
 * readName. The class is itself a function of LazyListScope, so it can be passed wherever a lazy
 * list's content lambda is expected. Each card holds a number badge, the book title, an optional
 * reading-progress card fed by marker.getCount and, outside APPTYPE 2, a chapter badge. Tapping
 * the row runs MenuScreenHomeBookSelect for that index.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope

/**
 * darkmode is only read here, while counter, scope, menuscreenToHomeLoader and navController are
 * handed unchanged to the click handler of each row.
 */
class MenuScreenHomeLazyContent(
  private val readName: List<Book>,
  private val vm: BibleViewModel,
  private val mainActivity: MainActivity,
  private val darkmode: MutableState<Boolean>,
  private val counter: MutableState<Boolean>,
  private val scope: CoroutineScope,
  private val menuscreenToHomeLoader: MutableState<Boolean>,
  private val navController: NavHostController,

  private val statuebarColor: Int,
  private val marker: mark_viewModel,
) : (LazyListScope) -> Unit {

  /**
   * The item count is always readName.size, so any filtering happens inside each item and does not
   * shorten the list.
   */
  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.items(readName.size) { index ->

      // apart from APPTYPE 2, only the first 39 books are listed
      if (utils.APPTYPE != 2 && index >= 39) {
        // The slot still exists but draws nothing, so with 66 books outside APPTYPE 2, indices 39
        // to 65 become empty items.
        return@items
      }

      // Matching is by title text against the name returned for the book number saved under
      // utils.booknum_key, so every entry whose title equals that name gets the highlight color.
      val cardBGColor = if (vm.getBookname(utils.sharedHelper.getInt(mainActivity, utils.booknum_key)) == readName[index].title)
        Color(android.graphics.Color.parseColor("#FFEAEF"))
      else if (!darkmode.value)
        Color.White
      else
        Color(android.graphics.Color.parseColor("#FFFFFF"))

      Card(modifier = Modifier.padding(7.dp), shape = RoundedCornerShape(10.dp), backgroundColor = cardBGColor
      ) {

        // The whole row is the click target, and its handler is built for each item with that
        // item's own index, so a tap selects the book drawn in this card.
        Row(
          modifier = Modifier
            .padding(5.dp)
            .clickable(onClick = MenuScreenHomeBookSelect(
              index,
              readName,
              counter,
              mainActivity,
              scope,
              menuscreenToHomeLoader,
              navController
            ))
          ,
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Card(modifier = Modifier
            .height(55.dp)
            .width(60.dp)
            ,
            shape = RoundedCornerShape(0.dp),
            backgroundColor = Color.LightGray
          ) {

            // The trailing () invokes the badge object at once, so its content is drawn inside
            // this card.
            MenuScreenHomeNumberBadge(vm, mainActivity, readName, index)()
          }

          // On APPTYPE 2 devices that are not tablets the title size is 17 instead of 20, and both
          // sizes pass through getNonScaledSp.
          Text(
            text = readName[index].title,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold,
            color = Color(statuebarColor),
            fontSize = if (utils.APPTYPE == 2 && !utils.isTabDevice(mainActivity))
              17.getNonScaledSp()
            else
              20.getNonScaledSp(),
            modifier = Modifier
              .weight(1f)
              .padding(15.dp),
            fontFamily = FontFamily(Font(R.font.regular))

          )

            // The progress card appears only for a non-zero count for this book_num, which is then
            // shown against chapter_count, for example 3 against 50.
            if (marker.getCount(readName[index].book_num)!=0) {
              Card(modifier = Modifier
                .wrapContentSize()
                .padding(top = 5.dp, end = 20.dp, bottom = 5.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = if (darkmode.value) Color.Black else Color.White
              ) {
                MenuScreenHomeProgressText(
                  marker.getCount(readName[index].book_num),
                  readName[index].chapter_count,
                )()
              }//card
            }


          // For APPTYPE 2 the chapter badge is left out, so the row keeps only the number badge.
          if (utils.APPTYPE != 2) {

            Card( modifier = Modifier
              .height(55.dp)
              .width(60.dp)
              .padding(top = 6.dp, end = 6.dp),
              shape = RoundedCornerShape(0.dp),
              backgroundColor = Color.LightGray
            ) {
              MenuScreenHomeChapterBadge(vm, mainActivity, readName, index)()
            }//card
          }


        }//row
      }//card
    }//items
  }//lazycolumn
}//class
