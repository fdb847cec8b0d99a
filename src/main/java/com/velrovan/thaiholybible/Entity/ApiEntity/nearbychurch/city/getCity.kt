/*
 * A city reply: a result code and rows of this package's Data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city

data class getCity(
    val result: String,
    val data: List<Data>
)
