/*
 * A reply that wraps the plan ids in a list, though each row holds all four plan lengths.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey

// the store product ids of the subscription plans of an app, and which one is recommended
data class subscriptionKey(val result: String, val data: List<Data>)

/**
 * recommended may be null.
 */
data class Data(
    val recommended: String?, val onemonth_identifier: String, val threemonth_identifier: String,
    val sixmonth_identifier: String, val sub_identifier_oneyear: String
)
