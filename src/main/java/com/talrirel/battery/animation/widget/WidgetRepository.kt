/*
 * Loads widget definitions from a JSON asset with Gson, drops or repairs invalid entries, and
 * caches the result. Every query goes through getAll, so the first query reads the asset and later
 * ones reuse the cached list until refresh reloads it. Read and parse failures are logged and give
 * an empty list rather than throwing.
 */
package com.talrirel.battery.animation.widget

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

class WidgetRepository(
    private val context: Context,
    private val assetFileName: String = "index.json",
    private val gson: Gson = Gson()
) {
    /**
     * Shared by getAll and refresh. It is volatile so that a list published under the lock is seen
     * by threads that read it without locking.
     */
    @Volatile private var cache: List<WidgetItem>? = null

    private fun safeLoadFromAssets(): List<WidgetItem> {
        return try {
            val type = object : TypeToken<List<WidgetItem>>() {}.type
            context.assets.open(assetFileName).use { inputStream ->
                val text = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
                // Gson returns null for an empty document, and that null becomes an empty list
                // here.
                val list: List<WidgetItem> = gson.fromJson(text, type) ?: emptyList()
                validateAndFix(list)
            }
        } catch (e: JsonSyntaxException) {
            Log.e("WidgetRepository", "JSON parse error: ${e.message}", e)
            emptyList()
        } catch (e: Exception) {
            Log.e("WidgetRepository", "Failed to read $assetFileName: ${e.message}", e)
            emptyList()
        }
    }

    private fun validateAndFix(list: List<WidgetItem>): List<WidgetItem> {
        return list.mapNotNull { item ->
            try {
                // Entries with a blank name, no backgrounds or no previews are dropped. The
                // surrounding try also drops any entry whose field access throws.
                if (item.widgetName.isBlank() || item.backgroundsList.isEmpty() || item.previewList.isEmpty()) return@mapNotNull null
                // Colors gain a leading hash, so ff8800 becomes #ff8800. Size is clamped to 8..64,
                // and height and width are raised to at least 40, so 100 becomes 64 and 30 becomes
                // 40.
                val fontColor = if (item.fontColor.startsWith("#")) item.fontColor else "#${item.fontColor}"
                val fontSize = item.fontSize.coerceIn(8, 64)
                val h = if (item.widgetHeight < 40) 40 else item.widgetHeight
                val w = if (item.widgetWidth  < 40) 40 else item.widgetWidth
                item.copy(
                    fontColor = fontColor,
                    fontSize = fontSize,
                    widgetHeight = h,
                    widgetWidth = w
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getAll(): List<WidgetItem> {
        // Fast path without locking. The second check inside the lock keeps two threads from both
        // reading the asset. A failed load caches an empty list, which is not retried until
        // refresh.
        cache?.let { return it }
        synchronized(this) {
            cache?.let { return it }
            return safeLoadFromAssets().also { cache = it }
        }
    }

    /**
     * Always rereads the asset and replaces the cache, even when a cached list exists.
     */
    fun refresh(): List<WidgetItem> = synchronized(this) {
        safeLoadFromAssets().also { cache = it }
    }

    fun getByIndex(index: Int): WidgetItem? = getAll().firstOrNull { it.index == index }

    fun getByName(name: String): WidgetItem? = getAll().firstOrNull { it.widgetName.equals(name, ignoreCase = true) }

    fun getPreviewsByIndex(index: Int): List<String> = getByIndex(index)?.previewList ?: emptyList()

    fun getPreviewsByName(name: String): List<String> = getByName(name)?.previewList ?: emptyList()

    fun getBackgroundsByIndex(index: Int): List<String> = getByIndex(index)?.backgroundsList ?: emptyList()

    fun getBackgroundsByName(name: String): List<String> = getByName(name)?.backgroundsList ?: emptyList()

    fun getPercentagePosition(item: WidgetItem): PercentagePosition? {
        return PercentagePosition.from(item.percentagePosition)
    }

    fun getMarginsByIndex(index: Int): Margins? = getByIndex(index)?.marginsList
    fun getMarginsByName(name: String): Margins? = getByName(name)?.marginsList

    /**
     * Names are trimmed, empty ones dropped, duplicates removed case-sensitively, and the rest
     * sorted ignoring case, with All appended last. For example, Nature with a trailing space,
     * Anime and All give Anime, Nature, All.
     */
    fun getAllCategoryNames(): List<String> {
        return try {
            getAll()
                .map { it.categoryName.trim() }
                .filter { it.isNotEmpty() && it != "All" }
                .distinct()
                .sortedBy { it.lowercase() } + "All"
        } catch (e: Exception) {
            Log.e("WidgetRepository", "Error fetching category names: ${e.message}")
            emptyList()
        }
    }

    fun getWidgetsByCategoryName(categoryName: String): List<WidgetItem> {
        return try {
            val all = getAll()
                .filter { it.widgetName != "widget_fifa" }

            // All returns every entry except widget_fifa, in file order. Other names are trimmed
            // and matched ignoring case, and the matches are sorted by index.
            if (categoryName.equals("All", ignoreCase = true)) {
                all
            } else {
                all.filter { it.categoryName.trim().equals(categoryName.trim(), ignoreCase = true) }
                    .sortedBy { it.index }
            }
        } catch (e: Exception) {
            Log.e("WidgetRepository", "Error filtering by category '$categoryName': ${e.message}")
            emptyList()
        }
    }
}
