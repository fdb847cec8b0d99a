/*
 * Stands in for the app's video catalogue on its backend (see Backend.kt): the videos of a category, page by page, and the video of a Bible chapter
 * (videos.json). The video files themselves (videos/<id>.mp4) are not served.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement

object VideoCalls {
    private const val PAGE = 20

    private fun rows(name: String): List<JsonElement> = Backend.data("videos").asJsonObject.getAsJsonArray(name).toList()
    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()
    private fun list(rows: List<JsonElement>) =
        if (rows.isEmpty()) mapOf("result" to "0", "data" to JsonArray()) else mapOf("result" to "1", "data" to rows)

    // the videos of a category, PAGE a page from page "0". It answers after 0.2 s, as a network
    // would: the list screen asks while it composes, and Retrofit answers off the main thread, so
    // an answer at once would race that composition.
    fun videoview(r: Request): Any {
        Thread.sleep(200)
        val videos = rows("videos").filter { it.text("category_id") == r["category_id"] }
        val page = r["page"].toIntOrNull() ?: 0
        return list(videos.drop(page * PAGE).take(PAGE))
    }

    // the video of a chapter of a book
    fun chapterwiseVideoApi(r: Request): Any {
        val video = rows("chapters").firstOrNull {
            it.text("app_id") == r["app_id"] && it.text("book_num") == r["book_num"] && it.text("chapter_num") == r["chapter_num"]
        } ?: return mapOf("result" to "0", "error" to "no video")
        return mapOf("result" to "1", "error" to "", "data" to video)
    }
}
