/*
 * Reads one asset file whole into a byte buffer and decodes it as UTF-8 text; an IOException is
 * printed, and an empty string is returned instead.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import java.io.IOException
import java.nio.charset.Charset

fun readJsonFromAssets(mContext: Context, filepath: String): String {
    return try {
        val inputStream = mContext.assets.open(filepath)
        val size: Int = inputStream.available()

        val buffer = ByteArray(size)
        val charset: Charset = Charsets.UTF_8

        inputStream.read(buffer)
        inputStream.close()
        String(buffer, charset)
    } catch (ex: IOException) {
        ex.printStackTrace()
        ""
    }
}
