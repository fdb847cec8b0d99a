package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.noteUpdateApi

// 1 = note updated, 2 = session ended
data class noteUpdateEntity(val result: Int?)
