package com.velrovan.thaiholybible.view

/**
 * Verse is a string while Chapter is an Int.
 */
data class searchbyTopic(val Category_Name:String,
                         val Category_Id:Int,
                         val Book:String,
                         val Book_Id:Int,
                         val Chapter:Int,
                         val Verse:String)
