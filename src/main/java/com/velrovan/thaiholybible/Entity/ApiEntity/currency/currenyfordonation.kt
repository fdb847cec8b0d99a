/*
 * Carries its payload as a single data string beside error and result strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.currency

data class currenyfordonation(
    val data: String,
    val error: String,
    val result: String
)
