package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.check_account_deleted

// "0" = the account of this e-mail was deleted, "1" = it was not
data class check_account_is_deleted(val result: String)
