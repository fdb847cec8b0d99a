/*
 * Stores shop products with Room. A fetched list is inserted, and products already stored are
 * skipped so their favourite marks survive. Favourites are then set by product id and listed in
 * the order they were marked.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData

/**
 * The Bible-shop products kept on the device, and which of them are favourites.
 */
@Dao
interface product_dao {
    // a product kept already keeps its favourite mark
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(products: List<ProductData>)

    /**
     * Oldest timeStramp first.
     */
    @Query("select * from product_table order by timeStramp")
    fun selectAll(): List<ProductData>

    @Query("select exists(select * from product_table where product_id = :productId and favourite = 1)")
    fun favornot(productId: String): Boolean

    /**
     * Passing fav false unmarks a product and still stamps the time. A product id that is not
     * stored updates nothing.
     */
    @Query("update product_table set product_favTime = :favTime, favourite = :fav where product_id = :productId")
    fun addFavourite(productId: String, favTime: Long, fav: Boolean)

    /**
     * true lists favourites and false lists the rest, earliest product_favTime first.
     */
    @Query("select * from product_table where favourite = :fav order by product_favTime")
    fun favouriteContent(fav: Boolean): List<ProductData>

    @Query("select product_id from product_table order by timeStramp")
    fun getAllProductId(): List<String>
}
