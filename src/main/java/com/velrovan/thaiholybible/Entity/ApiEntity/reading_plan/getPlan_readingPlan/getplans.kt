/*
 * A day-count plans reply. popular_plans may be null, so check it before reading. Each plan
 * carries its category, length, description, picture and publisher.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan

// The plans of a day count (getplanday): the list is under popular_plans.
data class getplans(val result: String, val popular_plans: List<PopularPlan>?)

/**
 * Numbers such as planDaysCount come as strings.
 */
data class PopularPlan(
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
