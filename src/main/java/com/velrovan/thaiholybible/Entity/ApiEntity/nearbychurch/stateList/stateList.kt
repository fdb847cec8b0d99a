/*
 * A states list: a result code and this package's Data rows.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList

data class stateList(
    val result: String,
    val data: List<Data>
)
