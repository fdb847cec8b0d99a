/*
 * Stands in for the app's festival calendar on its backend (see Backend.kt): the festivals of a
 * year and a festival's newer text (festivals.json). A festival with no year falls on the same day
 * every year and is served for any year asked, as "<id>-<year>".
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object FestivalCalls {
    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()

    // every festival of a year, each with its calendar id, version and day
    private fun festivals(year: String): List<JsonObject> =
        Backend.data("festivals").asJsonObject.getAsJsonArray("festivals").mapNotNull {
            val yearly = it.text("year").isEmpty()
            if (!yearly && it.text("year") != year) return@mapNotNull null
            it.asJsonObject.deepCopy().apply {
                val id = if (yearly) "${it.text("id")}-$year" else it.text("id")
                addProperty("calendar_id", id)
                addProperty("firebase_doc_id", id)
                addProperty("year", year)
                addProperty("day_check_value", 0)
                addProperty("timeStamp", 0)
                remove("id")
            }
        }

    fun calendarFestivals(r: Request): Any {
        val list = if (r["year"].toIntOrNull() == null) emptyList() else festivals(r["year"])
        return mapOf("result" to if (list.isEmpty()) "0" else "1", "data" to list)
    }

    // the festival of calendar_id when its version is newer than the one given
    fun calendarContent(r: Request): Any {
        val years = Backend.data("festivals").asJsonObject.getAsJsonArray("festivals").map { it.text("year") }
            .plus(r["calendar_id"].substringAfterLast("-", "")).filter { it.isNotEmpty() }.distinct()
        val festival = years.flatMap { festivals(it) }.firstOrNull { it.text("calendar_id") == r["calendar_id"] }
        val newer = festival != null && festival.text("version").toInt() > (r["version"].toIntOrNull() ?: 0)
        return if (newer) mapOf("result" to "1", "data" to festival) else mapOf("result" to "0")
    }
}
