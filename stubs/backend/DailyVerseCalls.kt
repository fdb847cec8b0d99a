/*
 * Stands in for the daily verses on the app's backend (see Backend.kt): dailyverses.json holds a
 * list of verse references (morning, afternoon, evening: 1-based book, chapter, first and last
 * verse, a last verse of 0 for one verse) that the backend gives the days of a year in turn.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

object DailyVerseCalls {
    // The days of the year asked for, from its first day up to today, newest first; result "0"
    // for a year with no day yet.
    fun daily_verse_by_year(r: Request): Any {
        val file = Backend.data("dailyverses").asJsonObject
        val verses = file.getAsJsonArray("verses")
        val year = r["year"].toIntOrNull() ?: return mapOf("result" to "0", "data" to JsonArray())
        val today = LocalDate.now()
        val days = generateSequence(LocalDate.of(year, 1, 1)) { it.plusDays(1) }
            .takeWhile { it.year == year && !it.isAfter(today) }
            .map { day ->
                JsonObject().apply {
                    addProperty("id", day.dayOfYear.toString())
                    addProperty("date_at", day.toString())
                    addProperty("created_at", day.toString())
                    addProperty("update_version", file.get("update_version").asString)
                    val refs = verses[(day.dayOfYear - 1) % verses.size()].asJsonObject
                    for (part in listOf("mrg", "aft", "eve")) {
                        val ref = refs.getAsJsonArray(part)
                        addProperty("${part}_verse_enable", if (ref == null) "0" else "1")
                        listOf("book_number", "chapter_number", "start_verse_number", "end_verse_number")
                            .forEachIndexed { i, name -> addProperty("${name}_$part", ref?.get(i)?.asString.orEmpty()) }
                    }
                }
            }.toList().asReversed()
        return mapOf("result" to if (days.isEmpty()) "0" else "1", "data" to days)
    }
}
