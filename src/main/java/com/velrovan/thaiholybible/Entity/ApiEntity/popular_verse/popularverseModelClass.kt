/*
 * A reply whose result may be null, with each verse's numbers and picture in the nested Data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse

/** The verses of one popular verse category (book, chapter and verse numbers as digit strings). */
data class popularverseModelClass(val result: String?, val data: List<Data>) {
    data class Data(val book_number: String, val chapter_number: String, val verse_number: String, val verse_image: String)
}
