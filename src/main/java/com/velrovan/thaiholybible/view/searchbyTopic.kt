/*
 * Pairs a topic category with a book location; verse is a String, while chapter is an Int.
 */
package com.velrovan.thaiholybible.view

data class searchbyTopic(val category_Name:String,
                         val category_Id:Int,
                         val book:String,
                         val book_Id:Int,
                         val chapter:Int,
                         val verse:String)
