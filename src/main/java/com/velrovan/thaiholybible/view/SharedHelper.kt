/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus list helpers that
 * store a whole list as Gson JSON under one key. Every call looks the file up again from the given
 * context, so any context of the app reaches the same data. Setters use apply, so callers never
 * wait on disk. Each list setter rewrites the whole list: to add one item, a caller reads the
 * list, changes it and writes it back.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.Data as SurvayData
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data as FontData
import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.recentSearchList
import com.velrovan.thaiholybible.view.versecompare.BibleApp_StoreData

/**
 * The app's settings, kept in one SharedPreferences file (utils.sharedHelper). A key never written
 * reads as null, 0, 0L or false; a list is stored as JSON text and reads as empty when absent.
 */
class SharedHelper {

    /**
     * The same name and MODE_PRIVATE on every call give the one file, which only this app can
     * read.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("SharedHelper", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    /**
     * apply updates memory at once and writes to disk in the background; a null value removes the
     * key, so getString then returns null.
     */
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    /**
     * A stored 0 and a missing key read the same.
     */
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    // A null value (e.g. the duration of a player that is gone) stores 0.
    fun putLong(context: Context, key: String, value: Long?) = prefs(context).edit().putLong(key, value ?: 0L).apply()

    /**
     * Likewise, false cannot tell a stored false from a missing key.
     */
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    /**
     * Gson turns a list such as a, b into the text ["a","b"].
     */
    fun setLists(list: List<String>, context: Context, key: String) = putString(context, key, Gson().toJson(list))

    fun getList(context: Context, key: String): ArrayList<String> {
        // A missing key gives a new empty list, which the caller can add to and store back.
        val json = getString(context, key) ?: return arrayListOf()
        // The anonymous TypeToken subclass keeps the element type, which erasure would otherwise
        // lose, so Gson builds a list of strings.
        return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
    }

    // the music player's recently played albums, categories and singers, oldest first
    fun setList_recentrlyPlayed(list: List<recentlyplayedsongs>, context: Context, key: String) = putString(context, key, Gson().toJson(list))

    fun getList_recentrlyPlayed(context: Context, key: String): ArrayList<recentlyplayedsongs> {
        val json = getString(context, key) ?: return arrayListOf()
        // Each getter returns a freshly parsed list, so changing it alters nothing stored until it
        // is written back.
        return Gson().fromJson(json, object : TypeToken<ArrayList<recentlyplayedsongs>>() {}.type)
    }

    // the music player's recent searches, oldest first
    fun setList_recentrlySearched(list: List<recentSearchList>, context: Context, key: String) = putString(context, key, Gson().toJson(list))

    fun getList_recentrlySearched(context: Context, key: String): ArrayList<recentSearchList> {
        val json = getString(context, key) ?: return arrayListOf()
        return Gson().fromJson(json, object : TypeToken<ArrayList<recentSearchList>>() {}.type)
    }

    fun getList_bibleAllList(context: Context, key: String): ArrayList<BibleApp_StoreData> {
        val json = getString(context, key) ?: return arrayListOf()
        // Like the other list getters, this one parses the whole stored text on every call, with
        // no cache between calls.
        return Gson().fromJson(json, object : TypeToken<ArrayList<BibleApp_StoreData>>() {}.type)
    }

    fun putSurvayList(context: Context, key: String, list: List<SurvayData>) = putString(context, key, Gson().toJson(list))

    fun getSurvayList(context: Context, key: String): ArrayList<SurvayData> {
        val json = getString(context, key) ?: return arrayListOf()
        // Survey entries come back in their stored order, which is the order putSurvayList was
        // given.
        return Gson().fromJson(json, object : TypeToken<ArrayList<SurvayData>>() {}.type)
    }

    // the downloadable fonts of the reader's language, as the backend listed them
    fun setLists_fontFamily(list: List<FontData>, context: Context, key: String) = putString(context, key, Gson().toJson(list))

    fun getList_fontFamily(context: Context, key: String): ArrayList<FontData> {
        val json = getString(context, key) ?: return arrayListOf()
        return Gson().fromJson(json, object : TypeToken<ArrayList<FontData>>() {}.type)
    }

    // the Bible-shop categories, as the backend listed them last
    fun setProductCategoryList(list: List<com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data>, context: Context, key: String) =
        putString(context, key, Gson().toJson(list))

    fun getProductCategoryList(context: Context, key: String): ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data> {
        val json = getString(context, key) ?: return arrayListOf()
        // The package name is spelled out in full because the other Data types in this file are
        // imported under aliases.
        return Gson().fromJson(json, object : TypeToken<ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data>>() {}.type)
    }
}
