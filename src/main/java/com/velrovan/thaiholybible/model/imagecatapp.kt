/*
 * Response shapes for categories, category images and text quotes. Each one pairs a nullable
 * result text with its list of items.
 */
package com.velrovan.thaiholybible.model

/** A list of categories (image quotes, text quotes, wallpapers) from the backend. */
data class imagecatapp(val result: String?, val data: List<imagecatData>)

data class imagecatData(val category_id: String, val category_name: String, val category_image: String)

/** The images of one category (image quotes, wallpapers, popup images, editor backgrounds). */
data class imagecatergories(val result: String?, val data: List<imagecatergoriesData>)

data class imagecatergoriesData(val image_id: String, val image: String, val image_name: String, val copyright: String?)

/** The text quotes of one category. */
data class textquotesApi(val result: String?, val data: List<textquotesData>)

data class textquotesData(val quotes_id: String, val quotes_name: String, val author: String, val category_id: String)
