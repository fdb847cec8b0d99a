/*
 * Wraps the banner list the backend returns together with its result text.
 */
package com.velrovan.thaiholybible.model

data class homebanner(val result: String, val data: List<homebannerData>)
