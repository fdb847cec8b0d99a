/*
 * Holds an audio Bible response made of a list of BibleApp entries, a Data payload and a result
 * string.
 */
package com.velrovan.thaiholybible.navigation

import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleApp
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.Data

data class audiobible(val bibleAppList: List<BibleApp>,
                      val data: Data,
                      val result: String)
