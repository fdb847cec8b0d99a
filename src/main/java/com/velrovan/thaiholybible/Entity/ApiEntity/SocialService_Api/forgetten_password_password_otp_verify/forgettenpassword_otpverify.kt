/*
 * A reply holding only a result code and an error text, both as strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify

data class forgettenpassword_otpverify(val result: String, val error: String)
