/*
 * Stands in for the app's backend (see Backend.kt): the account calls, namely sign-up with a code
 * sent to the e-mail, sign-in, password reset, account deletion, and the notes, highlights and
 * bookmarks that a signed-in account keeps on the server. The "sent" codes are kept in otps.json.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.UUID

object AccountCalls {
    // seconds a sent code stays good
    private const val OTP_SECONDS = 60

    private fun ok(vararg values: Pair<String, Any?>) = mapOf("result" to "1", "error" to "", *values)
    private fun failed(error: String, vararg values: Pair<String, Any?>) = mapOf("result" to "0", "error" to error, *values)
    private val sessionEnded = mapOf("result" to "2", "error" to "Your session has ended. Please log in again.")

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private val accounts get() = Backend.data("accounts").asJsonArray
    private val otps get() = Backend.data("otps").asJsonArray
    private val userdatas get() = Backend.data("userdatas").asJsonArray

    private fun live(email: String) = accounts.map { it.asJsonObject }
        .firstOrNull { it.text("email").equals(email.trim(), ignoreCase = true) && it.text("deleted") != "1" }

    // the account of a user id whose current session is this token
    private fun session(r: Request) = accounts.map { it.asJsonObject }.firstOrNull {
        it.text("user_id") == r["user_id"] && it.text("deleted") != "1" && r["token"].isNotEmpty() && it.text("login_token") == r["token"]
    }

    // "Sends" a new code for the e-mail and purpose: keeps it in otps.json in place of any earlier one.
    private fun sendOtp(email: String, purpose: String): String {
        otps.filter { it.asJsonObject.text("email").equals(email, ignoreCase = true) && it.asJsonObject.text("purpose") == purpose }
            .forEach { otps.remove(it) }
        val code = "%06d".format(SecureRandom().nextInt(1_000_000))
        otps.add(JsonObject().apply {
            addProperty("email", email.lowercase())
            addProperty("purpose", purpose)
            addProperty("otp", code)
            addProperty("expires", System.currentTimeMillis() + OTP_SECONDS * 1000L)
            addProperty("verified", false)
        })
        return code
    }

    private fun otp(email: String, purpose: String) = otps.map { it.asJsonObject }
        .firstOrNull { it.text("email").equals(email.trim(), ignoreCase = true) && it.text("purpose") == purpose }

    // Checks a code against the one kept for the e-mail and marks it verified; null = good, else why not.
    private fun verifyOtp(email: String, purpose: String, code: String): String? {
        val kept = otp(email, purpose) ?: return "Please request a new OTP."
        if (kept.text("otp") != code.trim()) return "Invalid OTP."
        if (kept.get("expires").asLong < System.currentTimeMillis()) return "The OTP has expired. Please request a new one."
        kept.addProperty("verified", true)
        return null
    }

    // email_otp "" sends a sign-up code to the e-mail; else checks it
    fun getOTPandVerifyOTP(r: Request): Any {
        val email = r["email"].trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return failed("Please enter a valid e-mail address.")
        if (r["email_otp"].isEmpty()) {
            if (live(email) != null) return failed("This e-mail is already registered. Please log in.")
            sendOtp(email, "register")
            return ok("expiry_time" to "$OTP_SECONDS")
        }
        return verifyOtp(email, "register", r["email_otp"])?.let { failed(it) } ?: ok()
    }

    // makes the account of an e-mail whose sign-up code was verified
    fun RegisterApi(r: Request): Any {
        val email = r["email"].trim()
        if (r["name"].isBlank() || r["password"].isEmpty()) return failed("Name and password are required.", "data" to emptyList<Any>())
        if (live(email) != null) return failed("This e-mail is already registered. Please log in.", "data" to emptyList<Any>())
        val code = otp(email, "register")
        if (code == null || !code.get("verified").asBoolean) return failed("Please verify your e-mail first.", "data" to emptyList<Any>())
        otps.remove(code)
        val id = (accounts.maxOfOrNull { it.asJsonObject.get("id").asLong } ?: 0) + 1
        val account = JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", "U$id")
            addProperty("name", r["name"].trim())
            addProperty("email", email.lowercase())
            addProperty("password", r["password"])
            addProperty("token", "profile-$id")
            addProperty("profile_image_url", r["profile_image_url"])
            addProperty("login_token", "")
        }
        accounts.add(account)
        return ok("data" to listOf(mapOf("user_id" to account.text("user_id"), "email" to account.text("email"),
            "token" to account.text("token"), "name" to account.text("name"))))
    }

    // signs in with e-mail and password (typeid "1"); a new session token ends the account's other sessions
    fun UserLogin(r: Request): Any {
        if (r["typeid"] != "1") return failed("This sign-in method is not available.", "login_token" to "", "data" to emptyList<Any>())
        val account = live(r["email"])
        if (account == null || account.text("password") != r["password"])
            return failed("Incorrect e-mail or password.", "login_token" to "", "data" to emptyList<Any>())
        val session = "session-" + UUID.randomUUID()
        account.addProperty("login_token", session)
        return ok("error" to "Logged in successfully", "login_token" to session, "data" to listOf(mapOf(
            "id" to account.get("id").asLong, "user_id" to account.text("user_id"), "name" to account.text("name"),
            "email" to account.text("email"), "token" to account.text("token"),
            "profile_image_url" to account.text("profile_image_url"))))
    }

    // "0" when the e-mail's account was deleted (and no live one has it since)
    fun CheckAccountisAlreadyTryToDelete(r: Request): Any {
        val deleted = live(r["email"]) == null &&
                accounts.any { it.asJsonObject.text("email").equals(r["email"].trim(), ignoreCase = true) }
        return mapOf("result" to if (deleted) "0" else "1")
    }

    // sends a password-reset code to the e-mail of an account
    fun forgetten_password(r: Request): Any {
        val account = live(r["email"]) ?: return failed("No account has this e-mail.", "data" to emptyList<Any>())
        sendOtp(account.text("email"), "reset")
        return ok("data" to listOf(mapOf("otp_code" to "", "expiry_time" to "$OTP_SECONDS")))
    }

    // checks a password-reset code
    fun forgettenPasswordOtp_Verify(r: Request): Any =
        verifyOtp(r["email"], "reset", r["otp"])?.let { failed(it) } ?: ok()

    // sets the password of the account whose reset code (remember_token = its e-mail) was verified
    fun SetNewPasswordApi(r: Request): Any {
        val code = otp(r["remember_token"], "reset")
        val account = live(r["remember_token"])
        if (code == null || !code.get("verified").asBoolean || account == null) return failed("Please verify the OTP first.")
        if (r["password"].isEmpty()) return failed("Please enter a password.")
        otps.remove(code)
        account.addProperty("password", r["password"])
        account.addProperty("login_token", "")
        return ok("error" to "Password changed successfully")
    }

    // deletes the signed-in account with its notes, highlights and bookmarks
    fun deletuseraccount(r: Request): Any {
        val account = session(r) ?: return sessionEnded
        account.addProperty("deleted", "1")
        account.addProperty("delete_reason", r["reason"])
        account.addProperty("login_token", "")
        userdatas.filter { it.asJsonObject.text("user_id") == r["user_id"] }.forEach { userdatas.remove(it) }
        return ok()
    }

    private val numbers = listOf("version_id", "book_num", "chapter_num", "verse_num")

    // the kept row of a verse of the account, made when absent
    private fun verse(userId: String, values: (String) -> String): JsonObject {
        userdatas.map { it.asJsonObject }.firstOrNull { row -> row.text("user_id") == userId && numbers.all { row.text(it) == values(it) } }
            ?.let { return it }
        return JsonObject().apply {
            addProperty("user_id", userId)
            numbers.forEach { addProperty(it, values(it).toIntOrNull() ?: 0) }
            addProperty("notes", ""); addProperty("notes_status", 0)
            addProperty("colorcode", ""); addProperty("highlightstatus", 0)
            addProperty("save_status", 0)
            userdatas.add(this)
        }
    }

    // sets (or clears, value null) the note "3", bookmark "2" or highlight "4" of a row; a row with nothing left goes
    private fun mark(row: JsonObject, typeid: String, value: String?) {
        when (typeid) {
            "3" -> { row.addProperty("notes", value.orEmpty()); row.addProperty("notes_status", if (value == null) 0 else 1) }
            "4" -> { row.addProperty("colorcode", value.orEmpty()); row.addProperty("highlightstatus", if (value == null) 0 else 1) }
            "2" -> row.addProperty("save_status", if (value == null) 0 else 1)
        }
        if (listOf("notes_status", "highlightstatus", "save_status").all { row.get(it).asInt == 0 }) userdatas.remove(row)
    }

    fun GetAllUserDatas(r: Request): Any {
        session(r) ?: return sessionEnded + ("data" to emptyList<Any>())
        val rows = JsonArray()
        userdatas.map { it.asJsonObject }.filter { it.text("user_id") == r["user_id"] }.forEachIndexed { i, row ->
            rows.add(row.deepCopy().apply { remove("user_id"); addProperty("id", i + 1) })
        }
        return if (rows.isEmpty) failed("", "data" to rows) else ok("data" to rows)
    }

    // a JSON list of GetAllUserDatas.Data from the device: each flag set adds that note, highlight or bookmark
    fun storedatats(r: Request): Any {
        session(r) ?: return sessionEnded
        val list = runCatching { JsonParser.parseString(r["data"]).asJsonArray }.getOrNull() ?: return failed("Bad data.")
        list.map { it.asJsonObject }.forEach { item ->
            val row = verse(r["user_id"]) { item.text(it) }
            if (item.get("notes_status")?.asInt == 1) mark(row, "3", item.text("notes"))
            if (item.get("highlightstatus")?.asInt == 1) mark(row, "4", item.text("colorcode"))
            if (item.get("save_status")?.asInt == 1) mark(row, "2", "")
        }
        return ok()
    }

    fun AddDatas(r: Request): Any {
        session(r) ?: return sessionEnded
        if (r["typeid"] !in listOf("2", "3", "4")) return failed("Unknown data type.")
        mark(verse(r["user_id"]) { r[it] }, r["typeid"], if (r["typeid"] == "4") r["colorcode"] else r["notes"])
        return ok()
    }

    fun UpdateNotes(r: Request): Any {
        session(r) ?: return mapOf("result" to 2)
        mark(verse(r["user_id"]) { r[it] }, "3", r["notes"])
        return mapOf("result" to 1)
    }

    fun DeleteDatas(r: Request): Any {
        session(r) ?: return sessionEnded
        userdatas.map { it.asJsonObject }
            .firstOrNull { row -> row.text("user_id") == r["user_id"] && numbers.all { row.text(it) == r[it] } }
            ?.let { mark(it, r["typeid"], null) } ?: return failed("Nothing is kept for this verse.")
        return ok()
    }
}
