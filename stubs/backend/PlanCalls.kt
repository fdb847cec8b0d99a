/*
 * Stands in for the reading plans' backend (see Backend.kt): the plan categories, the plans of a
 * day count or of a category, search, related plans, start counts, and each plan's readings day
 * by day (planDetailsbyPlanId, the form POST the app sends with Volley), from plans.json.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object PlanCalls {
    private fun ok(data: Any?) = mapOf("result" to "1", "data" to data)
    private fun failed(error: String) = mapOf("result" to "0", "data" to emptyList<Any>(), "error" to error)
    private fun list(rows: List<JsonElement>) = if (rows.isEmpty()) failed("no plans") else ok(rows)

    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()
    private fun data() = Backend.data("plans").asJsonObject
    private fun categories() = data().getAsJsonArray("categories").toList()

    // a plan as the lists give it: its fields and its category's id and title (not its readings)
    private fun plans(): List<JsonElement> = data().getAsJsonArray("plans").map { plan ->
        val category = categories().first { it.text("categoryId") == plan.text("categoryId") }
        JsonObject().also { out ->
            plan.asJsonObject.entrySet().filter { it.key != "days" }.forEach { out.add(it.key, it.value) }
            out.addProperty("categoryTitle", category.text("categoryTitle"))
        }
    }

    // each category with the number of its plans
    fun readingplancategory(r: Request): Any = list(categories().map { category ->
        category.deepCopy().asJsonObject.also { c ->
            c.addProperty("plan_count", plans().count { it.text("categoryId") == c.text("categoryId") }.toString())
        }
    })

    // the plans of a number of days ("0": all); the list is under popular_plans
    fun getplanslist(r: Request): Any {
        val days = r["number_of_days"]
        if (days.toIntOrNull() == null) return mapOf("result" to "0", "error" to "number_of_days is not a number")
        val rows = plans().filter { days == "0" || it.text("planDaysCount") == days }
        return mapOf("result" to if (rows.isEmpty()) "0" else "1", "popular_plans" to rows)
    }

    fun planbycategories(r: Request): Any = list(plans().filter { it.text("categoryId") == r["category_id"] })

    fun readingplansearch(r: Request): Any {
        val text = r["plan_search"].trim()
        if (text.isEmpty()) return failed("nothing to search")
        return list(plans().filter { it.text("planName").contains(text, true) || it.text("planDescription").contains(text, true) })
    }

    // the other plans of the plan's category
    fun relatedplan(r: Request): Any {
        val plan = plans().firstOrNull { it.text("planId") == r["plan_id"] } ?: return failed("unknown plan")
        return list(plans().filter { it.text("categoryId") == plan.text("categoryId") && it.text("planId") != r["plan_id"] })
    }

    // counts a start of a plan
    fun apiPlanHitcount(r: Request): Any {
        val plan = data().getAsJsonArray("plans").firstOrNull { it.text("planId") == r["plan_id"] }?.asJsonObject
            ?: return failed("unknown plan")
        plan.addProperty("hits", (plan.get("hits")?.asInt ?: 0) + 1)
        return mapOf("result" to "1")
    }

    // a plan's readings: data["1"] .. data[planDaysCount], each a list of book_num, chapter_num (1-based), verse_num
    fun planDetailsbyPlanId(r: Request): Any {
        val plan = data().getAsJsonArray("plans").firstOrNull { it.text("planId") == r["plan_id"] }
            ?: return mapOf("result" to "0", "data" to JsonObject(), "error" to "unknown plan")
        return mapOf("result" to "1", "data" to plan.asJsonObject.get("days"))
    }
}
