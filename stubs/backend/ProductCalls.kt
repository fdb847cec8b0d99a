/*
 * Stands in for the Bible shop on the app's backend (see Backend.kt): an app's product categories
 * and a page of a category's products, leaving out the products the device holds (products.json).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement

object ProductCalls {
    // products in a page
    private const val PAGE = 6

    private fun data() = Backend.data("products").asJsonObject
    private fun JsonElement.text(name: String) = asJsonObject.get(name)?.asString.orEmpty()

    fun getProductCategoryListbyAppid(r: Request): Any {
        val rows = data().getAsJsonArray("categories").filter { it.text("app_id") == r["app_id"] }
        return if (rows.isEmpty()) mapOf("result" to "0", "data" to JsonArray()) else mapOf("result" to "1", "data" to rows)
    }

    // The category's products after the one the page key names (the first page when it is empty),
    // without those whose ids the device sends; the next page's key is the last product given, "0"
    // when no more are left.
    fun BibleProductList(r: Request): Any {
        val held = r["product_ids"].split(",").filter { it.isNotBlank() }.toSet()
        val rows = data().getAsJsonArray("products").filter { it.text("product_type") == r["category_id"] }
        val start = rows.indexOfFirst { it.text("product_id") == r["next_page_key"] } + 1
        val rest = rows.drop(start).filter { it.text("product_id") !in held }
        val page = rest.take(PAGE)
        if (page.isEmpty()) return mapOf("result" to "0", "data" to JsonArray(), "next_page_key" to "0")
        val next = if (rest.size > PAGE) page.last().text("product_id") else "0"
        return mapOf("result" to "1", "data" to page, "next_page_key" to next)
    }
}
