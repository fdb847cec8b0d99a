package com.velrovan.thaiholybible.Entity.gentral_model

/** One page of an image pager: an image, or an ad slot (image_id "ad"). */
data class nativead_model(val image_id: String, val image_url: String, val image_name: String, val indeximage: Int)
