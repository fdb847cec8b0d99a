/*
 * Stands in for the app's music backend (see Backend.kt): the song categories, singers and albums
 * of a music app, their songs, search, the songs added after the last one held, the deleted ids,
 * listen counts; and the audio files, songs (songs/<song_id>.wav) and the audio Bible's chapters
 * (audio/<book>/<chapter>.wav, both 1-based), which it makes as short tones.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

object MusicCalls {
    private fun ok(data: Any?) = mapOf("result" to "1", "data" to data)
    private fun failed(error: String) = mapOf("result" to "0", "data" to JsonArray(), "error" to error)
    private fun list(rows: List<JsonElement>) = if (rows.isEmpty()) failed("no data") else ok(rows)

    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()
    private fun JsonElement.number(name: String) = text(name).toLongOrNull() ?: 0L
    private fun String.has(search: String) = contains(search.trim(), ignoreCase = true)

    // music.json: categories, singers, movies (albums), songs and the deleted ids of each music app
    private fun rows(name: String): List<JsonElement> = Backend.data("music").asJsonObject.getAsJsonArray(name).toList()

    // the songs of a music app in a language, in the order they were added
    private fun songs(r: Request, app: String = "") = rows("songs")
        .filter { (app.isEmpty() || it.text("app_id") == app) && it.text("language_code") == r["language_code"] }
        .sortedBy { it.number("song_id") }

    // songs after the last one held (none held: all)
    private fun after(songs: List<JsonElement>, last: String) = songs.filter { it.number("song_id") > (last.toLongOrNull() ?: 0L) }

    private fun mostPlayed(name: String, more: String) =
        rows(name).sortedByDescending { it.number("most_count") }.let { if (more == "more") it else it.take(10) }

    fun songplaylist(r: Request) = list(rows("categories").filter { it.text("app_id") == r["app_id"] })

    fun getnewadddedCategoryList(r: Request): Any {
        val since = r["timestamp_input"].toLongOrNull() ?: return failed("timestamp_input is not a number")
        return list(rows("categories").filter { it.text("app_id") == r["app_id"] && it.number("updated_at") > since }
            .map { row -> row.deepCopy().asJsonObject.also { it.add("update_at", it.remove("updated_at")) } })
    }

    fun deleteSongAndCategoryListByAppId(r: Request): Any {
        val deleted = Backend.data("music").asJsonObject.getAsJsonObject("deleted").getAsJsonObject(r["app_id"])
            ?: return failed("unknown music app")
        return ok(deleted)
    }

    fun singercategory(r: Request) = list(mostPlayed("singers", r["more"]))

    fun topmoviecatgoryList(r: Request) = list(mostPlayed("movies", r["more"]))

    fun movieSongList(r: Request) = list(songs(r).filter { it.text("movie_id") == r["movie_id"] })

    fun musiccat_songList(r: Request) = list(songs(r).filter { it.text("category_id") == r["cate_id"] })

    fun singerDetailsApi(r: Request) = list(songs(r).filter { it.text("singer_id") == r["singer_id"] })

    fun getnewaddSongList(r: Request) = list(after(songs(r).filter { it.text("category_id") == r["category_id"] }, r["song_id"]))

    fun getNewSongsFromArtistPager(r: Request) = list(after(songs(r).filter { it.text("movie_id") == r["movie_id"] }, r["song_id_last"]))

    fun getNewSongsFromSingerPager(r: Request) = list(after(songs(r).filter { it.text("singer_id") == r["singer_id"] }, r["song_id_last"]))

    fun movieListSearch(r: Request) =
        if (r["search"].isBlank()) failed("search is empty") else list(rows("movies").filter { it.text("movie_name").has(r["search"]) })

    fun artistListSearch(r: Request) =
        if (r["search"].isBlank()) failed("search is empty") else list(rows("singers").filter { it.text("singer_name").has(r["search"]) })

    fun songListSearch(r: Request) = if (r["search"].isBlank()) failed("search is empty") else
        list(songs(r, r["app_id"]).filter { song -> listOf("song_name", "song_keywords", "singer_name").any { song.text(it).has(r["search"]) } })

    // the most listened songs of the app
    fun searchpopularsonglist(r: Request) = list(songs(r, r["app_id"]).sortedByDescending { it.number("listeners_count") }.take(10))

    fun singleSongDetailsWhenSharedata(r: Request) = list(songs(r).filter { it.text("song_id") == r["song_id"] })

    // the song, if the server holds a newer version of it than song_version
    fun getSongUpdate(r: Request): Any {
        val song = rows("songs").firstOrNull { it.text("song_id") == r["song_id"] } ?: return failed("unknown song")
        return if (song.number("update_version") > (r["song_version"].toLongOrNull() ?: 0L)) ok(listOf(song)) else failed("up to date")
    }

    // flag "2": one more listen
    fun listenerApi(r: Request): Any {
        val song = rows("songs").firstOrNull { it.text("song_id") == r["song_id"] }?.asJsonObject ?: return failed("unknown song")
        if (r["flag"] != "2") return failed("unknown flag")
        song.addProperty("listeners_count", (song.number("listeners_count") + 1).toString())
        return mapOf("result" to "1")
    }

    // songs/<song_id>.wav: a two-second tone of its own pitch for each song held
    fun songFile(r: Request): ByteArray? {
        val id = r["path"].removeSuffix(".wav")
        if (rows("songs").none { it.text("song_id") == id }) return null
        return tone(220.0 + 20 * (id.toIntOrNull() ?: 0), 2.0)
    }

    private val chapters = listOf(50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31,
        12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4,
        4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22)

    // audio/<book>/<chapter>.wav: a three-second reading of each chapter of the Bible
    fun chapterAudio(r: Request): ByteArray? {
        val parts = r["path"].removeSuffix(".wav").split("/").map { it.toIntOrNull() ?: 0 }
        val (book, chapter) = if (parts.size == 2) parts else return null
        if (book !in 1..66 || chapter !in 1..chapters[book - 1]) return null
        return tone(300.0 + book + chapter, 3.0)
    }

    // a WAV file (8 kHz, 16-bit mono) of a sine tone
    private fun tone(hz: Double, seconds: Double): ByteArray {
        val rate = 8000
        val samples = (rate * seconds).toInt()
        val pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        repeat(samples) { pcm.putShort((8000 * sin(2 * PI * hz * it / rate)).toInt().toShort()) }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        return ByteArrayOutputStream().apply { write(header.array()); write(pcm.array()) }.toByteArray()
    }
}
