package com.velrovan.thaiholybible.view.verseeditor

import com.velrovan.thaiholybible.model.imagecatergoriesData

// Set once the verse editor categories have been requested
var apicallonetime = 0
/**
 * Category list shared by the grid, the sheet and APICall. APICall clears it before each request,
 * so it stays empty until a reply arrives.
 */
var verseeditorvalue = ArrayList<imagecatergoriesData>()
