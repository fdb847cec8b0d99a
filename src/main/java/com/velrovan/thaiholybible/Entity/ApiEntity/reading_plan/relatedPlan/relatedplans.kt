/*
 * Related plans listed under data with the result code; the rows carry the usual plan fields.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan

// The plans of the same category as a plan (relatedplanApiviewmodel).
data class relatedplans(val result: String, val data: List<Data>)

/**
 * Each row's category, days, description, ids, picture, name and publisher, all as strings.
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
