/*
 * A cities list: a result code and this package's Data rows.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList

data class cityList(
    val result: String,
    val data: List<Data>
)
