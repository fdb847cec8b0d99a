/*
 * Computes the match count shown beside one book entry and writes it into countText as "(n)". When
 * a topic category is chosen it counts searchByTopicdata rows in that category; otherwise it
 * counts verses in collectionofverse that contain the search word, ignoring case. Any exception,
 * including a ConcurrentModificationException from the shared lists changing mid-filter, is
 * printed and countText keeps its old value.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import java.util.ConcurrentModificationException

internal fun updateClickViewCount(
    item: Book,
    countText : MutableState<String>
) {
    try {
        var countTextNew= "";
        // A category id of -1 means no topic is chosen, so the word-search count is used instead.
        if(searchByTopicCategoryId.value!=-1){
            // book_num -1 marks the all-books entry, whose count depends on the current tab.
            val size = if (item.book_num == -1) {
                when (tabIndex) {
                    0 -> {
                        val content_size_value =
                            searchByTopicdata.filter { it.category_Id == searchByTopicCategoryId.value }
                        content_size_value.size

                    }

                    1 -> {
                        val content_size_value = searchByTopicdata.filter {
                            // Topic book_Id appears one-based here: tab 1 takes ids 1 to 39, and
                            // tab 2 takes 40 and above.
                            it.book_Id>0 && (it.book_Id < 40)&& (it.category_Id == searchByTopicCategoryId.value)
                        }
                        content_size_value.size
                    }

                    else -> {
                        val content_size_value = searchByTopicdata.filter {
                            it.book_Id >= 40  && (it.category_Id == searchByTopicCategoryId.value)
                        }
                        content_size_value.size
                    }
                }
            } else {
                // Topic book_Id is one more than book_num, so book_num 0 matches book_Id 1.
                val content_size_value = searchByTopicdata.filter {
                    (it.book_Id - 1 == item.book_num) && (it.category_Id == searchByTopicCategoryId.value)
                }
                content_size_value.size
            }
            countTextNew = "($size)"
        }else{
            // Words shorter than 3 characters show no count at all.
            if (word.text.isNotEmpty() && word.text.length >= 3) {
                val size = if (item.book_num == -1) {
                    // Reuses the total that clickViewLoad computed for the current tab.
                    overAllcontent_size
                } else {
                    val content_size_value = collectionofverse.filter {
                        it.book_num == item.book_num && it.content.contains(
                            word.text, ignoreCase = true
                        )
                    }
                    content_size_value.size.toString()
                }
                countTextNew = "($size)"
            } else {
                countTextNew = ""
            }
        }
        countText.value = countTextNew

    }
    catch (e: ConcurrentModificationException) { e.printStackTrace() }
    catch (e:Exception){ e.printStackTrace() }
}
