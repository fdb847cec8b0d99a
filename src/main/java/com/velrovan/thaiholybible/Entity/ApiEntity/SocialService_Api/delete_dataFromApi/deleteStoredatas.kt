package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.delete_dataFromApi

// "1" = removed, "2" = session ended
data class deleteStoredatas(val result: String)
