/*
 * Stands in for the app's backend (see Backend.kt): the calls of the settings and pages, namely
 * the surveys of an app, the store product ids of its subscription plans, and the currency that
 * donations are made in.
 */
package backend

object PageCalls {
    private fun ok(vararg values: Pair<String, Any?>) = mapOf("result" to "1", "error" to "", *values)
    private fun failed(error: String, vararg values: Pair<String, Any?>) = mapOf("result" to "0", "error" to error, *values)

    // surveys.json: the surveys of each app
    fun survayData(r: Request): Any {
        val rows = Backend.data("surveys").asJsonArray.filter { it.asJsonObject.get("app_id").asString == r["app_id"] }
        return if (rows.isEmpty()) failed("no survey", "data" to rows) else ok("data" to rows)
    }

    // subscriptions.json: the plans' product ids of each app
    fun getSubscriptionKey(r: Request): Any {
        val plans = Backend.data("subscriptions").asJsonObject.get(r["app_id"]) ?: return failed("unknown app", "data" to emptyList<Any>())
        return ok("data" to listOf(plans))
    }

    // currencies.json: the currency of each country (US dollars elsewhere)
    fun currenyfordonation(r: Request): Any =
        ok("data" to (Backend.data("currencies").asJsonObject.get(r["country_code"].uppercase())?.asString ?: "USD"))
}
