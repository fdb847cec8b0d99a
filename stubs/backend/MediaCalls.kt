/*
 * Stands in for the app's image, quote, wallpaper and popular verse calls on its backend (see
 * Backend.kt), from media.json: categories by app id, images and text quotes by category id, the
 * verse editor's backgrounds by app id, popular verses by category. Each image
 * (images/<name>.png) is made here as a plain picture of one colour of its own.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object MediaCalls {
    private fun media() = Backend.data("media").asJsonObject

    // the list under media.json's table and key, as {result, data}; result "0" when there is none
    private fun list(table: String, key: String): JsonObject {
        val items = media().getAsJsonObject(table).getAsJsonArray(key)
        return JsonObject().apply {
            addProperty("result", if (items == null || items.isEmpty) "0" else "1")
            add("data", items ?: JsonArray())
        }
    }

    fun Imagecategories(r: Request): Any = list("categories", r["app_id"])
    fun getWallpaperCategorys(r: Request): Any = list("categories", r["app_id"])

    // text quote categories, 20 a page from page "0"
    fun textcategory(r: Request): Any {
        val all = list("categories", r["app_id"])
        val page = r["page"].toIntOrNull() ?: 0
        val items = all.getAsJsonArray("data").drop(page * 20).take(20)
        return JsonObject().apply {
            addProperty("result", if (items.isEmpty()) "0" else "1")
            add("data", JsonArray().also { a -> items.forEach(a::add) })
        }
    }

    fun Imageshow(r: Request): Any = list("images", r["category_id"])
    fun verseeditorApicall(r: Request): Any = list("editor", r["app_id"])
    // answers after 1 s, as a network would: the text quote screen clears its "loaded" flag in an effect
    // that runs after it asks, so a faster reply (on a loaded machine) would be lost
    fun texteditview(r: Request): Any {
        Thread.sleep(1000)
        return list("texts", r["category_id"])
    }
    fun popular_verse_category(r: Request): Any = list("popular_categories", r["app_id"])
    fun popularverse(r: Request): Any = list("popular", r["category_id"])

    // images/<name>.png: 360 x 640 pixels of one colour made from the name
    fun imageFile(r: Request): ByteArray? {
        val name = r["path"].removeSuffix(".png")
        if (name.isEmpty()) return null
        val rgb = (name.hashCode() * 2654435761L).toInt() and 0x7f7f7f or 0x303030
        val image = BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(rgb)
        g.fillRect(0, 0, 360, 640)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
