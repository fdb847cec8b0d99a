/*
 * Stands in for the reader's calls on the app's backend (see Backend.kt): the commentary of a
 * chapter (commentary.json: one row a verse, numbers 0-based, verse -1 the chapter's introduction)
 * and the fonts of a language that the reader downloads (fonts.json, the files in data/fonts/).
 */
package backend

object ReadingCalls {
    // the rows of app_id's commentary on book_number's chapter_number, in verse order
    fun commentrybibledetails(r: Request): Any {
        val rows = Backend.data("commentary").asJsonObject.getAsJsonArray("commentary").map { it.asJsonObject }
            .filter {
                it.get("app_id").asString == r["app_id"] && it.get("book_number").asString == r["book_number"] &&
                    it.get("chapter_number").asString == r["chapter_number"]
            }.sortedBy { it.get("verse_number").asInt }
        return mapOf("result" to if (rows.isEmpty()) "0" else "1",
            "message" to if (rows.isEmpty()) "No commentary for this chapter" else "", "data" to rows)
    }

    // the fonts listed for language_code
    fun fontfamily(r: Request): Any {
        val rows = Backend.data("fonts").asJsonObject.getAsJsonArray("fonts").map { it.asJsonObject }
            .filter { it.get("language_code").asString == r["language_code"] }
        return mapOf("result" to if (rows.isEmpty()) "0" else "1", "message" to "", "data" to rows)
    }

    fun fontFile(r: Request): ByteArray? =
        Backend::class.java.getResourceAsStream("/backend/data/fonts/${r["path"]}")?.use { it.readBytes() }
}
