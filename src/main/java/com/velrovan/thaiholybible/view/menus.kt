/*
 * Holds one immutable entry with an id, texts, an image Int and two background colours kept as
 * strings.
 */
package com.velrovan.thaiholybible.view

data class menus(val id:Int,
                 val menuName:String,
                 val menuImage:Int,
                 val menuDesc:String,
                 val backgroundColor1:String,
                 val backgroundColor2:String)
