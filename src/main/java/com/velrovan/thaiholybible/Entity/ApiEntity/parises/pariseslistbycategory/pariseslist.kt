/*
 * A category's praises, each tying a name and picture to one verse by book, chapter and verse
 * numbers.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory

// The praises of a category: each names a verse.
data class pariseslist(val result: String, val data: List<Data>)

data class Data(
    val id: String,
    val book_number: String,
    val chapter_number: String,
    val verse_number: String,
    val praises_name: String,
    val praise_image: String
)
