/*
 * A reset-code request's reply, with the issued code under data.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password

// reply of a password-reset OTP request: the code's expiry (seconds); "0" = refused, error says why
data class forgetten_password(val result: String, val error: String, val data: List<Data>)

/**
 * The code and its expiry, both as strings.
 */
data class Data(val otp_code: String, val expiry_time: String)
