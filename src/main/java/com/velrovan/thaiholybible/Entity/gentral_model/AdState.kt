package com.velrovan.thaiholybible.Entity.gentral_model

/** The load state of one native ad: nothing yet, loaded, or failed with the SDK's message. */
data class AdState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null
)
