/*
 * Reads, checks, adds and removes the stored favourite churches by id, each call passed straight
 * to the DAO that the shared database instance returns from cityFavDao().
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.databases.bibleDatabase

// The favourite churches (utils.chrchFav_viewmodel).
class chrchFav_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).cityFavDao()

    /**
     * The getter is renamed on the JVM because it would otherwise have the same signature,
     * getAllChruchFav(), as the function below. Every read runs the query again.
     */
    @get:JvmName("allChruchFavList")
    val allChruchFav: List<churchFav> get() = dao.getAllChruchFav()

    fun getAllChruchFav(): List<churchFav> = dao.getAllChruchFav()

    fun getSingleChruchFavBoolean(id: String): Boolean = dao.getSingleChruchFavBoolean(id)

    fun getSingleChruchFav(id: String): churchFav = dao.getSingleChruchFav(id)

    fun inserFavChurch(church: churchFav) = dao.inserFavChurch(church)

    fun deleteFavChurch(id: String) = dao.deleteFavChurch(id)
}
