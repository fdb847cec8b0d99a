package com.velrovan.thaiholybible.view.readingplans

// Does nothing; used where a callback is required.
fun completedPlansNoOp() { }
