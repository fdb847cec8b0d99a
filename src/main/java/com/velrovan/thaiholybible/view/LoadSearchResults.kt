/*
 * Rebuilds the shared allBooksContent list from collectionofverse, keeping verses whose content
 * contains word.text ignoring case, narrowed by tabIndex and booknum_for_search. It then sets
 * stateAll to true and loader to false.
 */
package com.velrovan.thaiholybible.view

fun loadSearchResults(){
    allBooksContent.clear()
    val booknum = booknum_for_search
     // Tab 0 searches every book, tab 1 only book numbers below 39, and any other tab only 39 and
     // up.
     when(tabIndex){
        0->{
            // A booknum of -1 means no single book is chosen; any other value limits matches to
            // that book in every tab.
            if (booknum == -1){
                allBooksContent.addAll(collectionofverse.filter { verse -> verse.content.contains(word.text, ignoreCase = true)})
            }else{
                allBooksContent.addAll(collectionofverse.filter { verse -> verse.content.contains(word.text, ignoreCase = true) && verse.book_num == booknum})
            }
        }
        1->{
            if (booknum == -1){
                allBooksContent.addAll(collectionofverse.filter { verse -> (verse.content.contains(word.text, ignoreCase = true) && verse.book_num < 39)})
            }else{
                allBooksContent.addAll(collectionofverse.filter { verse -> verse.content.contains(word.text, ignoreCase = true) && verse.book_num == booknum})
            }
        }
        else->{
            if (booknum == -1){
                allBooksContent.addAll(collectionofverse.filter { verse -> verse.content.contains(word.text, ignoreCase = true) && (verse.book_num >= 39)})
            }else{
                allBooksContent.addAll(collectionofverse.filter { verse -> verse.content.contains(word.text, ignoreCase = true) && verse.book_num == booknum})
            }
        }
     }

    // totalbookcount changes only when searchByTopicCategoryId is -1.
    if(searchByTopicCategoryId.value.toInt() == -1)
        totalbookcount = allBooksContent.size

    stateAll.value = true
    loader.value = false

}
