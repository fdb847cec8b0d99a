/*
 * Binds a Retrofit daily-verse list response to its handler, so calling the resulting no-argument
 * function delivers that stored response.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import retrofit2.Response

class ResponseCall(private val onResponse: (response: Response<dailyverse_list>) -> Unit,
                   private val response: Response<dailyverse_list>):
    () -> Unit {

    override fun invoke() {
        return onResponse(response)
    }
}
