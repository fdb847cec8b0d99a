/*
 * Groups a list of verse Data records with message and result strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible

data class commentrybible(
    val data: List<Data>,
    val message: String,
    val result: String
)
