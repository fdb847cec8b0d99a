/*
 * Stands in for the app's nearby church service on its backend (see Backend.kt): countries, their
 * states and cities, the churches of a city, and the churches within some kilometres of a place,
 * nearest first (churches.json).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object ChurchCalls {
    private fun rows(name: String): List<JsonElement> = Backend.data("churches").asJsonObject.getAsJsonArray(name).toList()
    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()
    private fun list(rows: List<JsonElement>) =
        if (rows.isEmpty()) mapOf("result" to "0", "data" to JsonArray()) else mapOf("result" to "1", "data" to rows)

    fun getCountryList(r: Request): Any = list(rows("countries"))

    fun getstateListByCountry(r: Request): Any = list(rows("states").filter { it.text("country_id") == r["country_id"] })

    fun getCityListByCountry(r: Request): Any = list(rows("cities").filter { it.text("state_id") == r["state_id"] })

    fun getchurch_country_state_city(r: Request): Any = list(rows("churches").filter {
        it.text("country_id") == r["country_id"] && it.text("state_id") == r["state_id"] && it.text("city_id") == r["city_id"]
    })

    // the cities of a country whose names begin with city_name, as {city_id, city_name}
    fun getCitySearch(r: Request): Any {
        val states = rows("states").filter { it.text("country_id") == r["country_id"] }.map { it.text("id") }
        return list(rows("cities").filter { it.text("state_id") in states && it.text("city").startsWith(r["city_name"], ignoreCase = true) }
            .map { JsonObject().apply { addProperty("city_id", it.text("id")); addProperty("city_name", it.text("city")) } })
    }

    // the churches whose names hold church_name, of the city city_id when one is given
    fun getSearchChurch(r: Request): Any = list(rows("churches").filter {
        it.text("chruch_name").contains(r["church_name"], ignoreCase = true) && (r["city_id"].isEmpty() || it.text("city_id") == r["city_id"])
    })

    // the churches within km of (latitude, longitude), nearest first, each with its distance in km
    fun getchurchbyLong_lat(r: Request): Any {
        val lat = r["latitude"].toDoubleOrNull() ?: return list(emptyList())
        val lon = r["longitude"].toDoubleOrNull() ?: return list(emptyList())
        val km = r["km"].toDoubleOrNull() ?: 5.0
        val near = rows("churches").map { it to distance(lat, lon, it.text("latitude").toDouble(), it.text("longitude").toDouble()) }
            .filter { it.second <= km }.sortedBy { it.second }
            .map { (church, d) -> church.deepCopy().asJsonObject.apply { addProperty("distance", "%.1f km".format(d)) } as JsonObject }
        return list(near)
    }

    // great-circle distance in km
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val (p1, p2) = Math.toRadians(lat1) to Math.toRadians(lat2)
        val a = sin((p2 - p1) / 2).pow(2) + cos(p1) * cos(p2) * sin(Math.toRadians(lon2 - lon1) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
