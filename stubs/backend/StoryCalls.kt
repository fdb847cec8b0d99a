/*
 * Stands in for the Bible-story question bank on the app's backend (see Backend.kt): the story
 * categories of an app, the questions of a category, a question's answer, search, the trending
 * words and a question's newer text (stories.json).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement

object StoryCalls {
    private fun data() = Backend.data("stories").asJsonObject
    private fun rows(name: String): List<JsonElement> = data().getAsJsonArray(name).toList()
    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()
    private fun list(rows: List<JsonElement>) =
        if (rows.isEmpty()) mapOf("result" to "0", "data" to JsonArray()) else mapOf("result" to "1", "data" to rows)

    private fun categories(app: String) = rows("categories").filter { it.text("app_id") == app }
    private fun question(id: String) = rows("questions").firstOrNull { it.text("question_id") == id }

    fun storyCategories(r: Request): Any = list(categories(r["app_id"]))

    fun storyQuestions(r: Request): Any {
        if (categories(r["app_id"]).none { it.text("category_id") == r["category_id"] }) return list(emptyList())
        return list(rows("questions").filter { it.text("category_id") == r["category_id"] })
    }

    // the answer is the question's description
    fun storyAnswer(r: Request): Any = question(r["question_id"])
        ?.let { mapOf("result" to "1", "message" to it.text("question_description")) }
        ?: mapOf("result" to "0", "message" to "No Data Found")

    // the questions of the app's categories whose name or description holds the words
    fun storySearch(r: Request): Any {
        val words = r["search"].trim()
        val ids = categories(r["app_id"]).map { it.text("category_id") }
        if (words.isEmpty()) return list(emptyList())
        return list(rows("questions").filter {
            it.text("category_id") in ids &&
                (it.text("question_name").contains(words, true) || it.text("question_description").contains(words, true))
        })
    }

    fun storyTrendingWords(r: Request): Any =
        data().getAsJsonObject("trending").getAsJsonArray(r["app_id"])
            ?.let { mapOf("result" to "1", "data" to it) } ?: mapOf("result" to "0", "data" to JsonArray())

    // the question's text when the server holds a newer version than the one given
    fun storyUpdateQuestion(r: Request): Any {
        val q = question(r["question_id"]) ?: return mapOf("result" to "0")
        val newer = (q.text("question_version").toIntOrNull() ?: 0) > (r["question_version"].toIntOrNull() ?: 0)
        return if (newer) mapOf("result" to "1", "data" to q) else mapOf("result" to "0")
    }
}
