/*
 * A view model that hands each call straight to the product DAO, adding no state or logic of its
 * own. Its results are plain lists and values, not observable streams.
 */
package com.velrovan.thaiholybible.Entity.roomEntity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The Bible-shop products kept on the device (product_table): all of them, their ids, and the
 * favourites.
 */
class DbviewmodelProduct(application: Application) : AndroidViewModel(application) {
    /**
     * Fetched once, when the view model is built.
     */
    private val dao = bibleDatabase.getInstance(application).productDao()

    fun insert(products: List<ProductData>) = dao.insert(products)
    fun selectAll(): List<ProductData> = dao.selectAll()
    fun favornot(productId: String): Boolean = dao.favornot(productId)
    /**
     * Hands the product id, the favourite time and the flag to the DAO.
     */
    fun addFavourite(productId: String, favTime: Long, fav: Boolean) = dao.addFavourite(productId, favTime, fav)
    fun favouriteContent(fav: Boolean): List<ProductData> = dao.favouriteContent(fav)
    fun getAllProductId(): List<String> = dao.getAllProductId()
}
