package com.velrovan.thaiholybible.view.nearbychurch

// One item of a church gallery: imagetype "0" an image, "1" a video (imageurl is its thumbnail).
data class galleryShow(val imageurl: String, val imagetype: String, val videoUrl: String)
