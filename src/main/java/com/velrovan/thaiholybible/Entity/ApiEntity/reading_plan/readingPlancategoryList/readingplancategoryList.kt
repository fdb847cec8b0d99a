/*
 * Plan categories under a data list that may be null; each has a colour, picture, title and its
 * plan count as a string.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList

// The categories of reading plans (readingplancatListViewmodel).
data class readingplancategoryList(val result: String, val data: List<Data>?)

data class Data(
    val categoryColor: String,
    val categoryId: String,
    val categoryImageUrl: String,
    val categoryTitle: String,
    val plan_count: String
)
