/*
 * A two-string reply: the call's result code and its error text.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.passwordSet

data class passwordset(val result: String, val error: String)
