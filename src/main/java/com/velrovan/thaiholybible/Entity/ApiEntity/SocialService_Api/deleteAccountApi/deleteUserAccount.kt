package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.deleteAccountApi

// "1" = account deleted, "2" = session ended
data class deleteUserAccount(val result: String, val error: String)
