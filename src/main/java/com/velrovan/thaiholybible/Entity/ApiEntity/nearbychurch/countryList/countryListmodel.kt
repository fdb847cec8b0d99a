/*
 * A countries list: a result code and this package's Data rows.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList

data class countryListmodel(
    val result: String,
    val data: List<Data>
)
