/*
 * Pairs exactly one video Data record with separate error and result strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo

data class chapterwisevideo(
    val data: Data,
    val error: String,
    val result: String
)
