package com.velrovan.thaiholybible.view.image

// The last image screen opened (image list, wallpapers, privacy, terms), for the back handling.
@set:JvmName("assignFindPrevious_Screen")
var findPrevious_Screen: String = ""

// True once an image of the image list was downloaded.
var imdown: Boolean = false

// The page of the single image screen that a download or share was asked for.
var indexsforscreen: Int = 0

// Whether the image quote that the favourite dialog shows is a favourite.
var isFavouirte: Boolean = false

// The id of the image that the single image screen's sheet acts on.
var imageid: String = ""
