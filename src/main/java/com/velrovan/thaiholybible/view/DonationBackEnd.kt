package com.velrovan.thaiholybible.view

// Enum class representing different states in the backend of donation flow
enum class DonationBackEnd {
    /**
     * APICALL is the default state in DonationBackStateHandle.
     */
    APICALL, // State for API call
    WEBVIEW, // State for donation webview
    ERROR    // State for error handling
}
