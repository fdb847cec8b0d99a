/*
 * Returns the alarm tone list request from the audio API service. The returned Call must still be
 * executed or enqueued.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.alarmtone.alarmtonelist
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class alarmtone_rep {
    suspend fun alarmtonelist(): Call<alarmtonelist> = Api.audioinstance().alarmtonelist()
}
