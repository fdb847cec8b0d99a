/*
 * Stands in for the app's backend (see Backend.kt): the calls of the app's start, namely the
 * config of a package, its ad settings, the device-token and push-open calls, the home banners,
 * the session check and the files of the Bibles to download.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object StartCalls {
    private fun ok(vararg values: Pair<String, Any?>) = mapOf("result" to "1", *values)
    private fun failed(vararg values: Pair<String, Any?>) = mapOf("result" to "0", *values)

    private fun JsonObject.text(name: String) = get(name)?.asString.orEmpty()

    private fun JsonArray.where(vararg values: Pair<String, String>) = JsonArray().also { rows ->
        filter { row -> values.all { (name, value) -> row.asJsonObject.text(name).equals(value, ignoreCase = true) } }
            .forEach(rows::add)
    }

    private fun config(packageName: String) = Backend.data("configs").asJsonObject.getAsJsonObject(packageName)

    // configs.json: the config (data, bibleAppList) of each package
    fun audiobible(r: Request): Any {
        val config = config(r["package_name"]) ?: return failed("error" to "unknown package")
        return ok("data" to config["data"], "bibleAppList" to config["bibleAppList"])
    }

    // data/bibles/<file>.zip: the Bibles of bibleAppList to download (tools/comparebibles.py makes them)
    fun bibleFile(r: Request): ByteArray? =
        Backend::class.java.getResourceAsStream("/backend/data/bibles/${r["path"]}")?.use { it.readBytes() }

    // ads.json: the ad settings of each package and device type
    fun getAds(r: Request): Any {
        val rows = Backend.data("ads").asJsonArray.where("package_name" to r["package_name"], "device_type" to r["device_type"])
        return if (rows.isEmpty) failed("data" to rows) else ok("data" to rows)
    }

    // devices.json: the devices registered for push, one a push app and device
    fun sendPosts(r: Request): Any {
        val known = Backend.data("configs").asJsonObject.entrySet()
            .any { it.value.asJsonObject.getAsJsonObject("data").text("push_appid") == r["push_app_id"] }
        if (!known) return failed("error" to "unknown push app")
        if (r["device_udid"].isEmpty() || r["device_token"].isEmpty()) return failed("error" to "device and token are required")
        val devices = Backend.data("devices").asJsonArray
        devices.where("push_app_id" to r["push_app_id"], "device_udid" to r["device_udid"]).forEach { devices.remove(it) }
        devices.add(JsonObject().also { device -> r.params.forEach(device::addProperty) })
        return ok()
    }

    // push_opens.json: the push notifications opened, by device
    fun fetchPushNotify(r: Request): Any {
        val config = config(r["package_name"]) ?: return failed("error" to "unknown package")
        if (config.getAsJsonObject("data").text("push_appid") != r["push_app_id"]) return failed("error" to "unknown push app")
        Backend.data("push_opens").asJsonArray.add(JsonObject().also { open ->
            listOf("push_app_id", "device_udid", "notification_id").forEach { open.addProperty(it, r[it]) }
        })
        return ok()
    }

    // banners.json: the home banners of each package and language
    fun gethomebannerApi(r: Request): Any {
        val rows = Backend.data("banners").asJsonArray.where("package_name" to r["package_name"], "lang" to r["lang"])
        return if (rows.isEmpty) failed("data" to rows) else ok("data" to rows)
    }

    // accounts.json: the accounts and the token of each one's current login
    fun checkLoginOrNot(r: Request): Any {
        val account = Backend.data("accounts").asJsonArray.where("id" to r["id"]).firstOrNull()?.asJsonObject?.takeIf { it.text("deleted") != "1" }
            ?: return failed("msg" to "This account no longer exists.")
        if (account.text("login_token") != r["token"]) return failed("msg" to "You have logged in on another device. Please log in again.")
        return ok("msg" to "")
    }
}
