/*
 * Streams a remote file to disk on a background thread. It writes to a temporary .part file and
 * renames it to .mp3 only after the stream ends, so a half-finished download never appears under
 * the final name.
 */
package com.velrovan.thaiholybible.view

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloads url into directory as <id>.mp3 off the main thread, telling the percentage done and
 * then onDone on the main thread. A failed download leaves no file and does not call onDone.
 */
fun downloadFromUrl2(url: String, id: String, directory: File, onProgress: (Int) -> Unit, onDone: () -> Unit) {
    val main = Handler(Looper.getMainLooper())
    thread {
        val file = File(directory, "$id.mp3")
        val part = File(directory, "$id.part")
        try {
            directory.mkdirs()
            val connection = URL(url).openConnection()
            val size = connection.contentLengthLong
            var done = 0L
            connection.getInputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Progress is posted only when the server reports a length. For example,
                        // 4096 of 16384 bytes gives 25. Each buffer read posts its own message, so
                        // the same percentage can arrive several times.
                        if (size > 0) (done * 100 / size).toInt().let { main.post { onProgress(it) } }
                    }
                }
            }
            part.renameTo(file)
            main.post(onDone)
        } catch (e: Exception) {
            // Only the .part file is removed here. An earlier completed .mp3 with the same id
            // stays in place.
            part.delete()
            e.printStackTrace()
        }
    }
}
