/*
 * A category's plans listed under data, declared non-null, each with its category, length,
 * description, picture and publisher.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys

// The plans of a category (planbycategories).
data class planbycategories(val result: String, val data: List<Data>)

/**
 * The same fields as the other plan rows; planDaysCount is a string.
 */
data class Data(
    val categoryId: String,
    val categoryTitle: String,
    val planDaysCount: String,
    val planDescription: String,
    val planId: String,
    val planImage: String,
    val planName: String,
    val planPublisherDetails: String,
    val planPublisherName: String,
    val planPublisherSiteLink: String
)
