package com.velrovan.thaiholybible.view

// Data class to represent the state handle for the donation backend
data class DonationBackStateHandle(
    val State: DonationBackEnd = DonationBackEnd.APICALL, // Initial state is APICALL
    val isProgress: Boolean = true // Flag to indicate progress, default is true
)
