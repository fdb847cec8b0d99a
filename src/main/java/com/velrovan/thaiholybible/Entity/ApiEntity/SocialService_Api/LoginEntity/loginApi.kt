/*
 * A sign-in reply: status fields on top, the account's rows in data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity

// result "1" = signed in (login_token is the new session's token), "0" = refused, error says why
data class loginApi(val result: String, val error: String, val login_token: String, val data: List<Data>)

/**
 * One account row: ids, name, e-mail, token and picture link.
 */
data class Data(val id: Long, val user_id: String, val name: String, val email: String, val token: String, val profile_image_url: String)
