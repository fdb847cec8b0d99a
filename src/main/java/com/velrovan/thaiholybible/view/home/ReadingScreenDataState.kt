/*
 * Seven reading-screen states; declaration order fixes each ordinal, with OTHERS first.
 */
package com.velrovan.thaiholybible.view.home

enum class ReadingScreenDataState {
    OTHERS, BOOKLIST, CHAPTERWISETITLE, VERSELIST, SUBSCRIPTIONAPICALL, READINGSCREENDATEUPDATE,CLOSE
}
