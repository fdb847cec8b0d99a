package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin

// result "1" = the session is still the account's current one; "0" = logged out, msg says why
data class checkLogin(val result: String, val msg: String)
