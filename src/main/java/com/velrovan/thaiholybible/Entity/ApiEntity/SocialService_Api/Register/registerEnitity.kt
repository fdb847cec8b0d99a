/*
 * A sign-up reply: status fields on top, the new account in data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.Register

// result "1" = the account was made, "0" = refused, error says why
data class registerEnitity(val result: String, val error: String, val data: List<Data>)

/**
 * The new account's id, e-mail, token and name.
 */
data class Data(val user_id: String, val email: String, val token: String, val name: String)
