/*
 * Stands in for the app's backend (see Backend.kt): the prayer wall (posts page by page, a user's own
 * posts, tags, Amen and Praying, reports), the comments and replies of a post, the comments and
 * replies of a verse, and the praises. What is posted is kept in prayer.json for this run.
 * Users are the accounts of accounts.json, named by their numeric id.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object PrayerCalls {
    private const val PAGE = 10
    // a post may be edited this long after it was posted
    private const val EDIT_MS = 5 * 60 * 1000L

    private val store get() = Backend.data("prayer").asJsonObject
    private fun list(name: String): JsonArray = store.getAsJsonArray(name)
    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun objects(name: String) = list(name).map { it.asJsonObject }
    private fun ok(vararg values: Pair<String, Any?>) = mapOf("result" to "1", *values)
    private val failed = mapOf("result" to "0")

    private fun account(userId: String) = Backend.data("accounts").asJsonArray.map { it.asJsonObject }
        .firstOrNull { it.text("id") == userId && it.text("deleted") != "1" }
    private fun nameOf(userId: String) = account(userId)?.text("name").orEmpty()
    private fun imageOf(userId: String) = account(userId)?.text("profile_image_url").orEmpty()

    private fun newId(): String {
        val id = store.get("next_id").asInt
        store.addProperty("next_id", id + 1)
        return id.toString()
    }

    private fun <T> paged(all: List<T>, page: String): List<T> {
        val p = page.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return all.drop((p - 1) * PAGE).take(PAGE)
    }

    // how long ago a post was written, as the wall shows it
    private fun ago(time: Long): String {
        val minutes = (System.currentTimeMillis() - time) / 60_000
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes min ago"
            minutes < 24 * 60 -> "${minutes / 60} h ago"
            else -> "${minutes / (24 * 60)} d ago"
        }
    }

    private fun JsonObject.has(name: String, userId: String) = getAsJsonArray(name).any { it.asString == userId }

    private fun post(p: JsonObject, viewer: String): Map<String, Any> {
        val name = nameOf(p.text("user_id"))
        val comments = objects("comments").count { it.text("post_id") == p.text("post_id") && it.text("parent").isEmpty() }
        return mapOf(
            "post_id" to p.text("post_id"), "user_id" to p.text("user_id"), "name" to name,
            "name_initial" to name.take(1).uppercase(), "profile_image_url" to imageOf(p.text("user_id")),
            "post_text" to p.text("post_text"), "images_url" to emptyList<String>(), "tags_ids" to p.text("tags_ids"),
            "time_of_post_status" to ago(p.get("time").asLong),
            "count_of_amen" to p.getAsJsonArray("amen").size(), "count_of_praying" to p.getAsJsonArray("praying").size(),
            "count_of_command" to comments,
            "amen_status" to if (p.has("amen", viewer)) 2 else 1, "praying_status" to if (p.has("praying", viewer)) 2 else 1,
            "logged_user_id" to p.text("user_id"),
            "edit_status" to if (System.currentTimeMillis() - p.get("time").asLong < EDIT_MS) 0 else 1
        )
    }

    // the wall, newest first; a post its viewer reported is left out
    fun prayerrequestlist(r: Request): Any = ok("data" to paged(
        objects("posts").filter { !it.has("reports", r["user_id"]) }.sortedByDescending { it.get("time").asLong }, r["page"]
    ).map { post(it, r["user_id"]) })

    fun myprayerlist(r: Request): Any = ok("data" to paged(
        objects("posts").filter { it.text("user_id") == r["user_id"] }.sortedByDescending { it.get("time").asLong }, r["page"]
    ).map { post(it, r["user_id"]) })

    fun prayertags(r: Request): Any = ok("data" to list("tags"))
    fun reportlist(r: Request): Any = ok("data" to list("reports"))

    // a new post (post_id "") or an edit of one's own within EDIT_MS; an unknown user or an empty text is refused
    fun createprayerpost(r: Request): Any {
        if (account(r["user_id"]) == null || r["post_text"].isBlank()) return failed
        if (r["post_id"].isEmpty()) {
            val id = newId()
            list("posts").add(JsonObject().apply {
                addProperty("post_id", id); addProperty("user_id", r["user_id"]); addProperty("post_text", r["post_text"].trim())
                addProperty("tags_ids", r["tags_ids"]); addProperty("time", System.currentTimeMillis())
                add("amen", JsonArray()); add("praying", JsonArray()); add("reports", JsonArray())
            })
            return ok("post_id" to id)
        }
        val p = objects("posts").firstOrNull { it.text("post_id") == r["post_id"] && it.text("user_id") == r["user_id"] } ?: return failed
        if (System.currentTimeMillis() - p.get("time").asLong >= EDIT_MS) return failed
        p.addProperty("post_text", r["post_text"].trim())
        p.addProperty("tags_ids", r["tags_ids"])
        return ok("post_id" to r["post_id"])
    }

    fun deleteprayerpost(r: Request): Any {
        val p = list("posts").firstOrNull { it.asJsonObject.text("post_id") == r["post_id"] && it.asJsonObject.text("user_id") == r["user_id"] }
            ?: return failed
        list("posts").remove(p)
        return ok("post_id" to r["post_id"])
    }

    // type "1" Amen, "2" Praying: a second time takes it back
    private fun toggle(r: Request, name: String): Any {
        val p = objects("posts").firstOrNull { it.text("post_id") == r["post_id"] } ?: return failed
        if (account(r["user_id"]) == null) return failed
        val users = p.getAsJsonArray(name)
        val mine = users.firstOrNull { it.asString == r["user_id"] }
        if (mine != null) users.remove(mine) else users.add(r["user_id"])
        return ok("post_id" to r["post_id"])
    }

    fun prayerreaction(r: Request): Any = toggle(r, if (r["type"] == "2") "praying" else "amen")

    // a post is reported once per user: a second report answers "0"
    fun reportpost(r: Request): Any {
        val p = objects("posts").firstOrNull { it.text("post_id") == r["post_id"] } ?: return failed
        if (account(r["user_id"]) == null || p.has("reports", r["user_id"])) return failed
        p.getAsJsonArray("reports").add(r["user_id"])
        return ok()
    }

    // --- comments of a post: a comment has parent ""; a reply names its comment as parent

    private fun comment(c: JsonObject) = mapOf(
        "comment_id" to c.text("comment_id"), "reply_id" to c.text("comment_id"), "user_id" to c.text("user_id"),
        "user_name" to nameOf(c.text("user_id")), "name" to nameOf(c.text("user_id")), "image" to imageOf(c.text("user_id")),
        "timestamp" to c.get("time").asLong, "post_details" to c.text("text"), "parent_comment_id" to c.text("parent"),
        "command_text" to c.text("text"), "reply_text" to c.text("text"), "comment_level" to "1",
        "morereply" to objects("comments").any { it.text("parent") == c.text("comment_id") },
        "childData" to emptyList<Any>()
    )

    fun commentlist(r: Request): Any = ok("data" to paged(
        objects("comments").filter { it.text("post_id") == r["post_id"] && it.text("parent").isEmpty() }
            .sortedByDescending { it.get("time").asLong }, r["page"]
    ).map(::comment))

    private fun addComment(postId: String, parent: String, userId: String, text: String): JsonObject? {
        if (account(userId) == null || text.isBlank()) return null
        val c = JsonObject().apply {
            addProperty("comment_id", newId()); addProperty("post_id", postId); addProperty("parent", parent)
            addProperty("user_id", userId); addProperty("text", text.trim()); addProperty("time", System.currentTimeMillis())
        }
        list("comments").add(c)
        return c
    }

    // a new comment (comment_id "") or an edit of one's own
    fun postcomment(r: Request): Any {
        if (r["comment_id"].isNotEmpty()) {
            val c = objects("comments").firstOrNull { it.text("comment_id") == r["comment_id"] && it.text("user_id") == r["user_id"] }
                ?: return failed
            if (r["comment_text"].isBlank()) return failed
            c.addProperty("text", r["comment_text"].trim())
            return ok("data" to comment(c))
        }
        return addComment(r["post_id"], "", r["user_id"], r["comment_text"])?.let { ok("data" to comment(it)) } ?: failed
    }

    fun commentreply(r: Request): Any =
        addComment(r["post_id"], r["comment_id"], r["user_id"], r["reply_text"])?.let { ok("data" to comment(it)) } ?: failed

    // a reply to a reply: answers the thread it joined, as childreplayshow does
    fun createchildreply(r: Request): Any {
        val parent = r["reply_id"].ifEmpty { r["comment_id"] }
        addComment(r["post_id"], parent, r["user_id"], r["reply_text"]) ?: return failed
        return thread(parent)
    }

    fun childreplayshow(r: Request): Any = thread(r["reply_id"].takeUnless { it.isEmpty() || it == "0" } ?: r["comment_id"])

    private fun thread(parent: String) = ok("parent_comment_id" to parent, "data" to objects("comments")
        .filter { it.text("parent") == parent }.sortedBy { it.get("time").asLong }.map(::comment))

    // flag "1"/"2" report a comment or reply; "3" edits, "4"/"5" delete one's own (deletes: the flags that delete)
    private fun changeComment(r: Request, name: String, text: String, deletes: List<String> = listOf("4", "5")): Any {
        val id = r["reply_id"].takeUnless { it.isEmpty() || it == "0" } ?: r["comment_id"]
        val c = objects(name).firstOrNull { it.text("comment_id") == id } ?: return failed
        when (r["flag"]) {
            "1", "2" -> {
                if (account(r["user_id"]) == null || c.text("user_id") == r["user_id"]) return failed
                val reports = c.getAsJsonArray("reports") ?: JsonArray().also { c.add("reports", it) }
                if (reports.any { it.asString == r["user_id"] }) return failed
                reports.add(r["user_id"])
            }
            in deletes -> {
                if (c.text("user_id") != r["user_id"]) return failed
                val gone = mutableSetOf(id)
                list(name).removeAll { it.asJsonObject.text("comment_id") in gone || it.asJsonObject.text("parent") in gone }
            }
            "3" -> {
                if (c.text("user_id") != r["user_id"] || text.isBlank()) return failed
                c.addProperty("text", text.trim())
            }
            else -> return failed
        }
        return ok()
    }

    fun reportcomment(r: Request): Any = changeComment(r, "comments", r["reply_text"])

    // --- comments of a verse

    private fun verseComments(r: Request) = objects("versecomments").filter {
        it.text("book_num") == r["book_num"] && it.text("chapter_num") == r["chapter_num"] && it.text("verse_num") == r["verse_num"]
    }

    private fun verseReply(c: JsonObject) = mapOf(
        "name" to nameOf(c.text("user_id")), "profile_image" to imageOf(c.text("user_id")),
        "comment_id" to c.text("parent"), "reply_id" to c.text("comment_id"), "user_id" to c.text("user_id"),
        "reply_text" to c.text("text"), "app_id" to ""
    )

    private fun verseComment(c: JsonObject) = mapOf(
        "comment_id" to c.text("comment_id"), "user_id" to c.text("user_id"), "name" to nameOf(c.text("user_id")),
        "profile_image" to imageOf(c.text("user_id")), "book_num" to c.text("book_num"), "chapter_num" to c.text("chapter_num"),
        "verse_num" to c.text("verse_num"), "command_text" to c.text("text"),
        "childData" to emptyList<Any>()
    )

    fun getcomment(r: Request): Any = ok("data" to paged(
        verseComments(r).filter { it.text("parent").isEmpty() }.sortedByDescending { it.get("time").asLong }, r["page"]
    ).map(::verseComment))

    fun getreply(r: Request): Any {
        val parent = r["reply_id"].takeUnless { it.isEmpty() || it == "0" } ?: r["comment_id"]
        return ok("data" to verseComments(r).filter { it.text("parent") == parent }.sortedBy { it.get("time").asLong }.map(::verseReply))
    }

    private fun addVerseComment(r: Request, parent: String, text: String): JsonObject? {
        if (account(r["user_id"]) == null || text.isBlank()) return null
        val c = JsonObject().apply {
            addProperty("comment_id", newId()); addProperty("book_num", r["book_num"]); addProperty("chapter_num", r["chapter_num"])
            addProperty("verse_num", r["verse_num"]); addProperty("parent", parent); addProperty("user_id", r["user_id"])
            addProperty("text", text.trim()); addProperty("time", System.currentTimeMillis())
        }
        list("versecomments").add(c)
        return c
    }

    // a new comment on the verse (comment_id "") or an edit of one's own
    fun putcomment(r: Request): Any {
        if (r["comment_id"].isNotEmpty()) {
            val c = objects("versecomments").firstOrNull { it.text("comment_id") == r["comment_id"] && it.text("user_id") == r["user_id"] }
                ?: return failed
            if (r["comment_text"].isBlank()) return failed
            c.addProperty("text", r["comment_text"].trim())
            return ok("data" to verseComment(c))
        }
        return addVerseComment(r, "", r["comment_text"])?.let { ok("data" to verseComment(it)) } ?: failed
    }

    // a reply to a comment (reply_id "0") or an edit of one's own reply (its reply_id)
    fun putreply(r: Request): Any {
        if (r["reply_id"].isNotEmpty() && r["reply_id"] != "0") {
            val c = objects("versecomments").firstOrNull { it.text("comment_id") == r["reply_id"] && it.text("user_id") == r["user_id"] }
                ?: return failed
            if (r["reply_text"].isBlank()) return failed
            c.addProperty("text", r["reply_text"].trim())
            return ok("data" to verseReply(c))
        }
        return addVerseComment(r, r["comment_id"], r["reply_text"])?.let { ok("data" to verseReply(it)) } ?: failed
    }

    // a verse comment's Delete sends flag "3" (its edits go through putcomment)
    fun versecommentreport(r: Request): Any = changeComment(r, "versecomments", r["reply_text"], listOf("3", "4", "5"))

    fun app_put_details(r: Request): Any = ok()

    // --- praises

    fun getCategoryListbyAppId(r: Request): Any = ok("data" to list("praise_categories"))

    fun getpariseslist(r: Request): Any =
        ok("data" to objects("praises").filter { it.text("category_id") == r["category_id"] })
}
