package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore

// reply of an upload of notes, highlights or bookmarks: "1" = kept, "2" = session ended
data class Storedatas(val result: String, val error: String)
