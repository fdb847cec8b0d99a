package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI

// reply of an OTP sent (expiry_time in seconds) or checked; "0" = refused, error says why
data class otpverifiycation_and_otpsend(val result: String, val error: String, val expiry_time: String?)
