/*
 * Reads the bundled miracle-prayer list from assets with Gson, unwrapping the JSON's top-level
 * prayers array into a plain list.
 */
package com.velrovan.thaiholybible.Utils

import android.content.Context
import com.google.gson.Gson

// A miracle prayer: its title (contents) and its text, which starts "<number>. <title>".
data class MiraclePrayer(val contents: String, val description: String)

private class MiraclePrayerList(val prayers: List<MiraclePrayer>)

// The miracle prayers shipped in assets/JSON/MiraclePrayer.json, in their order.
fun parseData(context: Context): List<MiraclePrayer> =
    context.assets.open("JSON/MiraclePrayer.json").reader().use {
        /**
         * Kotlin's reader() decodes the stream as UTF-8, and use closes the asset stream even when
         * parsing throws.
         */
        Gson().fromJson(it, MiraclePrayerList::class.java).prayers
    }
